/*
 * Stand-in for Play services' location entry point (the real one needs Google Play services on a
 * device): hands out the location client stand-in.
 */
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient();
    }
}
