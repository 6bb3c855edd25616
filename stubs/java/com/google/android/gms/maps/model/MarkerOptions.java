/*
 * Stand-in for Play services' marker settings (the real maps need Google Play services). The map
 * stand-in draws no marker, so the settings are accepted and not kept.
 */
package com.google.android.gms.maps.model;

public class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        return this;
    }
}
