package com.zendaren.commonlib.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its host weakly, so pending messages do not keep a closed
 * screen alive; messages for a host that is gone are dropped.
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMessage(Message msg);
    }

    private final WeakReference<IHandler> mHost;

    public WeakHandler(IHandler host) {
        super(Looper.getMainLooper());
        mHost = new WeakReference<>(host);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler host = mHost.get();
        if (host != null) {
            host.handleMessage(msg);
        }
    }
}
