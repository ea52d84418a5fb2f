// Stand-in for the customer-service SDK's com.qiyukf.unicorn.track.PageTracker: page visit tracking
// (LifecycleHelper); the stand-in accepts the events and keeps none.
package com.qiyukf.unicorn.track;

import android.app.Activity;
import android.app.Fragment;

public class PageTracker {
    private static final PageTracker instance = new PageTracker();

    public static PageTracker getInstance() {
        return instance;
    }

    public void onResume(Activity activity) {
    }

    public void onResume(Activity activity, CharSequence title) {
    }

    public void onResume(Fragment fragment, CharSequence title) {
    }

    public void onResume(android.support.v4.app.Fragment fragment, CharSequence title) {
    }

    public void onPause(Activity activity) {
    }

    public void onPause(Activity activity, CharSequence title) {
    }

    public void onPause(Fragment fragment, CharSequence title) {
    }

    public void onPause(android.support.v4.app.Fragment fragment, CharSequence title) {
    }
}
