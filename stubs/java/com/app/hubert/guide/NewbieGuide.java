/*
 * Stand-in for NewbieGuide's entry point (the library is served by no registry): starts a guide
 * for an activity. See core.Controller for what showing one does.
 */
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
