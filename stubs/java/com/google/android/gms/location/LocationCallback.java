/*
 * Stand-in for Play services' location callback (the real one needs Google Play services).
 */
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
