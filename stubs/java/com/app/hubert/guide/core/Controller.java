/*
 * Stand-in for NewbieGuide's controller (the library is served by no registry). show() lays the
 * page over the activity's content: a layer in the page's background colour holding the page's
 * layout, with a clickable area over each highlighted view that runs the listener of its
 * HighlightOptions. A guide shows once per label (remembered in SharedPreferences) unless
 * alwaysShow is set; showing a label again first takes its earlier layer off. remove() takes the
 * layer off.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;

import java.util.ArrayList;
import java.util.List;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder mBuilder;
    private FrameLayout mLayer;

    Controller(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        SharedPreferences prefs =
                mBuilder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!mBuilder.alwaysShow && prefs.getBoolean(mBuilder.label, false)) {
            return;
        }
        prefs.edit().putBoolean(mBuilder.label, true).apply();
        ViewGroup content = (ViewGroup) mBuilder.activity.findViewById(android.R.id.content);
        View earlier = content.findViewWithTag(PREFS + mBuilder.label);
        if (earlier != null) {
            content.removeView(earlier);
        }
        final GuidePage page = mBuilder.page;
        final List<View> areas = new ArrayList<>();
        mLayer = new FrameLayout(mBuilder.activity) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                // each clickable area covers its highlighted view
                int[] layerAt = new int[2];
                int[] viewAt = new int[2];
                getLocationInWindow(layerAt);
                for (int i = 0; i < areas.size(); i++) {
                    View highlighted = page.highlights.get(i);
                    highlighted.getLocationInWindow(viewAt);
                    int x = viewAt[0] - layerAt[0];
                    int y = viewAt[1] - layerAt[1];
                    areas.get(i).layout(x, y, x + highlighted.getWidth(), y + highlighted.getHeight());
                }
            }
        };
        mLayer.setTag(PREFS + mBuilder.label);
        mLayer.setBackgroundColor(page.backgroundColor);
        // the layer takes every touch, so the screen under it cannot be used
        mLayer.setClickable(true);
        if (page.everywhereCancelable) {
            mLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove();
                }
            });
        }
        if (page.layoutRes != 0) {
            LayoutInflater.from(mBuilder.activity).inflate(page.layoutRes, mLayer, true);
        }
        for (HighlightOptions options : page.options) {
            View area = new View(mBuilder.activity);
            area.setOnClickListener(options.onClickListener);
            areas.add(area);
            mLayer.addView(area);
        }
        content.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (mLayer != null && mLayer.getParent() != null) {
            ((ViewGroup) mLayer.getParent()).removeView(mLayer);
        }
    }
}
