package com.zendaren.commonlib.base;

import com.zendaren.commonlib.model.http.help.RetrofitHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: the view while attached, the API, and the requests in flight, which are
 * cancelled when the view detaches.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected String TAG = getClass().getSimpleName();
    protected T mView;
    protected RetrofitHelper mRetrofitHelper;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public RxPresenter() {
        mRetrofitHelper = RetrofitHelper.getInstance();
    }

    public void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        mCompositeDisposable.clear();
    }
}
