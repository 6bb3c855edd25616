package com.melletix.news_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.newsbean.CommenDataBean;

/**
 * Binds the article screen's view and presenter; BasePresenter<View> ties each presenter to this
 * View type.
 */
public interface ArticleActivityContract {

    interface View extends BaseView{
        /**
         * 设置评论数据信息
         * @param bean
         */
        void setArticleCommenData(CommenDataBean bean);

        /**
         * 设置提示信息
         * @param message
         */
        void setScheduleAwardPrompt(String message);
    }

    /**
     * The like, dislike and comment-like calls take the target state as a boolean, while
     * setArticleCollectState takes a user id instead of a state.
     */
    interface Presenter extends BasePresenter<View>{
        /**
         * 获取某文章的评论列表
         * @param articleId
         * @param page
         * @param count
         */
        void getArticleCommenData(int articleId,int page, int count);
        /**
         * 收藏或者取消收藏
         * @param articleId
         * @param u_id
         */
        void setArticleCollectState(int articleId,String u_id);

        /**
         * 点赞或取消点赞
         * @param articleId
         * @param articleState
         */
        void setArticleFavoriteState(int articleId,boolean articleState);

        /**
         * 不喜欢或取消不喜欢
         * @param articleId
         * @param articleState
         */
        void setArticleNotFavoriteState(int articleId,boolean articleState);


        /**
         * 评论的点赞及取消点赞
         * @param commentId
         * @param articleCommentState
         */
        void setArticleCommentFavoriteState(int commentId,boolean articleCommentState);

        /**
         * 评论后的刷新
         * @param commentId
         * @param message
         */
        void setCommenSubData(int commentId,String message);

        /**
         * 提交评论，评论后回来的数据
         * @param article_id
         * @param message
         */
        void setCommentDetaileData(int article_id,String message);

        /**
         * Takes only the article id; View.setScheduleAwardPrompt is the view's channel for a
         * prompt message.
         */
        void scheduleAward(int article_id);
    }
}
