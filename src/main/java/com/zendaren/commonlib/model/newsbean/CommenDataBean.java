/*
 * Groups the comment detail beans for an article into an ordinary list and a hot list.
 */
package com.zendaren.commonlib.model.newsbean;

import java.util.List;

public class CommenDataBean {
    /**
     * Neither list has an initial value, so each getter returns null until its setter runs.
     */
    private List<CommentDetaileDataBean> comment;
    private List<CommentDetaileDataBean> hot_comment;

    public List<CommentDetaileDataBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentDetaileDataBean> comment) {
        this.comment = comment;
    }

    public List<CommentDetaileDataBean> getHot_comment() {
        return hot_comment;
    }

    public void setHot_comment(List<CommentDetaileDataBean> hot_comment) {
        this.hot_comment = hot_comment;
    }
}
