/*
 * Carries an id and a true/false status for a favorite action, aimed either at an article or,
 * through the type argument, at a comment.
 */
package com.zendaren.commonlib.model.newsbean;

import com.zendaren.commonlib.model.bean.BaseBean;

public class ArticleCommenFavoriteBean extends BaseBean{
        private int article_id;
        private boolean status;
        private int comment_id;
        public ArticleCommenFavoriteBean(int article_id,boolean status) {
            this.article_id =article_id;
            this.status =status;
        }
        /**
         * Type 1 puts the id into article_id and type 2 puts it into comment_id; any other type
         * fills neither, so both stay 0, while status is set in every case.
         */
        public ArticleCommenFavoriteBean(int article_id,boolean status,int type) {
            if (1==type){
                this.article_id =article_id;
            }else if (2==type){
                this.comment_id =article_id;
            }
            this.status =status;
        }
        public int getArticle_id() {
            return article_id;
        }

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public boolean getStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }
}
