/*
 * Stand-in for Play services' map coordinates (the real maps need Google Play services).
 * Serializable so that a Places stand-in result can carry it in an Intent.
 */
package com.google.android.gms.maps.model;

import java.io.Serializable;

public class LatLng implements Serializable {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
