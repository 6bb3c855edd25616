/*
 * Wraps one page of searchUsers results from TestApi.searchFriends; the list is null until set,
 * not empty.
 */
package com.zendaren.commonlib.model.conversationbean;

import com.zendaren.commonlib.model.bean.BaseBean;

import java.util.List;

public class SearchFriendsBean extends BaseBean {
    private List<SearchFriendsItemsBean> list;

    public List<SearchFriendsItemsBean> getList() {
        return list;
    }

    public void setList(List<SearchFriendsItemsBean> list) {
        this.list = list;
    }
}
