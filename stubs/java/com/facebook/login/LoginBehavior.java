/*
 * Stand-in for the Facebook SDK's choice of sign-in screen (a sign-in service that cannot be
 * reached here; no screen opens in this stand-in).
 */
package com.facebook.login;

public enum LoginBehavior {
    WEB_ONLY
}
