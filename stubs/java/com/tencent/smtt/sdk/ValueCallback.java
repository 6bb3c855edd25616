/*
 * Stand-in for the X5 engine's value callback (see WebView in this package).
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
