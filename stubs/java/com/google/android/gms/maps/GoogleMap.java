/*
 * Stand-in for Play services' map (the real one is drawn by Google Play services). Nothing is
 * drawn and no marker is kept: the map remembers only its camera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    private CameraPosition mCamera = new CameraPosition(2);

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }

    public void clear() {
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.position;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    /** There is no device position to show. */
    public void setMyLocationEnabled(boolean enabled) {
    }
}
