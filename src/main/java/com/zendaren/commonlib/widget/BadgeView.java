/*
 * Shows a small red, pill-shaped count over another view by wrapping that view in a new
 * FrameLayout. The constructor puts the frame at the target's old index with the target's old
 * layout parameters, so the surrounding layout sees the frame where the target was. The position
 * and margin setters rebuild the badge's frame parameters through applyLayout, and show and hide
 * only switch visibility.
 */
package com.zendaren.commonlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count shown over a corner of another view. Making one puts the target into a frame
 * (which takes over the target's place and layout parameters) with the badge above it; the badge
 * starts hidden.
 */
public class BadgeView extends TextView {

    /**
     * Kept as a field so that setBadgeBackgroundColor can recolour the background already set on
     * the badge.
     */
    private final GradientDrawable mBackground = new GradientDrawable();
    /**
     * Starts at position 2, the top right corner.
     */
    private int mPosition = 2;
    private int mHorizontalMargin;
    private int mVerticalMargin;

    public BadgeView(Context context, View target) {
        super(context);
        // 4 dp of side padding and none above or below: at density 3 this is 12 px each side.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // A radius larger than half the badge's height rounds both ends into a pill.
        mBackground.setCornerRadius(100);
        mBackground.setColor(Color.RED);
        setBackground(mBackground);
        setVisibility(GONE);

        // The target must already sit inside a ViewGroup; its index and parameters are read before
        // removal so the frame takes exactly its slot.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(context);
        parent.addView(frame, index, params);
        // The target fills the frame, and the badge, added after it, is drawn on top of it.
        frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(this);
        applyLayout();
    }

    /**
     * 1 top left, 2 top right, 3 bottom left, 4 bottom right, anything else the centre.
     */
    public void setBadgePosition(int position) {
        mPosition = position;
        applyLayout();
    }

    public void setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        mHorizontalMargin = horizontal;
        mVerticalMargin = vertical;
        applyLayout();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void applyLayout() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        switch (mPosition) {
            case 1:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case 2:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
            case 3:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case 4:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            default:
                params.gravity = Gravity.CENTER;
        }
        // Margins are in pixels and are applied on both sides of each axis.
        params.setMargins(mHorizontalMargin, mVerticalMargin, mHorizontalMargin, mVerticalMargin);
        setLayoutParams(params);
    }
}
