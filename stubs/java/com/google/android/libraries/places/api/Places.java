/*
 * Stand-in for the Places SDK's set-up (the real one needs Google Play services and a remote
 * API; the only served releases are androidx-based): remembers that it was initialized.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {

    private static boolean sInitialized;

    public static void initialize(Context context, String apiKey) {
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
