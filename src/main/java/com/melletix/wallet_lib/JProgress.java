/*
 * Draws a horizontal progress bar with round caps: a light grey track line with a red fill line
 * drawn over it, both 12dp thick and shifted 9dp down from the top. setProgress keeps values from
 * 0 to 100, stores 0 for anything else, and invalidates the view. onDraw then sizes the fill from
 * the view width.
 */
package com.melletix.wallet_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zendaren.commonlib.util.ScreenUtil;

public class JProgress extends View {

    private Context mContext;

    /**
     * Stroke width in pixels, also used as the horizontal inset, because round caps extend half
     * the stroke past each endpoint.
     */
    private int height;
    private int progress;
    private Paint trackPaint;
    private Paint fillPaint;
    private int top;

    public JProgress(Context context) {
        super(context);
        init(context);
    }

    public JProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        height = ScreenUtil.dip2px(mContext, 12);
        top = ScreenUtil.dip2px(mContext, 9);
        // A progress of 50 is drawn until setProgress is called.
        progress = 50;
        trackPaint = new Paint();
        fillPaint = new Paint();
        trackPaint.setStrokeWidth(height);
        fillPaint.setStrokeWidth(height);
        trackPaint.setColor(Color.parseColor("#EAEAEA"));
        fillPaint.setColor(Color.parseColor("#EB4858"));
        trackPaint.setAntiAlias(true);//取消锯齿
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setAntiAlias(true);//取消锯齿
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景
        canvas.drawLine(height / 2, height / 2 + top, getWidth() - height, height / 2 + top, trackPaint);
        if (progress == 0) {
            return;
        }
        // The fill end adds 20dp to the proportional width. Example: width 1000px, progress 30 and
        // 20dp at 40px give 300 + 40 = 340, and the line is drawn to 340 - height.
        int end = (int) (getWidth() * ((double) progress / 100)) + ScreenUtil.dip2px(mContext, 20);
        if (progress == 100 || end > getWidth()) {
            // At 100, or where the 20dp would reach past it, the fill ends at width - height, the
            // same end as the background.
            end = getWidth();
        }
        //画进度
        canvas.drawLine(height / 2, height / 2 + top, end - height, height / 2 + top, fillPaint);

    }

    public void setProgress(int progress) {
        if (progress < 0 || progress > 100) {
            // Out-of-range values hide the fill, because onDraw returns right after the track when
            // progress is 0.
            this.progress = 0;
        } else {
            this.progress = progress;
        }
        invalidate();
    }

}
