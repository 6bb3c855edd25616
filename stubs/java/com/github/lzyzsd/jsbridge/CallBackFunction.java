/*
 * Stand-in for the bridge library's answer callback (see BridgeWebView).
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
