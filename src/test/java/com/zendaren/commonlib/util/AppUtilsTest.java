package com.zendaren.commonlib.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppUtilsTest {

    @Test
    public void compareVersionReadsEachPartAsANumber() {
        assertTrue(AppUtils.compareVersion("1.9", "1.10") < 0);
        assertTrue(AppUtils.compareVersion("2.0.1", "2.0") > 0);
        assertEquals(0, AppUtils.compareVersion("1.2", "1.2.0"));
    }
}
