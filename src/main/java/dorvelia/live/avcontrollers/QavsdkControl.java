/*
 * Process-wide singleton wrapping one AVContext. enterRoom forwards endpoint events to the
 * caller's listener and also turns them into broadcasts that only this package's receivers get.
 * initAvUILayer puts one full-size AVVideoView into a given layer and broadcasts once its surface
 * exists. Video on and off calls render only the host's stream. initAvUILayer must run before any
 * video call takes effect, because showVideo does nothing while layer is null. onDestroy clears
 * the layer and swaps in a fresh AVContext.
 */
package dorvelia.live.avcontrollers;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dorvelia.live.livemodel.CurLiveInfo;

import com.tencent.av.AVContext;
import com.tencent.av.AVVideoView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 音视频控制：本机的AVContext，把房间事件转成直播界面注册的广播，管理视频画面层
 */
public class QavsdkControl {
    /**
     * Receivers must register these exact action strings to get the events.
     */
    public static final String ACTION_SURFACE_CREATED = "com.tencent.qcloud.suixinbo.ACTION_SURFACE_CREATED";
    public static final String ACTION_CAMERA_OPEN_IN_LIVE = "com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE";
    public static final String ACTION_HOST_LEAVE = "com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE";

    private static QavsdkControl instance = new QavsdkControl();

    private AVContext avContext = new AVContext();
    /**
     * Always stored as the application context, so the singleton never holds the activity that was
     * passed in.
     */
    private Context context;
    private ViewGroup layer;//视频画面层
    private AVVideoView mainView;//主播的画面

    public static QavsdkControl getInstance() {
        return instance;
    }

    public AVContext getAVContext() {
        return avContext;
    }

    /**
     * 进入房间；房间事件交给listener，再转成直播界面注册的广播
     */
    public void enterRoom(Context ctx, int roomNum, String id, boolean create, final AVContext.RoomListener listener, AVContext.Callback cb) {
        context = ctx.getApplicationContext();
        avContext.enterRoom(roomNum, id, create, new AVContext.RoomListener() {
            @Override
            public void onEndpointsUpdate(int event, String[] ids) {
                // The caller's listener runs first, before any broadcast is sent.
                if (listener != null) listener.onEndpointsUpdate(event, ids);
                // hasHost is true only when this device is not the host and the host's id is among
                // the event ids. For example, with host "A" and self "B", a LEAVE event with ["A"]
                // broadcasts ACTION_HOST_LEAVE. When self is "A", nothing is sent.
                boolean hasHost = !CurLiveInfo.getHostID().equals(avContext.getId())
                        && Arrays.asList(ids).contains(CurLiveInfo.getHostID());
                if (event == AVContext.EVENT_CAMERA_ON) {
                    // The camera-on broadcast goes out for any ids, whether or not they include
                    // the host.
                    broadcast(ACTION_CAMERA_OPEN_IN_LIVE, ids);
                } else if (event == AVContext.EVENT_LEAVE && hasHost) {
                    broadcast(ACTION_HOST_LEAVE, ids);
                }
            }
        }, cb);
    }

    public void exitRoom(AVContext.Callback cb) {
        avContext.exitRoom(cb);
    }

    private void broadcast(String action, String[] ids) {
        Intent intent = new Intent(action);
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        // The surface event passes null, so it carries no "ids" extra. Otherwise the ids are
        // copied into an ArrayList extra.
        if (ids != null) intent.putStringArrayListExtra("ids", new ArrayList<>(Arrays.asList(ids)));
        context.sendBroadcast(intent);
    }

    /**
     * 在view里放入主画面，画面表面建立后发出ACTION_SURFACE_CREATED
     */
    public void initAvUILayer(Context ctx, View view) {
        context = ctx.getApplicationContext();
        // Empties the previous layer before switching, so an earlier screen does not keep the old
        // video view.
        if (layer != null) layer.removeAllViews();
        layer = (ViewGroup) view;
        mainView = new AVVideoView(ctx);
        mainView.setOnSurfaceCreated(new Runnable() {
            @Override
            public void run() {
                broadcast(ACTION_SURFACE_CREATED, null);
            }
        });
        layer.addView(mainView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 只有主播开摄像头，画面只看主播的id，不必记自己的 */
    public void setSelfId(String id) {
    }

    public void setLocalHasVideo(boolean has, String id) {
        showVideo(has, id);
    }

    public void setRemoteHasVideo(boolean has, String id, int videoSrcType) {
        // videoSrcType is ignored, and remote video goes through the same host-only path as local
        // video.
        showVideo(has, id);
    }

    /**
     * 只有主播开摄像头：主播的画面占满画面层
     */
    private void showVideo(boolean has, String id) {
        // Any id other than the host's is ignored. When has is false, render(null) blanks the main
        // view.
        if (layer != null && id.equals(CurLiveInfo.getHostID())) mainView.render(has ? id : null);
    }

    public void clearVideoMembers() {
        if (mainView != null) mainView.render(null);
    }

    public void setRotation(int angle) {
        // Rotation goes to whichever AVContext is current. After onDestroy that is the new one,
        // not one a caller fetched earlier.
        avContext.getVideoCtrl().setRotation(angle);
    }

    public void onResume() {
        setPaused(false);
    }

    public void onPause() {
        setPaused(true);
    }

    private void setPaused(boolean paused) {
        if (mainView != null) mainView.setPaused(paused);
    }

    public void onDestroy() {
        if (layer != null) layer.removeAllViews();
        layer = null;
        mainView = null;
        // A caller still holding the old AVContext from getAVContext keeps using the old instance.
        avContext = new AVContext();//摄像头、美颜、旋转等状态不带进下一场直播
    }
}
