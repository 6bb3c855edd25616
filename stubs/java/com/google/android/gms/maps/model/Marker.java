/*
 * Stand-in for Play services' marker (the real maps need Google Play services): what the map
 * stand-in hands back for an added marker, which it does not draw.
 */
package com.google.android.gms.maps.model;

public class Marker {
}
