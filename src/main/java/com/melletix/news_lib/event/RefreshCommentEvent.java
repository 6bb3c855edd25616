package com.melletix.news_lib.event;

import com.zendaren.commonlib.model.bean.BaseBean;

/**
 * desc :刷新文章数据评论的事件
 */
public class RefreshCommentEvent extends BaseBean {
}
