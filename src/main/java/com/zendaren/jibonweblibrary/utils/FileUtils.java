package com.zendaren.jibonweblibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * A new file for the camera's picture of a page upload, in the app's own pictures folder.
     */
    public static String getUpLoadImagePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "upload_" + System.currentTimeMillis() + ".jpg").getPath();
    }
}
