/*
 * Minimal contract for views a presenter attaches to; it exposes only showError.
 */
package com.zendaren.commonlib.base;

public interface BaseView {

    void showError(String msg);
}
