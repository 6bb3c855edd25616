/*
 * Derives the FileProvider authority from the app package name, so a.b becomes a.b.fileProvider.
 */
package com.zendaren.jibonweblibrary.provider;

import android.content.Context;
import android.support.v4.content.FileProvider;

public class YaoWebFileProvider extends FileProvider {
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileProvider";
    }
}
