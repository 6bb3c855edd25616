/*
 * Stand-in for GSYVideoPlayer's display settings (the library is served by no registry). The
 * show type says how a frame is scaled; nothing is drawn here, so it has no effect.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static void setShowType(int type) {
    }
}
