/*
 * Tracks open activities in a list, newest last, behind one instance created lazily by
 * getScreenManager. Callers push activities. The pop methods remove them and finish any that are
 * not already finishing. getTopActivity reads the last entry, or null when the list is empty.
 */
package com.zendaren.commonlib.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stack of open activities, newest last.
 */
public class ActivityManager {

    private static ActivityManager instance;
    /**
     * Holds each pushed activity until one of the pop methods removes it.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    public static ActivityManager getScreenManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and closes it unless it is already finishing.
     */
    public void popActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // remove compares with equals, so if an activity was pushed twice only its first entry
        // goes.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void popActivity(String className) {
        // Loops over a copy, because popActivity removes from activityStack and would break
        // iteration of the list itself. The match is on the full class name, e.g.
        // "com.example.MainActivity", and closes every instance of that class.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().getName().equals(className)) {
                popActivity(activity);
            }
        }
    }

    public void popAllActivity() {
        // Loops over a copy for the same reason; each entry, duplicates included, is removed once,
        // so the list ends empty.
        for (Activity activity : new ArrayList<>(activityStack)) {
            popActivity(activity);
        }
    }

    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }
}
