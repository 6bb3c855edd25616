/*
 * Stand-in for the Facebook SDK's activity-result router (a sign-in service that cannot be
 * reached here): no sign-in screen is ever opened, so no result is ever its own (false).
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
