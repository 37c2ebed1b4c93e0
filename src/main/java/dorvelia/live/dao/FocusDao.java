/*
 * Eager singleton that sends follow and unfollow requests for the current user. Both methods put
 * LocalData.getUserID() under uid and the target under uid2, and pass false as loadData's display
 * flag. Results reach the caller only through callBack.
 */
package dorvelia.live.dao;

import android.content.Context;

import dorvelia.live.utils.LocalData;

import java.util.HashMap;
import java.util.Map;

public class FocusDao {
    private static FocusDao ourInstance = new FocusDao();

    public static FocusDao getInstance() {
        return ourInstance;
    }

    private FocusDao() {
    }

    /**
     * 关注
     *
     * @param context
     * @param live_uid
     * @param callBack
     */
    public void Focus_add(Context context, String live_uid, ResultCallBack callBack) {
        // A new map is built on each call, so separate calls never share parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", LocalData.getUserID());
        map.put("uid2", live_uid);
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Mine&a=focus_add", map, false, callBack);
    }
    /**
     * 取消关注
     *
     * @param context
     * @param live_uid
     * @param callBack
     */
    public void Focus_del(Context context, String live_uid, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", LocalData.getUserID());
        map.put("uid2", live_uid);
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Mine&a=focus_del", map, false, callBack);
    }
}
