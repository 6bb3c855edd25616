/*
 * Defines the contract for the three paged lists in the message center: system notices, comment
 * replies and admires. The presenter takes the PageEntity that describes the page to load. The
 * view gets a PageEntity back for the same bean type, and all three lists share a single error
 * callback.
 */
package com.melletix.personal_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.CommentAdmireBean;
import com.zendaren.commonlib.model.bean.CommentReplyBean;
import com.zendaren.commonlib.model.bean.NoticeSystemBean;
import com.zendaren.commonlib.model.bean.PageEntity;

/**
 * 消息中心
 *
 */
public interface MessageCenterContract {

    interface View extends BaseView {

        //系统通知
        void getNoticeSystemSuccess(PageEntity<NoticeSystemBean> response);

        //评论回复列表
        void getCommentReplySuccess(PageEntity<CommentReplyBean> response);

        //被点赞列表
        void getCommentAdmireSuccess(PageEntity<CommentAdmireBean> response);

        /**
         * Receives the page object of the failed request together with the message. Because this
         * one callback serves all three lists, the view can only tell which list failed from that
         * page object.
         */
        void showError(String errorMsg, PageEntity responsePageEntity);
    }

    interface Presenter extends BasePresenter<View> {

        //系统通知列表
        void getNoticeSystemList(PageEntity<NoticeSystemBean> pageEntity);

        //评论回复列表
        void getCommentReplyList(PageEntity<CommentReplyBean> pageEntity);

        //被点赞列表
        void getCommentAdmireList(PageEntity<CommentAdmireBean> pageEntity);
    }
}
