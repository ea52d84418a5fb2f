package com.obdatix.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open screens built on {@link BaseActivity}: each one adds itself in onCreate and
 * removes itself in onDestroy.
 */
public class AppManager {
    public static Stack<Activity> activityStack = new Stack<>();

    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every screen on the stack but the given one (which may be null or not on the stack).
     */
    public void finishAllActivity(Activity except) {
        // A copy is walked: finishing a screen removes it from the stack only later, in onDestroy.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && activity != except && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
