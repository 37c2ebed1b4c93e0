package com.tencent.av;

import java.util.Locale;

// 替身：一台设备的摄像头（见 TIMAvManager）。开关、前后置、闪光灯、美颜、旋转都只是状态，
// 画面就是对这些状态的描述（getFrame），由 AVVideoView 显示。
public class AVVideoCtrl {
    public static final int FRONT_CAMERA = 0;
    public static final int BACK_CAMERA = 1;

    /** 摄像头换了（前置或后置）之后调用 */
    public interface CameraPreviewChangeCallback {
        void onCameraPreviewChangeCallback(int cameraId);
    }

    private final AVContext context;
    private boolean cameraOn;
    private boolean front = true;
    private boolean flash;
    private float beauty;
    private int rotation;
    private CameraPreviewChangeCallback previewCallback;

    AVVideoCtrl(AVContext context) {
        this.context = context;
    }

    /** 打开或关闭摄像头（须在房间里）；房间里所有人（包括自己）收到 EVENT_CAMERA_ON / OFF */
    public void enableCamera(boolean enable, AVContext.Callback cb) {
        if (!context.isInRoom()) {
            AVContext.done(cb, AVContext.ERR_NOT_IN_ROOM);
            return;
        }
        AVContext.done(cb, AVContext.OK);
        if (cameraOn == enable) return;
        cameraOn = enable;
        if (!enable) flash = false;
        TIMAvManager.getInstance().notifyRoom(context.getRoomNum(), null,
                enable ? AVContext.EVENT_CAMERA_ON : AVContext.EVENT_CAMERA_OFF, context.getId());
        TIMAvManager.getInstance().changed();
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    /** 换到前置（true）或后置摄像头；前置没有闪光灯，换过去时闪光灯关闭 */
    public void switchCamera(boolean toFront, AVContext.Callback cb) {
        front = toFront;
        if (front) flash = false;
        AVContext.done(cb, AVContext.OK);
        if (previewCallback != null) {
            final CameraPreviewChangeCallback callback = previewCallback;
            TIMAvManager.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCameraPreviewChangeCallback(front ? FRONT_CAMERA : BACK_CAMERA);
                }
            });
        }
        TIMAvManager.getInstance().changed();
    }

    public boolean isFrontCamera() {
        return front;
    }

    public void setCameraPreviewChangeCallback(CameraPreviewChangeCallback callback) {
        previewCallback = callback;
    }

    /** 开关闪光灯：只有打开的后置摄像头有，否则不变并返回 false */
    public boolean setFlash(boolean on) {
        if (on && (front || !cameraOn)) return false;
        flash = on;
        TIMAvManager.getInstance().changed();
        return true;
    }

    public boolean isFlashOn() {
        return flash;
    }

    public void inputBeautyParam(float level) {
        beauty = level;
        TIMAvManager.getInstance().changed();
    }

    public void setRotation(int angle) {
        rotation = angle;
        TIMAvManager.getInstance().changed();
    }

    /** 摄像头当前的画面，关着时为 null */
    public String getFrame() {
        if (!cameraOn) return null;
        StringBuilder sb = new StringBuilder(context.getId()).append(" 的画面 · ").append(front ? "前置" : "后置");
        if (flash) sb.append(" · 闪光灯");
        if (beauty > 0) sb.append(String.format(Locale.US, " · 美颜 %.1f", beauty));
        if (rotation != 0) sb.append(" · 旋转 ").append(rotation).append('°');
        return sb.toString();
    }
}
