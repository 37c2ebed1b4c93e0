/*
 * Counts down on a button. Each tick disables it and shows the whole seconds left. The finish
 * re-enables it with a retry text. The caller must call start.
 */
package dorvelia.live.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时，计时中按钮不可点击
 */
public class TimeCountUtil extends CountDownTimer {
    private TextView button;

    /**
     * @param millisInFuture    总时长
     * @param countDownInterval 间隔
     * @param button            显示倒计时的按钮
     */
    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounds up to whole seconds: 59001 ms left shows 60, and 1 ms shows 1.
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
