package com.melletix.news_lib.event;

import java.io.Serializable;

/**
 * desc : 更新评论列表
 */
public class UpdateCommentEvent implements Serializable {
    /**
     * The tab list handler uses position directly as an index into its list, so it must be in
     * range there.
     */
    private int position;
    private boolean admire_status;
    private boolean admire_status2;
    /**
     * favorite_status is a string, while admire_status is a boolean.
     */
    private String favorite_status;
    /**
     * The receiver writes this over the item's view count; it is not added to the old value.
     */
    private int viewCountz;

    /**
     * position comes first in the arguments, though it is assigned after the status fields.
     */
    public UpdateCommentEvent(int position, boolean admire_status, boolean admire_status2, String favorite_status, int viewCountz) {
        this.admire_status = admire_status;
        this.admire_status2 = admire_status2;
        this.favorite_status = favorite_status;
        this.position = position;
        this.viewCountz = viewCountz;
    }

    public int getViewCountz() {
        return viewCountz;
    }

    public void setViewCountz(int viewCountz) {
        this.viewCountz = viewCountz;
    }

    public boolean isAdmire_status2() {
        return admire_status2;
    }

    public void setAdmire_status2(boolean admire_status2) {
        this.admire_status2 = admire_status2;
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
