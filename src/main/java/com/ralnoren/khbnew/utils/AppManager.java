package com.ralnoren.khbnew.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities: each screen adds itself when created, so a screen can close the
 * top one, and restart/quit can close them all.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Takes a destroyed activity off the stack.
     */
    public void removeActivity(Activity activity) {
        // Drops the first matching entry. An activity that is not on the stack is ignored.
        activityStack.remove(activity);
    }

    /**
     * Takes the activity on top of the stack off it and finishes it.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // The top entry is taken as the current screen. It is finished only if it is not
            // already finishing.
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared only after the loop, because changing the stack while iterating over it throws
        // ConcurrentModificationException.
        activityStack.clear();
    }
}
