/*
 * Serializable value carrying a comment id and a like status, used to report a like change on one
 * comment.
 */
package com.melletix.news_lib.event;

import java.io.Serializable;

/**
 * 评论点赞事件
 */
public class CommentFavoriteEvent implements Serializable{

    private int comment_id;

    private boolean status;
    /**
     * With this constructor, status keeps Java's default of false.
     */
    public CommentFavoriteEvent(int comment_id) {
        this.comment_id = comment_id;
    }

    public CommentFavoriteEvent(int comment_id, boolean status) {
        this.comment_id = comment_id;
        this.status = status;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
