/*
 * Stand-in for the X5 web engine's set-up class. The real one downloads its engine from its
 * vendor at run time; here the system WebView is the engine, so set-up finishes at once and
 * reports that the X5 core is not in use.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
