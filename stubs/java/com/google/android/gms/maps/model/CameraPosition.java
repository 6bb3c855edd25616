/*
 * Stand-in for Play services' camera position (the real maps need Google Play services): the zoom,
 * the one part the app reads.
 */
package com.google.android.gms.maps.model;

public class CameraPosition {

    public final float zoom;

    public CameraPosition(float zoom) {
        this.zoom = zoom;
    }
}
