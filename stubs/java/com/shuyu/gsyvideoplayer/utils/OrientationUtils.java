/*
 * Stand-in for GSYVideoPlayer's orientation helper (the library is served by no registry). The
 * screen type is the requested orientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE 0 or
 * _PORTRAIT 1, portrait at first); resolveByClick switches between the two. The real helper also
 * follows the device's rotation sensor when enabled; there is no sensor here, so setEnable and
 * releaseListener have nothing to do.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        mActivity = activity;
    }

    public void resolveByClick() {
        setScreenType(mScreenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity.setRequestedOrientation(mScreenType);
    }

    public void backToProtVideo() {
        if (mScreenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            resolveByClick();
        }
    }

    public int getScreenType() {
        return mScreenType;
    }

    public void setScreenType(int screenType) {
        mScreenType = screenType;
    }

    public void setEnable(boolean enable) {
    }

    public void releaseListener() {
    }
}
