/*
 * Animates the countdown by reposting mTick every 50 ms. Each tick only invalidates, and onDraw
 * recomputes the time left from the uptime clock, so late frames never skew the count. Once the
 * duration has passed, the tick clears isRunning and stops reposting after one last redraw.
 */
package com.zendaren.commonlib.util.CircleProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that empties over the given time, with the seconds left in its middle. play starts it;
 * it runs while isRunning is true (clearing it stops the ring).
 */
public class CountdownCircleProgressBar extends View {

    private static final int FRAME_MILLIS = 50;

    public boolean isRunning;
    private int mTimeMillis = 3000;
    private long mStartTime;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) {
                return;
            }
            if (SystemClock.uptimeMillis() - mStartTime >= mTimeMillis) {
                isRunning = false;
            } else {
                postDelayed(this, FRAME_MILLIS);
            }
            invalidate();
        }
    };

    public CountdownCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeMillis(int timeMillis) {
        mTimeMillis = timeMillis;
    }

    public void play() {
        mStartTime = SystemClock.uptimeMillis();
        isRunning = true;
        // Dropping any pending tick first keeps a repeated play from running two tick chains at
        // once.
        removeCallbacks(mTick);
        post(mTick);
    }

    private long leftMillis() {
        // Before the first play the start time is 0, so the ring is drawn full and shows the whole
        // duration.
        if (mStartTime == 0) {
            return mTimeMillis;
        }
        return Math.max(0, mTimeMillis - (SystemClock.uptimeMillis() - mStartTime));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring's thickness scales with the width: a 120 px view gets a 10 px stroke, and the
        // oval is inset by the same amount.
        float stroke = getWidth() / 12f;
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawOval(mOval, mPaint);
        mPaint.setColor(Color.WHITE);
        // The white arc starts at twelve o'clock and shrinks with time: 750 ms left of 3000 sweeps
        // 90 degrees.
        canvas.drawArc(mOval, -90, 360f * leftMillis() / mTimeMillis, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(getHeight() / 3f);
        // Rounds the seconds up: 1200 ms left shows 2, exactly 1000 shows 1 and 0 shows 0. The
        // baseline offset centres the text vertically.
        canvas.drawText(String.valueOf((leftMillis() + 999) / 1000), getWidth() / 2f,
                getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
