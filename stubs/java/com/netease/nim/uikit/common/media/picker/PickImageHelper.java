/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): its image picker,
 * which hands the caller a picture as a file. PickImageActivity does the picking.
 */
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PickImageHelper {

    public static class PickImageOption {
        public boolean crop;
        public boolean multiSelect;
        public int cropOutputImageWidth;
        public int cropOutputImageHeight;
    }

    /**
     * The calling activity gets onActivityResult(requestCode, RESULT_OK, data) with the picture's
     * path in data's "file_path", or RESULT_CANCELED.
     */
    public static void pickImage(Context context, int requestCode, PickImageOption option) {
        Intent intent = new Intent(context, PickImageActivity.class);
        if (option.crop) {
            intent.putExtra(PickImageActivity.WIDTH, option.cropOutputImageWidth);
            intent.putExtra(PickImageActivity.HEIGHT, option.cropOutputImageHeight);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
