/*
 * Stand-in for the Facebook SDK's user profile (a sign-in service: the real SDK fetches it from
 * Facebook's servers, which cannot be reached here). The current profile stays null unless set
 * through setCurrentProfile, as a test may do; a change is told at once to every ProfileTracker
 * that is tracking. The picture is the profile's link URI (none is fetched), the size unused.
 */
package com.facebook;

import android.net.Uri;

import java.util.ArrayList;

public class Profile {

    private static Profile sCurrent;

    private final String mId;
    private final String mName;
    private final Uri mLinkUri;

    public Profile(String id, String firstName, String middleName, String lastName, String name,
                   Uri linkUri) {
        mId = id;
        mName = name;
        mLinkUri = linkUri;
    }

    public static Profile getCurrentProfile() {
        return sCurrent;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = sCurrent;
        sCurrent = profile;
        if (old != profile) {
            for (ProfileTracker tracker : new ArrayList<>(ProfileTracker.sTracking)) {
                tracker.onCurrentProfileChanged(old, profile);
            }
        }
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return mLinkUri != null ? mLinkUri : Uri.EMPTY;
    }
}
