package com.zendaren.commonlib.util.LoginUtil;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The button that sends a verification code: once started it is disabled and counts the seconds
 * until a new code may be asked for, then shows its own text again. With autoStart, each click
 * starts it; otherwise the screen starts it after the code is sent.
 */
public class CountDownTimerButton extends AppCompatButton {

    private static final long COUNT_MILLIS = 60 * 1000;

    public boolean autoStart = true;
    private CharSequence mText;
    private CountDownTimer mTimer;

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (autoStart) {
            startTimer();
        }
        return handled;
    }

    public void startTimer() {
        if (mTimer != null) {
            return;
        }
        mText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setText(mText);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
