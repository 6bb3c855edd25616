/*
 * Pairs a view and a presenter for a collection list. The presenter is asked for one page of items
 * by page number and page size. The view receives the resulting NewsCollectItemBean list, and
 * showTest is a separate string reply.
 */
package com.melletix.news_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.newsbean.NewsCollectItemBean;

import java.util.List;

/**<p>
 * desc : 喜欢数据协定器
 */
public interface NewsCollectActivityContract {
    interface View extends BaseView{
        void showTest(String data);

        /**
         * 设置收藏数据
         * @param datas
         */
        void setCollectData(List<NewsCollectItemBean> datas);
    }
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取数据
         * @param page
         * @param count
         */
        void getCollectData(int page, int count);
    }
}
