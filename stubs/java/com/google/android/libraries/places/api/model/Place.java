/*
 * Stand-in for the Places SDK's place (a remote API that cannot be reached here): an address and
 * its coordinates (null if unknown). Serializable so that an autocomplete result Intent carries it
 * (see widget.Autocomplete).
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class Place implements Serializable {

    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG
    }

    private final String mAddress;
    private final LatLng mLatLng;

    public Place(String address, LatLng latLng) {
        mAddress = address;
        mLatLng = latLng;
    }

    public String getAddress() {
        return mAddress;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }
}
