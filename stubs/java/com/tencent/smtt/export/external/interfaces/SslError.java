/*
 * Stand-in for the X5 engine's certificate error (see com.tencent.smtt.sdk.WebView). The app only
 * passes it along, so it carries nothing.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
