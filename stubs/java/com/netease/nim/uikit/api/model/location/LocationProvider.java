/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): what the app gives the
 * kit for places: the chat screen's location action asks it for a place to send, and a tapped
 * location message asks it to show that place.
 */
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

public interface LocationProvider {

    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
