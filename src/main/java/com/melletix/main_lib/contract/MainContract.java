/*
 * Pairs a main-screen view and presenter: the presenter requests an H5 URL bean or a test string,
 * and the view receives each result through its matching callback.
 */
package com.melletix.main_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.UrlBean.PrivateUrlBean;

public interface MainContract {

    interface View extends BaseView {
        void getH5UrlFinished(PrivateUrlBean bean);

        void showTest(String t);
    }

    interface Presenter extends BasePresenter<View> {
        void getH5Url();

        void getTest(String t);
    }
}
