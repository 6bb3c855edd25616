/*
 * Stand-in for GSYVideoPlayer's player callback with empty defaults (the library is served by no
 * registry): the events the app overrides. The arguments are the url and the title.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onClickStartError(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
