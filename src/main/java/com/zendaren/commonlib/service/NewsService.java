/*
 * News module provider that opens an article's detail view from a NewsListDataBean and a like
 * count.
 */
package com.zendaren.commonlib.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;

public interface NewsService extends IProvider{
    void showNewsDetail(Activity context, NewsListDataBean news,int likeCount);
}
