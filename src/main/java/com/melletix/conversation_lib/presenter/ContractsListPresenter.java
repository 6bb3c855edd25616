package com.melletix.conversation_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.BeanContracts;
import com.zendaren.commonlib.model.bean.ContractList;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;

import io.reactivex.Observable;

/**
 * The contact lists: the user's contacts (getList) or the recommended users (getList2), each
 * answered with both lists; delOne stops recommending a user.
 */
public class ContractsListPresenter extends RxPresenter<ContractList.View> implements ContractList.Presenter {

    @Override
    public void getList() {
        load(mRetrofitHelper.getContractsList());
    }

    @Override
    public void getList2() {
        load(mRetrofitHelper.getContractsList2());
    }

    private void load(Observable<BeanContracts> request) {
        request.compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<BeanContracts>(this) {
                    @Override
                    public void onNext(BeanContracts bean) {
                        // A refused request (e.g. logged out) carries no lists.
                        if (bean.getData() != null) {
                            mView.resultList(bean.getData().getList(), bean.getData().getRecommend_user_list());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showToast(RxHelper.handleThrow(e));
                    }
                });
    }

    @Override
    public void delOne(String id) {
        mRetrofitHelper.delContracts(id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TestResult>(this) {
                    @Override
                    public void onNext(TestResult result) {
                        if (!result.isSuccess()) {
                            mView.showToast(result.getMsg());
                        }
                        mView.del(result.isSuccess());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showToast(RxHelper.handleThrow(e));
                    }
                });
    }
}
