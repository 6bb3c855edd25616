package com.melletix.conversation_lib.zxing;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.melletix.personal_lib.utils.Utils;

/**
 * QR codes to show on screen.
 */
public class CodeCreator {
    private static final int SIZE = 400;

    /**
     * A 400x400 QR code of text, or null for empty text.
     */
    public static Bitmap createQRCode(String text) throws WriterException {
        return Utils.createQRImage(text, SIZE, SIZE);
    }
}
