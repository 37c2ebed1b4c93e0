/*
 * Runs a session inside the room: camera, flash and microphone through the audio-video context,
 * group messages over IM, following the host and paying for gifts. Messages are JSON objects whose
 * type field picks a LiveView callback; initTIMListener stores the group id that both receiving
 * and sending use, so it has to run before any send. Sent chat and gift messages are also shown
 * locally once the send succeeds. pause and resume share cameraPaused so only a camera this class
 * turned off is turned back on.
 */
package dorvelia.live.presenters;

import android.content.Context;

import dorvelia.live.avcontrollers.QavsdkControl;
import dorvelia.live.bean.GiftBean;
import dorvelia.live.bean.UserEntity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.LiveDao;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.livemodel.CurLiveInfo;
import dorvelia.live.livemodel.MySelfInfo;
import dorvelia.live.presenters.viewinface.LiveView;
import dorvelia.live.utils.FindResUtil;
import dorvelia.live.utils.LiveLogUtil;
import dorvelia.live.utils.LocalData;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMMessageListener;
import com.tencent.av.AVContext;
import com.tencent.av.AVVideoCtrl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 直播中：摄像头、麦克风，群消息（聊天、点赞、进出、礼物），关注主播，送礼扣钻
 */
public class LiveHelper {
    //群消息类型（1 为本地的系统提示）
    public static final int MSG_HOST_TEXT = 2;
    public static final int MSG_GIFT = 3;
    public static final int MSG_ANIM_GIFT = 4;
    public static final int MSG_HEART = 7;
    public static final int MSG_TEXT = 8;
    public static final int MSG_ENTER = 9;
    public static final int MSG_LEAVE = 10;
    public static final int MSG_HOST_LEAVE = 11;
    public static final int MSG_HOST_BACK = 12;

    private Context mContext;
    private LiveView mLiveView;
    private String groupId;
    /**
     * Set only by pause and cleared only by resume.
     */
    private boolean cameraPaused;//退到后台时关掉了摄像头

    public LiveHelper(Context context, LiveView liveView) {
        mContext = context;
        mLiveView = liveView;
    }

    /**
     * Looked up on each call from the shared audio-video context rather than cached.
     */
    private AVVideoCtrl videoCtrl() {
        return QavsdkControl.getInstance().getAVContext().getVideoCtrl();
    }

    public void openCameraAndMic() {
        videoCtrl().enableCamera(true, null);
        QavsdkControl.getInstance().getAVContext().getAudioCtrl().enableMic(true);
    }

    /**
     * 请求这些成员的画面，成功后逐个显示
     */
    public void requestViewList(final ArrayList<String> ids) {
        QavsdkControl.getInstance().getAVContext().requestView(ids.toArray(new String[0]), new AVContext.Callback() {
            @Override
            public void onComplete(int result) {
                // On failure nothing is shown; on success each id is shown as a non-host view in
                // list order.
                if (result != AVContext.OK) {
                    LiveLogUtil.i("requestViewList fail " + result);
                    return;
                }
                for (String id : ids) mLiveView.showVideoView(false, id);
            }
        });
    }

    /**
     * 换摄像头后刷新闪光灯状态（前置没有闪光灯）
     */
    public void setCameraPreviewChangeCallback() {
        videoCtrl().setCameraPreviewChangeCallback(new AVVideoCtrl.CameraPreviewChangeCallback() {
            @Override
            public void onCameraPreviewChangeCallback(int cameraId) {
                // The flash state is read back after each preview change and pushed to the view.
                mLiveView.onFlashChange(videoCtrl().isFlashOn());
            }
        });
    }

    public boolean isFrontCamera() {
        return videoCtrl().isFrontCamera();
    }

    public void switchCamera() {
        // The target camera is the opposite of the current one, so each call flips between front
        // and back.
        videoCtrl().switchCamera(!videoCtrl().isFrontCamera(), null);
    }

    public void toggleFlashLight() {
        videoCtrl().setFlash(!videoCtrl().isFlashOn());
        // The view gets the state read back from the controller, not the value requested.
        mLiveView.onFlashChange(videoCtrl().isFlashOn());
    }

    /**
     * 主播回到前台：重新打开退到后台时关掉的摄像头
     */
    public void resume() {
        // Does nothing unless pause turned the camera off, so a camera the host disabled some
        // other way is left alone.
        if (cameraPaused) {
            cameraPaused = false;
            videoCtrl().enableCamera(true, null);
            sendGroupMsg(MSG_HOST_BACK, "主播回来了");
        }
    }

    /**
     * 主播退到后台：关掉摄像头，告诉观众
     */
    public void pause() {
        // Only the host with a running camera pauses; viewers, and a host whose camera is already
        // off, send nothing.
        if (MySelfInfo.getInstance().getIdStatus() == 1 && videoCtrl().isCameraOn()) {
            cameraPaused = true;
            videoCtrl().enableCamera(false, null);
            sendGroupMsg(MSG_HOST_LEAVE, "主播暂时离开");
        }
    }

    public void onDestory() {
        // Clearing both callbacks stops messages and preview events from reaching a destroyed
        // view.
        TIMManager.getInstance().setMessageListener(null);
        videoCtrl().setCameraPreviewChangeCallback(null);
    }

    /**
     * 接收这个群的消息
     */
    public void initTIMListener(String groupId) {
        this.groupId = groupId;
        TIMManager.getInstance().setMessageListener(new TIMMessageListener() {
            @Override
            public void onNewMessage(String group, String sender, String text) {
                // Messages from other groups are dropped, and text that is not valid JSON is
                // logged and dropped.
                if (!group.equals(LiveHelper.this.groupId)) return;
                try {
                    handleMessage(new JSONObject(text));
                } catch (JSONException e) {
                    LiveLogUtil.i("bad message " + text);
                }
            }
        });
    }

    private void handleMessage(JSONObject object) {
        // A missing type reads as 0 and, like any type without a case, is ignored.
        switch (object.optInt("type")) {
            case MSG_HOST_TEXT:
            case MSG_TEXT:
                mLiveView.refreshMessage(object);
                break;
            case MSG_HEART:
                mLiveView.addHeart();
                break;
            case MSG_ENTER:
                mLiveView.memberJoin(object);
                break;
            case MSG_LEAVE:
                mLiveView.memberQuit(object);
                break;
            case MSG_GIFT:
                mLiveView.onReceiveGift(object);
                break;
            case MSG_ANIM_GIFT:
                mLiveView.onReceiveAnimGift(object);
                break;
            case MSG_HOST_LEAVE:
                mLiveView.hostLeave(object);
                break;
            case MSG_HOST_BACK:
                mLiveView.hostBack(object);
                break;
        }
    }

    /**
     * 一条群消息：类型、发送者（uid/id、昵称、头像）和内容
     */
    private JSONObject message(int type, String content) {
        JSONObject object = new JSONObject();
        UserEntity me = LocalData.getBean();
        try {
            object.put("type", type);
            // uid and id carry the same user id.
            object.put("uid", me.getId());
            object.put("id", me.getId());
            object.put("from", me.getNickname());
            object.put("pic", me.getPic());
            object.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public void sendGroupMsg(int type, String content) {
        send(message(type, content), null);
    }

    /**
     * 发到群里；聊天和礼物发出后自己这边也显示
     */
    private void send(final JSONObject object, final Runnable after) {
        TIMManager.getInstance().sendGroupMessage(groupId, object.toString(), new TIMCallBack() {
            @Override
            public void onSuccess() {
                int type = object.optInt("type");
                // Heart, enter, leave and host away or back messages are not echoed locally.
                if (type == MSG_HOST_TEXT || type == MSG_TEXT || type == MSG_GIFT || type == MSG_ANIM_GIFT) {
                    handleMessage(object);
                }
                if (after != null) after.run();
            }

            @Override
            public void onError(int code, String desc) {
                LiveLogUtil.i("send fail " + code + " " + desc);
                // after also runs on failure, so a caller waiting on it proceeds even when the
                // message was not sent.
                if (after != null) after.run();
            }
        });
    }

    /**
     * 准备退出：主动退出的观众先告诉群里的人
     */
    public void perpareQuitRoom(boolean bPurpose) {
        // Only a viewer leaving on purpose announces it; the view is told to quit only after that
        // send finishes, successfully or not.
        if (bPurpose && MySelfInfo.getInstance().getIdStatus() != 1) {
            send(message(MSG_LEAVE, "离开直播间"), new Runnable() {
                @Override
                public void run() {
                    mLiveView.readyToQuit();
                }
            });
        } else {
            mLiveView.readyToQuit();
        }
    }

    public void focusHost() {
        LiveDao.getInstance().focus(mContext, CurLiveInfo.getHostUid(), true, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // The view is told only on success; failures are not reported.
                mLiveView.onFocus();
            }
        });
    }

    /**
     * 送礼：先扣钻，成功后把礼物发到群里
     */
    public void cost(final GiftBean bean, final int count) {
        // Total cost is unit price times count, e.g. price 10 and count 3 give 30.
        final int diamond = bean.getPrice() * count;
        MyDao.getInstance().cost(mContext, diamond, CurLiveInfo.getPlayId(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Nothing is sent to the group unless the charge succeeds.
                mLiveView.onCostSuccess(diamond);
                String gift = FindResUtil.getName(bean.getPic());
                // Animated gifts go out as MSG_ANIM_GIFT and others as MSG_GIFT; the content joins
                // count, gift name and resource name, e.g. 3 of a gift named Rose with resource
                // rose gives 送出3个Rose<thumb>rose</thumb>.
                JSONObject object = message(bean.getIs_anim() ? MSG_ANIM_GIFT : MSG_GIFT,
                        "送出" + count + "个" + bean.getName() + "<thumb>" + gift + "</thumb>");
                try {
                    object.put("gift", gift);
                    object.put("num", count);
                    // price holds the total charged, not the unit price.
                    object.put("price", diamond);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                send(object, null);
            }
        });
    }
}
