package com.netease.nim.demo;

/**
 * The IM account of the running session (null when logged out of IM).
 */
public class DemoCache {

    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
