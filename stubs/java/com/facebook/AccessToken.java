/*
 * Stand-in for the Facebook SDK's access token (a sign-in service: the real SDK signs in through
 * Facebook's servers, which cannot be reached here). Nothing signs anyone in: the current token
 * stays null unless set through setCurrentAccessToken, as a test may do.
 */
package com.facebook;

public class AccessToken {

    private static AccessToken sCurrent;

    private final String mToken;

    public AccessToken(String accessToken, String applicationId, String userId) {
        mToken = accessToken;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrent = accessToken;
    }

    public String getToken() {
        return mToken;
    }
}
