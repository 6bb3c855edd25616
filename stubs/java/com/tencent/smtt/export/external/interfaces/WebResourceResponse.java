/*
 * Stand-in for the X5 engine's intercepted response (see com.tencent.smtt.sdk.WebView). The app
 * answers no page request itself, so it only names the type.
 */
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
}
