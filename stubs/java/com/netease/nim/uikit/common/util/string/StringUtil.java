/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): its string helper,
 * here the md5 digest (lower-case hex) that the app sends for passwords, the app's own.
 */
package com.netease.nim.uikit.common.util.string;

import com.zendaren.commonlib.util.StringUtils;

public class StringUtil {

    public static String makeMd5(String text) {
        return StringUtils.md5(text);
    }
}
