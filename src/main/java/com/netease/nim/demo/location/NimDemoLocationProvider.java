/*
 * Plugs MapActivity into the chat UI kit for places. requestLocation hands the kit's callback to
 * MapActivity.start so the user can pick a place. openMap starts MapActivity with the coordinates
 * and address as extras to show one.
 */
package com.netease.nim.demo.location;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.demo.location.activity.MapActivity;
import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * Places for the chat: picked on MapActivity, and shown there (display mode) from a location
 * message.
 */
public class NimDemoLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        MapActivity.start(context, callback);
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // longitude, latitude and address are the extra names MapActivity is started with here.
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }
}
