/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): its string helper,
 * here the md5 digest (lower-case hex) that the app sends for passwords.
 */
package com.netease.nim.uikit.common.util.string;

import java.security.MessageDigest;

public class StringUtil {

    public static String makeMd5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
