/*
 * Serializable value that describes a changed list item. It holds the item's position in the list,
 * its admire, dislike and favorite states, and its view count. NewsTabDetailFragment receives it
 * and copies every field except the dislike state onto the item at that position.
 */
package com.melletix.news_lib.event;

import java.io.Serializable;

/**
 * desc : 更新评论列表
 */
public class UpdateCommentEvent implements Serializable {
    /**
     * Index into the receiver's list; NewsTabDetailFragment uses it both to look up the item and
     * to redraw that row.
     */
    private int position;
    private boolean admire_status;
    private boolean dislike_status;
    /**
     * Kept as a String, unlike the two boolean states, and passed unchanged to the list item's
     * setFavorite_status.
     */
    private String favorite_status;
    private int viewCount;

    public UpdateCommentEvent(int position, boolean admire_status, boolean dislike_status, String favorite_status, int viewCount) {
        this.admire_status = admire_status;
        this.dislike_status = dislike_status;
        this.favorite_status = favorite_status;
        this.position = position;
        this.viewCount = viewCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public boolean isDislike_status() {
        return dislike_status;
    }

    public void setDislike_status(boolean dislike_status) {
        this.dislike_status = dislike_status;
    }

    public String getFavorite_status() {
        return favorite_status;
    }

    public void setFavorite_status(String favorite_status) {
        this.favorite_status = favorite_status;
    }

    public boolean getAdmire_status() {
        return admire_status;
    }

    public void setAdmire_status(boolean admire_status) {
        this.admire_status = admire_status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
