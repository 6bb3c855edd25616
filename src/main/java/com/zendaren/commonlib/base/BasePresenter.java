/*
 * Presenter contract: base screens call attachView after creating it and detachView when
 * destroyed.
 */
package com.zendaren.commonlib.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
