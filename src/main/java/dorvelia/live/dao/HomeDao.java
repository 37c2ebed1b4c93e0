/*
 * Eager singleton for the home, search and message requests. Each method only builds a parameter
 * map and passes it, with a fixed endpoint, to LoadDataUtil, and the result goes to callBack.
 */
package dorvelia.live.dao;

import android.content.Context;

import dorvelia.live.utils.LocalData;

import java.util.HashMap;
import java.util.Map;

public class HomeDao {
    private static HomeDao ourInstance = new HomeDao();

    public static HomeDao getInstance() {
        return ourInstance;
    }

    private HomeDao() {
    }

    public void Find_List(Context context, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // Find_List and Search send the user id from LocalData; the message and listing calls do
        // not.
        map.put("uid", LocalData.getUserID());
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Index&a=find_list", map, false, callBack);
    }

    public void Search(Context context, String key, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", LocalData.getUserID());
        // The keyword is passed as given; an empty or null key is not filtered here.
        map.put("keyword", key);
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Index&a=search", map, false, callBack);
    }

    public void Msg_List(Context context, ResultCallBack callBack) {
        // No parameter map is passed here, nor in HomeHot or Fans.
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Mine&a=msg_list", null, false, callBack);
    }

    public void Msg_Del(Context context, String id, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Msg_Del and HomeHot are the only calls here that pass true as the display flag.
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Mine&a=msg_del", map, true, callBack);
    }

    public void HomeHot(Context context, ResultCallBack callBack) {
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Index&a=hot", null, true, callBack);
    }

    public void Fans(Context context, ResultCallBack callBack) {
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Index&a=focus", null, false, callBack);
    }

}
