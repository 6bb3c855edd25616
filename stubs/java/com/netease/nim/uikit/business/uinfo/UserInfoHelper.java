/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): its user name lookup. The app
 * gives the kit no user profiles, so another user is shown by account.
 */
package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.api.NimUIKit;

public class UserInfoHelper {

    /** selfName for the logged-in account, else the account. */
    public static String getUserDisplayNameEx(String account, String selfName) {
        return account != null && account.equals(NimUIKit.getAccount()) ? selfName : account;
    }
}
