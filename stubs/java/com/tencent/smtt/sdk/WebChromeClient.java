/*
 * Stand-in for the X5 engine's WebChromeClient (see WebView in this package): the page events the
 * app overrides. The system WebView passes no chooser parameters through, so they arrive as null.
 */
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    public static abstract class FileChooserParams {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * The file chooser of older engines; the system WebView never calls it.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
    }
}
