/*
 * Stand-in for the Facebook SDK's profile tracker (a sign-in service, see Profile): tracks from
 * construction until stopTracking, and is told each change of the current profile.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {

    static final List<ProfileTracker> sTracking = new ArrayList<>();

    public ProfileTracker() {
        sTracking.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        sTracking.remove(this);
    }
}
