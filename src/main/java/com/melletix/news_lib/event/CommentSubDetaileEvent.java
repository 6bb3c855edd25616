package com.melletix.news_lib.event;

import java.io.Serializable;

/**
 * 回复评论事件 of the comment detail screen: a tap on one of its replies. comment is the name of
 * the reply's author, shown in the reply box's hint. Kept apart from CommentSubEvent so that the
 * article or video screen below does not open its own reply box.
 */
public class CommentSubDetaileEvent implements Serializable {

    private int comment_id;

    private String comment;

    public CommentSubDetaileEvent(int comment_id, String comment) {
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
