package com.netease.nim.demo.login;

import com.netease.nim.demo.DemoCache;

/**
 * The app's side of an IM logout: the running session's account is forgotten.
 */
public class LogoutHelper {

    public static void logout() {
        DemoCache.setAccount(null);
    }
}
