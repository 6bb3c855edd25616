/*
 * Loads the list of tabs for a consultation screen. It passes the list to the view on success, or
 * the error message when the request fails. The request goes through the inherited mRetrofitHelper
 * with the shared RxHelper transformers and a Subscribe2Help subscriber.
 */
package com.melletix.news_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.TabListDataBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.news_lib.contract.ConsultationFragmentContract;

import java.util.List;

public class ConsultationFragmentPresenter extends RxPresenter<ConsultationFragmentContract.View>
        implements ConsultationFragmentContract.Presenter {
    private String TAG = "ConsultationFragmentPresenter";

    public ConsultationFragmentPresenter() {
    }

    @Override
    public void getTabListData() {
        LogUtil.i(TAG, "getTabListData");
        // The arguments are constants, so every call makes the same request.
        mRetrofitHelper.getTabData("", 2, 2)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<List<TabListDataBean>>(this) {
                    @Override
                    public void onNext(List<TabListDataBean> tabs) {
                        // The view receives the list before the null check, so it may get null or
                        // an empty list. The loop that follows only logs each tab's name.
                        mView.setTabListData(tabs);
                        if (tabs != null && !tabs.isEmpty()) {
                            int size = tabs.size();
                            for (int i = 0; i < size; i++) {
                                LogUtil.i(TAG, "name :" + tabs.get(i).getName());
                            }
                        } else {
                            LogUtil.i(TAG, "name  == null:");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i(TAG, "onError  == null:" + e.getMessage());
                        // e.getMessage() is null for exceptions built without a message, so
                        // setTabErrorData may receive null.
                        mView.setTabErrorData(e.getMessage());
                    }
                });
    }

    @Override
    public void getTest(String name) {

    }
}
