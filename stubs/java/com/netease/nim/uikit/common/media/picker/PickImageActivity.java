/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): the screen behind
 * PickImageHelper. It asks the system for a picture and answers with a file of it ("file_path"),
 * cut to the middle and scaled to the size asked for, if any.
 */
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Starts the system picker only on a first create, so a recreated screen keeps waiting for the
 * pending answer; a refused pick or a failed decode or write answers RESULT_CANCELED with a null
 * path. A 400×300 picture asked for 100×100 is cut to its middle 300×300 (from x=50), then scaled.
 */
public class PickImageActivity extends Activity {
    static final String WIDTH = "width";
    static final String HEIGHT = "height";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                int width = getIntent().getIntExtra(WIDTH, 0);
                int height = getIntent().getIntExtra(HEIGHT, 0);
                if (bitmap != null && width > 0 && height > 0) {
                    int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                if (bitmap != null) {
                    File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    path = file.getPath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setResult(path == null ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra("file_path", path));
        finish();
    }
}
