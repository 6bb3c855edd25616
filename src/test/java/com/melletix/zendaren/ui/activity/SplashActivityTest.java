package com.melletix.zendaren.ui.activity;

import android.os.Looper;

import com.zendaren.commonlib.appliaction.BaseApplication;
import com.zendaren.commonlib.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashPicksItsRouteAndCloses() {
        assertNotNull(BaseApplication.getInstance());
        assertTrue("meta-data read", AppUtils.isAppDebug());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
