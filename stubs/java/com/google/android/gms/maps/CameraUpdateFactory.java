/*
 * Stand-in for Play services' camera moves (the real maps need Google Play services). Nothing is
 * drawn, so only the zoom is kept.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(zoom));
    }
}
