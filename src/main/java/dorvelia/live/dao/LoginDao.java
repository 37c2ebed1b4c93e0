/*
 * Eager singleton that sends the login key to the login endpoint. The two Login overloads are
 * identical except that the three-argument one always passes false as the display flag, while the
 * four-argument one passes isShow.
 */
package dorvelia.live.dao;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LoginDao {
    private static LoginDao ourInstance = new LoginDao();

    public static LoginDao getInstance() {
        return ourInstance;
    }

    private LoginDao() {
    }

    /**
     * 登陆方法，不显示加载窗口
     * @param context
     * @param key
     * @param callBack
     */
    public void Login(Context context, String key, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // The key is the only parameter; no user id is sent.
        map.put("key", key);
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Public&a=login3", map, false, callBack);
    }

    /**
     * 登陆方法
     * @param context
     * @param key
     * @param callBack
     * @param isShow 是否显示加载窗口
     */
    public void Login(Context context, String key, ResultCallBack callBack, boolean isShow) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Public&a=login3", map, isShow, callBack);
    }
}
