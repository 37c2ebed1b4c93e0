/*
 * Wraps the profile and follow-list queries. Each method puts user ids into a map and passes it,
 * with the caller's callback, to LoadDataUtil, keeping no state of its own.
 */
package dorvelia.live.dao;

import android.content.Context;

import dorvelia.live.utils.LocalData;

import java.util.HashMap;
import java.util.Map;

public class UserHomeDao {
    private static UserHomeDao ourInstance = new UserHomeDao();

    public static UserHomeDao getInstance() {
        return ourInstance;
    }

    private UserHomeDao() {
    }

    //获取对方个人主页信息
    public void User_Info(Context mContext, String person_uid, String person_uid2, ResultCallBack callBack) {
        // Both ids come from the caller; nothing is read from LocalData here.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", person_uid);
        map.put("uid2", person_uid2);
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=info", map, false, callBack);
    }


    //获取个人粉丝列表
    public void Fans(Context mContext, String uid, ResultCallBack callBack) {
        // Only the target uid is sent, unlike MyFans, which also sends the signed-in user's id.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=fans", map, false, callBack);
    }

    //获取关注列表
    public void MyFocus(Context mContext, String uid, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        // uid2 is read from LocalData at call time, so it is whoever is logged in when the request
        // is built.
        map.put("uid2", LocalData.getUserID());
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=focus_list", map, false, callBack);
    }

    //获取个人粉丝列表
    public void MyFans(Context mContext, String uid, ResultCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("uid2", LocalData.getUserID());
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=my_fans", map, false, callBack);
    }

}
