package com.zendaren.commonlib.model.newsbean;

import com.zendaren.commonlib.model.bean.BaseBean;

/**
 * Favourite state of an article: status "interest" (collected) or "normal".
 */
public class ArticleCommenCollectBean extends BaseBean {

    private int article_id;
    private String status;

    public ArticleCommenCollectBean(int article_id, String status) {
        this.article_id = article_id;
        this.status = status;
    }
}
