/*
 * Implements the exchange-records presenter contract on top of RxPresenter, typed to that
 * contract's View, with getTest as its only method.
 */
package com.melletix.wallet_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.melletix.wallet_lib.contract.ExchangeRecordsActivityContract;

/**
 * contract请求数据的实现
 */

public class ExchangeRecordsActivityPresenter extends RxPresenter<ExchangeRecordsActivityContract.View> implements ExchangeRecordsActivityContract.Presenter{


    @Override
    public void getTest(String request) {

    }
}
