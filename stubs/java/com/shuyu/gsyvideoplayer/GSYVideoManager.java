/*
 * Stand-in for GSYVideoPlayer's player manager (the library is served by no registry): knows the
 * players that were started, so that releaseAllVideos stops them all.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {

    private static final List<GSYBaseVideoPlayer> sPlayers = new ArrayList<>();

    /** A player that starts playing registers here. */
    public static void add(GSYBaseVideoPlayer player) {
        if (!sPlayers.contains(player)) {
            sPlayers.add(player);
        }
    }

    public static void releaseAllVideos() {
        for (GSYBaseVideoPlayer player : sPlayers) {
            player.release();
        }
        sPlayers.clear();
    }
}
