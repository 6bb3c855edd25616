/*
 * Stand-in for the scanner's camera driver (a device, which this host lacks). The one camera is
 * held by one manager at a time, from openDriver to closeDriver; while previewing it delivers, on
 * request, a frame of what is in front of it: the bitmap given to setScene (nothing before that),
 * so a test can hold a code up to it.
 */
package com.melletix.conversation_lib.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    /** About 10 frames a second. */
    private static final long FRAME_MS = 100;
    private static CameraManager holder;
    private static Bitmap scene;
    private final Context context;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** What the camera sees from now on (null: nothing). */
    public static void setScene(Bitmap bitmap) {
        scene = bitmap;
    }

    public synchronized boolean isOpen() {
        return holder == this;
    }

    public synchronized void openDriver(SurfaceHolder surfaceHolder) throws IOException {
        if (holder != null && holder != this) {
            throw new RuntimeException("camera in use");
        }
        holder = this;
    }

    public synchronized void closeDriver() {
        if (holder == this) {
            holder = null;
        }
        previewing = false;
    }

    public synchronized void startPreview() {
        previewing = isOpen();
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    /** The next frame, a Bitmap or null, as message.obj of a message to handler. */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (previewing) {
            handler.sendMessageDelayed(handler.obtainMessage(message, scene), FRAME_MS);
        }
    }

    /** Where on screen a code is read: a centred square of 3/5 of the screen's width. */
    public Rect getFramingRect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int side = metrics.widthPixels * 3 / 5;
        int left = (metrics.widthPixels - side) / 2;
        int top = (metrics.heightPixels - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
