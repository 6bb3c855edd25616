package com.zendaren.commonlib.util.ShareUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.util.AppUtils;

public class SystemShareUtil {

    /**
     * Offers the text to the apps that can share it, from the screen on top.
     */
    public static void share(String text) {
        Intent chooser = chooser(text);
        Context context = ActivityManager.getScreenManager().getTopActivity();
        if (context == null) {
            context = AppUtils.getContext();
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * Offers the text to the apps that can share it, from this screen.
     */
    public static void share(String text, Activity activity) {
        activity.startActivity(chooser(text));
    }

    /**
     * The system's chooser of the apps that can send the text.
     */
    private static Intent chooser(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(intent, null);
    }
}
