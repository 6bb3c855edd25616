/*
 * Stand-in for Play services' location client (the real one needs Google Play services and a
 * location device). There is no device: a request delivers no fix, unless a fix was put in
 * injectedFix, which every request then delivers once on the given looper.
 */
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class FusedLocationProviderClient {

    /** The fix that requests deliver; null (the default) delivers none. For tests. */
    public static Location injectedFix;

    FusedLocationProviderClient() {
    }

    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback,
                                       Looper looper) {
        final Location fix = injectedFix;
        if (fix == null) {
            return;
        }
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
            }
        });
    }
}
