/*
 * Counts down a verification-code cooldown on a TextView. The label becomes unclickable and
 * unselected and shows the seconds left on each tick, then gets its prompt back and is re-enabled
 * after sixty seconds.
 */
package app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码CountDownTimer
 */
public class CodeCountDownTimer extends CountDownTimer {

    private TextView label;

    /**
     * @param label 显示倒计时文字并控制按钮是否可用的label
     */
    public CodeCountDownTimer(TextView label) {
        super(60000, 1000);
        this.label = label;
        label.setClickable(false);
        label.setSelected(false);
        // The constructor already starts the timer, so callers should not call start() again.
        start();
    }

    @Override
    public void onFinish() {
        label.setText("获取验证码");
        label.setClickable(true);
        label.setSelected(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds are floored, so 59999 ms left shows 59.
        label.setText(String.format("重新获取%s秒", millisUntilFinished / 1000));
    }
}
