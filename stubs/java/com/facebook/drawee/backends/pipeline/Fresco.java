/*
 * Stand-in for Fresco's pipeline entry point (the real library needs native image libraries that
 * this host cannot load). The app only calls initialize; nothing in the app draws through Fresco.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    public static void initialize(Context context) {
    }
}
