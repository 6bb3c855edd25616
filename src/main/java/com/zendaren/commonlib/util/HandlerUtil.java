package com.zendaren.commonlib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One shared main-thread handler, installed by a screen while it lives and released after.
 */
public class HandlerUtil {

    private static Handler sHandler;

    public static void setHandler(Handler handler) {
        sHandler = handler;
    }

    public static Handler getHandler() {
        return sHandler;
    }

    /**
     * Drops whatever is still pending and forgets the handler.
     */
    public static void unInit() {
        if (sHandler != null) {
            sHandler.removeCallbacksAndMessages(null);
            sHandler = null;
        }
    }

    /**
     * A main-thread handler for the given screen; it keeps no reference to the screen.
     */
    public abstract static class MyHandler extends Handler {

        public MyHandler(Context context) {
            super(Looper.getMainLooper());
        }
    }

    public abstract static class MyRunnable implements Runnable {
    }
}
