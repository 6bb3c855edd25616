/*
 * Stand-in for the bridge library's fallback handler (see BridgeWebView): answers a call to a
 * handler that is not registered with an empty text.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        function.onCallBack("");
    }

    @Override
    public void handler(Object data, CallBackFunction function) {
        function.onCallBack("");
    }
}
