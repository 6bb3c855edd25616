/*
 * Opens the detail screen for a news item according to its article type. Article and picture items
 * open ArticleActivity with the "collect" tag, video items open VideoDetailActivity with the
 * article id as text, and hyperlink or unknown types open nothing. A null bean is ignored, and
 * init has no setup to do.
 */
package com.melletix.news_lib;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.service.NewsService;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.news_lib.activity.ArticleActivity;
import com.melletix.news_lib.activity.VideoDetailActivity;

/**
 * 简介： NewsService实现类
 */
@Route(path = "/news/service")
public class NewsMiddleware implements NewsService {

    public NewsMiddleware() {
    }

    @Override
    public void showNewsDetail(Activity activity, NewsListDataBean bean, int position) {
            if (bean != null) {
                String content_type = bean.getArticle_type();
                LogUtil.i("NewsMiddleware", "getArticle_id :" + bean.getArticle_id());
                if (content_type.equals("article")) {
                    ArticleActivity.launchActivity(activity, bean, position, "collect");
                } else if (content_type.equals("video")) {
                    VideoDetailActivity.launchActivity(activity, "" + bean.getArticle_id(), position);
                } else if (content_type.equals("picture")) {
                    //图片
                    ArticleActivity.launchActivity(activity, bean, position, "collect");
                } else if (content_type.equals("hyperlink")) {
                    //超链接
                }
            }
    }

    @Override
    public void init(Context context) {

    }
}
