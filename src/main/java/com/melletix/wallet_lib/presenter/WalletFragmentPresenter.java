/*
 * Fetches the wallet screen's task data through the inherited mRetrofitHelper and hands the
 * TaskBean to the inherited mView through showTask. getAllTask composes
 * RxHelper.rxSchedulerHelper() and subscribes a Subscribe2Help bound to this presenter.
 */
package com.melletix.wallet_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.TaskBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.util.LogUtil;
import com.melletix.wallet_lib.contract.WalletFragmentContract;

/**
 * contract请求数据的实现
 */

public class WalletFragmentPresenter extends RxPresenter<WalletFragmentContract.View>
        implements WalletFragmentContract.Presenter {
    /**
     * Log tag for getAllTask's success and failure messages.
     */
    private String TAG = "WalletFragmentPresenter";
    public WalletFragmentPresenter() {

    }

    @Override
    public void getUserInfo() {

    }
    @Override
    public void getAllTask() {
        mRetrofitHelper.getAllTask()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TaskBean>(this) {
                    @Override
                    public void onNext(TaskBean bean) {
                        LogUtil.i(TAG ,"getGoldRecor : scuess");
                        mView.showTask(bean);
                    }

                    // Unlike the other presenters here, the failure log includes the throwable's
                    // message, written after Subscribe2Help's own handling has run.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.i(TAG ,"getGoldRecor onError==:"+e.getMessage());

                    }
                });
    }

}
