/*
 * Wraps a list of collected news items in its data field, which stays null until set.
 */
package com.zendaren.commonlib.model.newsbean;

import com.zendaren.commonlib.model.bean.BaseBean;

import java.util.List;

public class NewsCollectBean extends BaseBean {

    private List<NewsCollectItemBean> data;

    public List<NewsCollectItemBean> getData() {
        return data;
    }

    public void setData(List<NewsCollectItemBean> data) {
        this.data = data;
    }
}
