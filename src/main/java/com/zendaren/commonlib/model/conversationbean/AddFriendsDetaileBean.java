package com.zendaren.commonlib.model.conversationbean;

import com.zendaren.commonlib.model.bean.BaseBean;

/**
 * Answer of a friend request; its arrival is the success, nothing of it is read.
 */
public class AddFriendsDetaileBean extends BaseBean {
}
