package com.tencent.av;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

// 替身：显示一个成员摄像头画面的视图（见 TIMAvManager）。画面是那台摄像头状态的描述，状态变时重取；
// 视图挂到窗口上即视为画面表面（surface）已建立。
public class AVVideoView extends TextView {
    private String id;
    private boolean paused;
    private Runnable onSurfaceCreated;

    public AVVideoView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setOnSurfaceCreated(Runnable r) {
        onSurfaceCreated = r;
    }

    /** 显示 id 的画面，null 时不显示任何人 */
    public void render(String id) {
        this.id = id;
        refresh();
    }

    /** 暂停时保留最后一帧 */
    public void setPaused(boolean paused) {
        this.paused = paused;
        refresh();
    }

    void refresh() {
        if (paused) return;
        AVContext member = id == null ? null : TIMAvManager.getInstance().findMember(id);
        String frame = member == null ? null : member.getVideoCtrl().getFrame();
        setText(frame == null ? "" : frame);
        setBackgroundColor(frame == null ? Color.BLACK : 0xFF2E5E4E);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TIMAvManager.getInstance().addView(this);
        if (onSurfaceCreated != null) {
            final Runnable r = onSurfaceCreated;
            onSurfaceCreated = null;
            post(r);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        TIMAvManager.getInstance().removeView(this);
        super.onDetachedFromWindow();
    }
}
