/*
 * Reports Activity page views. On resume it records a start time, makes the Activity the current
 * page and sends a page-open event through uploadEventNow. On pause it sends a page-close event
 * carrying how long the Activity was resumed. Start times live in a static map keyed by the
 * component class name, so all instances of one Activity class share an entry. The pause step also
 * reads and resets the static fragment-tracking fields of QTrackerFragmentLifecycleCallbacks.
 */
package com.quanovan.qtracker.lifecyclecallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.quanovan.qtracker.QTracker;
import com.quanovan.qtracker.entity.EventEntity;

import java.util.HashMap;
import java.util.Map;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private final static String logTag = ActivityTracker.class.getSimpleName();
    /**
     * Resume time in milliseconds per Activity name. An entry is added on resume and removed on
     * pause, so a pause with no matching resume sends nothing.
     */
    private static Map<String, Long> activityStartTimes = new HashMap<>();
    /**
     * Name of the Activity most recently paused, not the one now on screen.
     */
    public static String currentActivityName = "";

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        /**
         * 上报打开事件
         */
        String activityName = getActivityName(activity);
        if (QTracker.getInstance().getBuilder().isDebug()) {
            Log.d(logTag, ">>>>onActivityResumed:" + activityName);
        }
        QTracker.setCurrentPageId(activityName);
        // Overwrites any earlier time for the same name, so a second resume without a pause
        // restarts the timer.
        activityStartTimes.put(activityName, System.currentTimeMillis());
        EventEntity eventEntity = new EventEntity.EventBuider()
                .setEventType(EventEntity.EVENT_TYPE_PAGE_OPEN)
                .setCurrentId(activityName)
                .builder();
        QTracker.getInstance().uploadEventNow(eventEntity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

        /**
         * 上报退出事件
         */
        String activityName = getActivityName(activity);
        if (activityStartTimes.size() > 0 && activityStartTimes.containsKey(activityName)) {
            long duration = 0;
            // If the clock has moved back, duration stays 0 instead of going negative; e.g. start
            // 5000 and now 4990 gives 0.
            if (System.currentTimeMillis() > activityStartTimes.get(activityName)) {
                duration = System.currentTimeMillis() - activityStartTimes.get(activityName);
            }
            currentActivityName = activityName;
            /**
             * 没有 Fragment 恢复过则清空当前 Fragment 名称，否则重置标记
             */
            if (!QTrackerFragmentLifecycleCallbacks.fragmentResumed) {
                QTrackerFragmentLifecycleCallbacks.currentFragmentName = "";
            } else {
                QTrackerFragmentLifecycleCallbacks.fragmentResumed = false;
            }
            // The entry is removed before the event is sent, so a repeated pause for the same name
            // does nothing.
            activityStartTimes.remove(activityName);
            if (QTracker.getInstance().getBuilder().isDebug()) {
                Log.d(logTag, ">>>>onActivityPaused:" + activityName + " duration=" + duration);
            }
            EventEntity eventEntity = new EventEntity.EventBuider()
                    .setEventType(EventEntity.EVENT_TYPE_PAGE_CLOSE)
                    .setCurrentId(activityName)
                    .setDuration(duration)
                    .builder();
            QTracker.getInstance().uploadEventNow(eventEntity);
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Uses the fully qualified class name from the component. When the Activity or its component
     * is null it returns one fixed placeholder, so all such cases share a single map key.
     */
    public String getActivityName(Activity activity) {
        String activityName = "activity_or_activity.getComponentName()_is_null";
        if (activity != null && activity.getComponentName() != null) {
            activityName = activity.getComponentName().getClassName();
        }
        return activityName;
    }
}
