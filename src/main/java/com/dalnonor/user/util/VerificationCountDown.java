/*
 * Locks a send button for 60 seconds and shows the seconds left, updating once a second. When time
 * runs out it restores the button's first text and enables it again.
 */
package com.dalnonor.user.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 发送验证码按钮的倒计时：倒计时期间按钮不可用并显示剩余秒数，结束后恢复原文字。
 */
public class VerificationCountDown {
    private static final long DURATION = 60 * 1000;
    private static final long INTERVAL = 1000;
    private final TextView sendButton;
    private final CharSequence originalText;
    private final CountDownTimer timer;

    public VerificationCountDown(TextView sendButton) {
        this.sendButton = sendButton;
        // The text is captured once at construction, so any text set on the button later is lost
        // when the countdown ends.
        this.originalText = sendButton.getText();
        timer = new CountDownTimer(DURATION, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The value is rounded up: 59,400 ms left gives (59400+999)/1000 = 60, so the
                // first tick shows 60秒.
                VerificationCountDown.this.sendButton.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                VerificationCountDown.this.sendButton.setText(originalText);
                VerificationCountDown.this.sendButton.setEnabled(true);
            }
        };
    }

    /**
     * 开始（或重新开始）倒计时
     */
    public void start() {
        sendButton.setEnabled(false);
        // Cancelling first lets start begin again from 60 seconds when a countdown is already
        // running.
        timer.cancel();
        timer.start();
    }
}
