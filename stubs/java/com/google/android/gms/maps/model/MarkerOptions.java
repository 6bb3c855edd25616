/*
 * Stand-in for Play services' marker settings (the real maps need Google Play services).
 */
package com.google.android.gms.maps.model;

public class MarkerOptions {

    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** Every marker of the stand-in map is shown. */
    public MarkerOptions visible(boolean visible) {
        return this;
    }
}
