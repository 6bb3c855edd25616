/*
 * Pairs a view and a presenter for a sub-comment screen. The presenter fetches one comment's
 * sub-comments by page and count, toggles likes and refreshes after posting a reply. The view
 * receives the fetched list and a separate signal to redraw it.
 */
package com.melletix.news_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.newsbean.SubcommentsDataBean;

import java.util.List;

public interface CommentSubDetaileAcContract {
    interface View extends BaseView {

        /**
         * 更新评论列表
         */
        void upDateSubList();

        /**
         * 设置评论数据信息
         * @param bean
         */
        void setCommenSubData(List<SubcommentsDataBean> bean);
    }

    /**
     * Bound to View through the BasePresenter type parameter.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 子评论获取数据
         */
        void getCommenSubData(int comment_id, int page, int count);

        /**
         * 评论点赞或取消赞操作
         * @param commentId
         * @param commentLike
         */
        void setArticleCommentFavoriteState(int commentId, boolean commentLike);

        /**
         * 子评论刷新数据
         * @param commentId
         */
        void setCommenSubData(int commentId, String message);


    }
}
