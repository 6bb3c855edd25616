/*
 * Stand-in for the Places SDK's autocomplete screen (it searches a remote API that cannot be
 * reached here). No such screen exists: the Intent that IntentBuilder builds names the action
 * ACTION and resolves to nothing. Whatever answers it (a test) returns the chosen Place in the
 * result's extra EXTRA_PLACE, which getPlaceFromIntent reads.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public class Autocomplete {

    public static final String ACTION = "com.google.android.libraries.places.widget.AUTOCOMPLETE";
    public static final String EXTRA_PLACE = "place";

    public static Place getPlaceFromIntent(Intent intent) {
        return (Place) intent.getSerializableExtra(EXTRA_PLACE);
    }

    public static class IntentBuilder {

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public Intent build(Context context) {
            return new Intent(ACTION);
        }
    }
}
