/*
 * Pairs a view and a presenter for a paged news list: getNewsListData asks for one tab name's list
 * at a page index, and setNewsListData hands back the result.
 */
package com.melletix.news_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;

import java.util.List;

public interface NewsTabDetailFragmentContract {

    interface View extends BaseView{
        void setNewsListData(List<NewsListDataBean> data);
    }

    interface Presenter extends BasePresenter<View> {

        void getNewsListData(String name, int index);
    }
}
