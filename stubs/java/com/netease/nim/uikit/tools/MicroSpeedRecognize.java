/*
 * Stand-in for the app's speech recorder and recogniser in the IM UI kit (a microphone and a
 * speech service, neither of which is here). start makes an empty recording file; stop reports
 * what the "microphone" heard, which a test puts in speech (nothing by default), to the content
 * listener. The Callables given to start and stop are called once the step is done.
 */
package com.netease.nim.uikit.tools;

import android.app.Activity;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public class MicroSpeedRecognize {

    public interface OnContentChangeListener {
        void onContentChange(String content);
    }

    /** What is said into the microphone; null or empty: silence. For tests. */
    public static String speech;

    private File file;
    private OnContentChangeListener listener;

    public void init(Activity activity) {
        file = new File(activity.getCacheDir(), "speech_" + System.nanoTime() + ".aac");
    }

    public boolean isInit() {
        return file != null;
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        this.listener = listener;
    }

    public void start(Callable callable) {
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        call(callable);
    }

    public void stop(Callable callable) {
        if (listener != null && !TextUtils.isEmpty(speech)) {
            listener.onContentChange(speech);
        }
        call(callable);
    }

    public void release() {
        listener = null;
    }

    public String getFilePath() {
        return file.getPath();
    }

    private static void call(Callable callable) {
        try {
            if (callable != null) {
                callable.call();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
