/*
 * Eager singleton for the live-room requests: create, heartbeat, close, info, follow, user info,
 * audience list, enter and leave. Each method builds its own parameter map and calls LoadDataUtil
 * with the display flag false. Results reach the caller only through callBack.
 */
package dorvelia.live.dao;

import android.content.Context;

import dorvelia.live.utils.LocalData;

import java.util.HashMap;
import java.util.Map;

public class LiveDao {
    private static LiveDao ourInstance = new LiveDao();

    private LiveDao() {
    }

    public static LiveDao getInstance() {
        return ourInstance;
    }

    /**
     * 创建直播
     *
     * @param context
     * @param name
     * @param callBack
     */
    public void createRoom(Context context, String name, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // Only the room name is sent; the user id is not added here.
        params.put("name", name);
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Index&a=create_play", params, false, callBack);
    }

    /**
     * 发送心跳，保持连接
     */
    public void liveHeart(Context context, String playId, int watcher, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("play_id", playId);
        // watcher is stored as an Integer under num_online, next to the play id.
        params.put("num_online", watcher);
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Public&a=heartbeat", params, false, callBack);
    }

    /**
     * 关闭化直播
     */
    public void closePlay(Context context, ResultCallBack callBack) {
        // No parameters are sent, so the request does not name the play to close.
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Index&a=close_play", null, false, callBack);
    }

    /**
     * 获取直播的信息
     *
     * @param playId
     * @param callBack
     */
    public void getLiveInfo(Context context, String playId, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("play_id", playId);
        // Sends the play id and the LocalData user id, the user id under the key id.
        params.put("id", LocalData.getUserID());
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Index&a=play_info", params, false, callBack);
    }

    /**
     * 关注或取消
     */
    public void focus(Context context, String id, boolean isAdd, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // Only uid2 is sent here; unlike FocusDao, the current user id is not added under uid.
        // isAdd chooses between the add and delete endpoints.
        params.put("uid2", id);
        if (isAdd)
            LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Mine&a=focus_add", params, false, callBack);
        else
            LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Mine&a=focus_del", params, false, callBack);

    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Context context, String id, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // The keys are the reverse of the follow requests: the viewed user goes under uid and the
        // current user under uid2.
        params.put("uid", id);
        params.put("uid2", LocalData.getUserID());
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Mine&a=info", params, false, callBack);
    }

    /**
     * 获取观众列表
     */
    public void getAudienceList(Context context, String id, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("play_id", id);
        // start is fixed at 0 and count at 500, so callers cannot page or change the size.
        params.put("start", 0);
        params.put("count", 500);
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Index&a=audiences_list", params, false, callBack);
    }

    /**
     * 进入直播间
     */
    public void enterRoom(Context context, String id, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("play_id", id);
        // enterRoom and leaveRoom send the same play_id map and differ only in endpoint.
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Index&a=audiences_enter", params, false, callBack);
    }

    /**
     * 离开房间
     */
    public void leaveRoom(Context context, String id, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("play_id", id);
        LoadDataUtil.getInstance().loadData(context, "http://203.0.113.7:8080/index.php?m=App&c=Index&a=audiences_exit", params, false, callBack);
    }
}
