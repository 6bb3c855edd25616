package com.melletix.zendaren;

import android.os.Looper;

import com.netease.nimlib.sdk.ImWorld;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs in this JVM, the app is pointed at it
 * (api.host), and each test starts from its seed state and an empty IM stand-in, with no screen
 * open.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.host", server.baseUrl());
        }
        server.reset();
        ImWorld.reset();
    }

    @After
    public void closeScreens() {
        ActivityManager.getScreenManager().popAllActivity();
    }

    /**
     * Runs the main looper until the app's HTTP client has no call in flight.
     */
    protected static void awaitCalls() throws Exception {
        await(() -> RetrofitHelper.mOkHttpClient.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (server answers arrive on other threads).
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
