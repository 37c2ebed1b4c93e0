/*
 * Drives entering and leaving a live room across the app server, the IM group named after the room
 * number and the audio-video room. Entering joins the group and enters the audio-video room only
 * after that succeeds, while a viewer's server enter and audience fetch run alongside; leaving
 * tells the server, then exits the audio-video room and quits the group in that order. Room events
 * set hostLeft, which leaving reads, and getRoomInfo stores liveInfo, which is handed back when
 * leaving ends.
 */
package dorvelia.live.presenters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import dorvelia.live.avcontrollers.QavsdkControl;
import dorvelia.live.bean.Create_Play;
import dorvelia.live.bean.LiveInfo;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.LiveDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.livemodel.CurLiveInfo;
import dorvelia.live.livemodel.MemberInfo;
import dorvelia.live.livemodel.MySelfInfo;
import dorvelia.live.presenters.viewinface.EnterQuiteRoomView;
import dorvelia.live.utils.LiveLogUtil;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.av.AVContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 进出直播间：IM群、音视频房间和服务器上的直播记录
 */
public class EnterLiveHelper {
    private Context mContext;
    private EnterQuiteRoomView mView;
    /**
     * Set when the host's id appears in a leave event and never cleared within this class.
     */
    private boolean hostLeft;//主播已离开，直播已结束
    /**
     * Null until getRoomInfo succeeds; quiteLive passes whatever is here, null included, to the
     * view.
     */
    private LiveInfo liveInfo;

    public EnterLiveHelper(Context context, EnterQuiteRoomView view) {
        mContext = context;
        mView = view;
    }

    /**
     * 观众告诉服务器进入并取观众列表，同时加入IM群；入群后进入音视频房间（主播创建）
     */
    public void startEnterRoom() {
        // Status is read once so both callbacks report the value in force when entry began.
        final int status = MySelfInfo.getInstance().getIdStatus();
        // Only viewers register with the server; the audience list is fetched only after that call
        // succeeds, and both read the play id, so it must be set before calling.
        if (status != 1) {
            LiveDao.getInstance().enterRoom(mContext, CurLiveInfo.getPlayId(), new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    getMemberList();
                }
            });
        }
        // The server call and the group join are not ordered against each other; a group failure
        // reports failure without entering the audio-video room.
        TIMManager.getInstance().joinGroup("" + CurLiveInfo.getRoomNum(), new TIMCallBack() {
            @Override
            public void onSuccess() {
                enterAVRoom(status);
            }

            @Override
            public void onError(int code, String desc) {
                LiveLogUtil.i("joinGroup fail " + code + " " + desc);
                mView.enterRoomComplete(status, false);
            }
        });
    }

    private void enterAVRoom(final int status) {
        QavsdkControl.getInstance().enterRoom(mContext, CurLiveInfo.getRoomNum(), MySelfInfo.getInstance().getId(),
                MySelfInfo.getInstance().isJoinRoomWay(), new AVContext.RoomListener() {
                    @Override
                    public void onEndpointsUpdate(int event, String[] ids) {
                        // Enter, leave and already-in-room events each go to their own view
                        // callback; other event codes are ignored.
                        if (event == AVContext.EVENT_ENTER) mView.memberJoinLive(ids);
                        else if (event == AVContext.EVENT_LEAVE) {
                            // The host leaving marks the live as over, so quiteLive will not send
                            // a viewer leave request.
                            if (Arrays.asList(ids).contains(CurLiveInfo.getHostID())) hostLeft = true;
                            mView.memberQuiteLive(ids);
                        }
                        else if (event == AVContext.EVENT_IN_ROOM) mView.alreadyInLive(ids);
                    }
                }, new AVContext.Callback() {
                    @Override
                    public void onComplete(int result) {
                        // Success means the audio-video SDK reported OK; any other result code
                        // reports failure.
                        mView.enterRoomComplete(status, result == AVContext.OK);
                    }
                });
    }

    /**
     * 初始化视频画面层
     */
    public void initAvUILayer(View view) {
        QavsdkControl.getInstance().initAvUILayer(mContext, view);
    }

    /**
     * 通知服务器开播，记下直播id
     */
    public void notifyServerCreateRoom() {
        LiveDao.getInstance().createRoom(mContext, CurLiveInfo.getTitle(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Heartbeats start only once this stores the play id; on failure the play id keeps
                // its previous value.
                CurLiveInfo.setPlayId(data.getBean(Create_Play.class).getPlay_id());
            }
        });
    }

    /**
     * 心跳：告诉服务器在线人数（可在任意线程调用）
     */
    public void sendLiveHeart() {
        // Posting to the main looper lets callers use any thread, and the room and play id checks
        // run when the task runs, not when it is posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!QavsdkControl.getInstance().getAVContext().isInRoom() || CurLiveInfo.getPlayId() == null) return;
                LiveDao.getInstance().liveHeart(mContext, CurLiveInfo.getPlayId(), CurLiveInfo.getMembers(), new ResultCallBack() {
                    @Override
                    public void onSuccess(JsonData data) {
                    }
                });
            }
        });
    }

    public void getRoomInfo(String playId) {
        LiveDao.getInstance().getLiveInfo(mContext, playId, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Kept so quiteLive can return it with the leave result.
                liveInfo = data.getBean(LiveInfo.class);
                mView.getRoomInfo(liveInfo);
            }
        });
    }

    private void getMemberList() {
        LiveDao.getInstance().getAudienceList(mContext, CurLiveInfo.getPlayId(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                List<MemberInfo> users = new ArrayList<>();
                try {
                    // A parse error stops the loop, but the entries read so far, possibly none,
                    // are still delivered; missing fields become 0 or empty strings.
                    JSONArray array = new JSONArray(data.getDataString());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        users.add(new MemberInfo(o.optInt("id"), o.optString("nickname"), o.optString("pic")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mView.getMemberList(users);
            }
        });
    }

    /**
     * 退出：主播结束直播、观众告诉服务器离开（主播已走则直播已结束，不必再说）；离开音视频房间和IM群
     */
    public void quiteLive() {
        final int status = MySelfInfo.getInstance().getIdStatus();
        ResultCallBack done = new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
            }
        };
        // The server requests are not awaited; the room exit below starts right away.
        if (status == 1) {
            LiveDao.getInstance().closePlay(mContext, done);
        } else if (!hostLeft) {
            LiveDao.getInstance().leaveRoom(mContext, CurLiveInfo.getPlayId(), done);
        }
        QavsdkControl.getInstance().exitRoom(new AVContext.Callback() {
            @Override
            public void onComplete(final int result) {
                // The group is quit only after the audio-video exit completes, whatever its
                // result.
                TIMManager.getInstance().quitGroup("" + CurLiveInfo.getRoomNum(), new TIMCallBack() {
                    @Override
                    public void onSuccess() {
                        // Success is reported only when the exit returned OK and the group quit
                        // also succeeded.
                        mView.quiteRoomComplete(status, result == AVContext.OK, liveInfo);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        mView.quiteRoomComplete(status, false, liveInfo);
                    }
                });
            }
        });
    }

    /**
     * 页面销毁时还在房间里（没有走退出流程）就离开房间和群
     */
    public void onDestory() {
        // Checking isInRoom skips this cleanup once the room has been exited; the callbacks are
        // null, so no result is reported.
        if (QavsdkControl.getInstance().getAVContext().isInRoom()) {
            QavsdkControl.getInstance().exitRoom(null);
            TIMManager.getInstance().quitGroup("" + CurLiveInfo.getRoomNum(), null);
        }
    }
}
