/*
 * Base observer for requests: on subscription it hands the Disposable to the owning presenter,
 * errors are only logged, and completion does nothing; subclasses supply onNext.
 */
package com.zendaren.commonlib.model.http.help;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A request's subscriber, owned by its presenter so that detaching the view cancels it.
 */
public abstract class Subscribe2Help<T> implements Observer<T> {

    private final RxPresenter presenter;

    public Subscribe2Help(RxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public void onError(Throwable e) {
        // The default only logs, and only while LogUtil.isDebug is on; subclasses that must show
        // an error override this.
        LogUtil.e("Subscribe2Help", String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}
