/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): its collection check.
 */
package com.netease.nim.uikit.common;

import java.util.Collection;

public class CommonUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
