/*
 * Hands each WebView download to whichever app handles ACTION_VIEW for its URL, started from the
 * activity given at construction. Nothing happens once that softly held activity is collected or
 * finishing, and a missing handler is only logged.
 */
package com.zendaren.jibonweblibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

import java.lang.ref.SoftReference;

/**
 * WebView 下载监听器，交给系统打开下载链接
 */
public class ZendarenWebViewDownLoadListener implements DownloadListener {
    private static final String TAG = "YaoWebViewDownLoadListener";

    private SoftReference<Activity> mActivityReference;

    public ZendarenWebViewDownLoadListener(Activity activity) {
        mActivityReference = new SoftReference<Activity>(activity);
    }

    @Override
    public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
        if (mActivityReference == null || mActivityReference.get() == null || mActivityReference.get().isFinishing())
            return;
        Uri uri = Uri.parse(s);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mActivityReference.get().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
