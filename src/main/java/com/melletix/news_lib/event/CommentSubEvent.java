package com.melletix.news_lib.event;

import java.io.Serializable;

/**
 * 回复评论事件: a tap on a comment or a reply in the article and video lists. comment is the
 * commenter's name, shown in the reply box's hint.
 */
public class CommentSubEvent implements Serializable {

    private int comment_id;

    private String comment;

    public CommentSubEvent(int comment_id, String comment) {
        this.comment_id = comment_id;
        this.comment = comment;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getComment() {
        return comment;
    }
}
