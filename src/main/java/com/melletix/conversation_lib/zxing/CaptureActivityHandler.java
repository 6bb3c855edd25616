/*
 * Runs the scan loop on this handler's thread. The constructor sets the reader's hints, starts the
 * preview and asks the camera manager for one frame tagged DECODE. Each DECODE message carries a
 * Bitmap frame. handleMessage either stops the preview and gives the result and frame to the
 * activity, or requests the next frame. Only one frame request is open at a time, so frames are
 * decoded one after another by a single shared reader.
 */
package com.melletix.conversation_lib.zxing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melletix.conversation_lib.activity.QRCodeActivity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * The scan: starts the camera's preview, reads each frame it delivers until one holds a code
 * (QR codes unless other formats are given), then hands the text and the frame to the activity.
 */
public final class CaptureActivityHandler extends Handler {
    private static final int DECODE = 1;
    private final QRCodeActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();

    public CaptureActivityHandler(QRCodeActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // An empty or null format list falls back to QR codes only. This put comes after putAll,
        // so it overrides any POSSIBLE_FORMATS already in baseHints.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(this, DECODE);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != DECODE) {
            return;
        }
        Bitmap frame = (Bitmap) message.obj;
        // A null frame counts as a failed read, so another frame is requested and the scan does
        // not end.
        Result result = frame == null ? null : decode(frame);
        if (result != null) {
            // The preview stops and queued DECODE messages are dropped before the activity gets
            // the result, so no further frame is decoded while it handles this one.
            quitSynchronously();
            activity.handleDecode(result, frame, 1f);
        } else {
            cameraManager.requestPreviewFrame(this, DECODE);
        }
    }

    private Result decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One int per pixel, so a 640x480 frame needs 307200 entries; getPixels fills them row by
        // row with a stride of width.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // decodeWithState keeps the hints set in the constructor, where a plain decode call
            // would replace them. A frame with no readable code throws ReaderException, which
            // becomes null.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs after both success and failure, clearing the reader's per-image state before
            // the next frame.
            reader.reset();
        }
    }

    /** Stops the preview and drops the frames on their way. */
    public void quitSynchronously() {
        cameraManager.stopPreview();
        removeMessages(DECODE);
    }
}
