/*
 * Stand-in for the Places SDK's autocomplete screen modes (a remote API that cannot be reached
 * here).
 */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    OVERLAY
}
