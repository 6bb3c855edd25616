/*
 * Stand-in for Play services' map-ready callback (the real maps need Google Play services; the
 * only served maps releases are androidx-based).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
