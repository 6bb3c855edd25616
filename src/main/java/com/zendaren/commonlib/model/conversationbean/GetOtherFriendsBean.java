package com.zendaren.commonlib.model.conversationbean;

/**
 * Another user's profile from /api/getOtherUserInfo: the same fields as a search result.
 */
public class GetOtherFriendsBean extends SearchFriendsItemsBean {
}
