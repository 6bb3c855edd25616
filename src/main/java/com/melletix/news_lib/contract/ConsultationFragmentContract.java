/*
 * Pairs a view and a presenter for a tab fragment. The presenter loads the tab labels, and the
 * view gets them either as a list or as an error message instead. getTest and showTest form a
 * separate string request and reply pair.
 */
package com.melletix.news_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.TabListDataBean;

import java.util.List;

/**
 * 推荐Fragment的协定
 */
public interface ConsultationFragmentContract {
    interface View extends BaseView{
        void showTest(String data);

        /**
         * 设置tablayout 数据
         * @param data
         */
        void setTabListData(List<TabListDataBean> data);

        /**
         * 设置出错误的数据
         * @param message
         */
        void setTabErrorData(String message);
    }
    interface Presenter extends BasePresenter<View> {
        void getTest(String data);

        /**
         * 获取 Tablayout 的 tab 选项标签
         */
        void getTabListData();
    }
}
