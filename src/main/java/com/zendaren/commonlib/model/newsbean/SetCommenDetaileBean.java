package com.zendaren.commonlib.model.newsbean;

import com.zendaren.commonlib.model.bean.BaseBean;

/**
 * A new comment: type 1 (default) comments on an article, type 2 replies to a comment.
 */
public class SetCommenDetaileBean extends BaseBean {

    private int article_id;
    private int comment_id;
    private String comment;

    public SetCommenDetaileBean(int id, String comment) {
        this(id, comment, 1);
    }

    public SetCommenDetaileBean(int id, String comment, int type) {
        if (type == 2) {
            this.comment_id = id;
        } else {
            this.article_id = id;
        }
        this.comment = comment;
    }
}
