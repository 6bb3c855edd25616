/*
 * Stand-in for the bridge library's page client (see BridgeWebView): page messages reach the
 * stand-in bridge through its script interface, so page loads need no handling of their own here.
 */
package com.github.lzyzsd.jsbridge;

import com.tencent.smtt.sdk.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
