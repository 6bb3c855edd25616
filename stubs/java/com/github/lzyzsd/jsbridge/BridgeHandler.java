/*
 * Stand-in for the bridge library's handler (see BridgeWebView): data sent as text arrives in the
 * first form, data sent as a JSON object or array in the second.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);

    void handler(Object data, CallBackFunction function);
}
