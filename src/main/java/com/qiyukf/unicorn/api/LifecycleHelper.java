/*
 * Forwards Activity and fragment resume and pause events to the PageTracker singleton. Every
 * overload queues a Runnable on ApiExecutor instead of calling the tracker inline. The
 * initialization check runs inside that task, so it sees the state at run time rather than at call
 * time. Events whose task runs before UnicornServiceManager is initialized are dropped, not kept
 * for later.
 */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.app.Fragment;

import com.qiyukf.unicorn.track.PageTracker;
import com.qiyukf.unicorn.util.ApiExecutor;

public class LifecycleHelper {

    public static void onResume(final Activity activity) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, so an event queued before start can still be tracked
                // if start's task ran first.
                if (UnicornServiceManager.isInitialized()) {
                    PageTracker.getInstance().onResume(activity);
                }
            }
        });
    }

    /**
     * Support-library fragment variant; fragments carry a title because the tracker gets the page
     * name from this argument.
     */
    public static void onResume(final android.support.v4.app.Fragment fragment, final CharSequence title) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (UnicornServiceManager.isInitialized()) {
                    PageTracker.getInstance().onResume(fragment, title);
                }
            }
        });
    }

    /**
     * Same as the support overload, but for framework fragments.
     */
    public static void onResume(final Fragment fragment, final CharSequence title) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (UnicornServiceManager.isInitialized()) {
                    PageTracker.getInstance().onResume(fragment, title);
                }
            }
        });
    }

    /**
     * Activity variant with an explicit title in place of whatever the tracker derives from the
     * activity alone.
     */
    public static void onResume(final Activity activity, final CharSequence title) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (UnicornServiceManager.isInitialized()) {
                    PageTracker.getInstance().onResume(activity, title);
                }
            }
        });
    }

    /**
     * Pause overloads mirror the resume ones one for one, so each resume call should pair with the
     * matching pause form.
     */
    public static void onPause(final Activity activity) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (UnicornServiceManager.isInitialized()) {
                    PageTracker.getInstance().onPause(activity);
                }
            }
        });
    }

    public static void onPause(final android.support.v4.app.Fragment fragment, final CharSequence title) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (UnicornServiceManager.isInitialized()) {
                    PageTracker.getInstance().onPause(fragment, title);
                }
            }
        });
    }

    public static void onPause(final Fragment fragment, final CharSequence title) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (UnicornServiceManager.isInitialized()) {
                    PageTracker.getInstance().onPause(fragment, title);
                }
            }
        });
    }

    public static void onPause(final Activity activity, final CharSequence title) {
        ApiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (UnicornServiceManager.isInitialized()) {
                    PageTracker.getInstance().onPause(activity, title);
                }
            }
        });
    }
}
