/*
 * Fetches data through mRetrofitHelper and pushes the results to the attached MainContract.View.
 * Each request passes its Observable through RxHelper's scheduler and result transformers, then
 * subscribes with a Subscribe2Help that is given this presenter. Both callbacks read the inherited
 * mView field, so a result reaches whichever view is attached when it arrives.
 */
package com.melletix.main_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.TestBean;
import com.zendaren.commonlib.model.bean.UrlBean.PrivateUrlBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.main_lib.contract.MainContract;

import java.util.List;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {
    @Override
    public void getTest(String t) {
        // The query t is sent together with the fixed arguments 2 and 1, and only the desc of the
        // first returned bean is shown.
        mRetrofitHelper.test(t, 2, 1)
            .compose(RxHelper.<List<TestBean>>rxSchedulerHelper())
            .compose(RxHelper.<List<TestBean>>handleResult())
            .subscribe(new Subscribe2Help<List<TestBean>>(this) {
                @Override
                public void onNext(List<TestBean> li) {
                    // The view can detach before the response arrives, so the result is dropped
                    // then, as is an empty list, which has no first entry.
                    if (mView == null || li.isEmpty()) return;
                    mView.showTest(li.get(0).getDesc());
                }
            });
    }

    // 获取h5地址
    @Override
    public void getH5Url() {
        LogUtil.i(TAG, LogUtil.currentMethod());
        mRetrofitHelper.getH5Url()
                .compose(RxHelper.<PrivateUrlBean>rxSchedulerHelper())
                .compose(RxHelper.<PrivateUrlBean>handleResult())
                .subscribe(new Subscribe2Help<PrivateUrlBean>(this) {
                    @Override
                    public void onNext(PrivateUrlBean bean) {
                        if (mView == null) return;
                        // The view is told even when bean is null; the null check below only
                        // chooses which message is logged.
                        mView.getH5UrlFinished(bean);
                        if (bean != null) {
                            LogUtil.i(TAG, "get url success");
                        } else {
                            LogUtil.i(TAG, "get url failed");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs before the view check, so it sees every error,
                        // even one that arrives after the view is gone; RxHelper.handleThrow then
                        // turns the throwable into display text.
                        super.onError(e);
                        if (mView == null) return;
                        String error = RxHelper.handleThrow(e);
                        mView.showError(error);
                        LogUtil.i(TAG, "onError  == null:");
                    }
                });
    }
}
