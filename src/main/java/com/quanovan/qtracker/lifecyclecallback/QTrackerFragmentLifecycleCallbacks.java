/*
 * Reports fragment page views from support-library lifecycle callbacks and from visibility changes
 * passed to onUserVisibleHint. A resume of a visible fragment, or a change to visible, sends
 * page-open events for the fragment, its parent and its visible children. A pause, or a change to
 * hidden, sends page-close events with a duration for the fragment and each child. A static map of
 * start times, keyed by class name plus a tag index, both stops repeated opens and supplies
 * durations. Subclasses get each sent event through two abstract hooks, and ActivityTracker reads
 * and resets the two public static fields.
 */
package com.quanovan.qtracker.lifecyclecallback;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quanovan.qtracker.QTracker;
import com.quanovan.qtracker.entity.EventEntity;

import java.util.HashMap;
import java.util.Map;

public abstract class QTrackerFragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    private final static String logTag = QTrackerFragmentLifecycleCallbacks.class.getSimpleName();
    /**
     * Start time in ms per fragment name. A present key means the page counts as open, and the key
     * is removed when its close event is sent.
     */
    private static Map<String, Long> fragmentStartTimes = new HashMap<>();
    /**
     * Set to the name of the fragment most recently closed; ActivityTracker clears it on an
     * Activity pause with no fragment resume since.
     */
    public static String currentFragmentName = "";
    /**
     * Set true on every resume attempt for a non-null fragment, even one that sends nothing;
     * ActivityTracker resets it to false.
     */
    public static boolean fragmentResumed = false;

    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentPreAttached(fm, f, context);
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentAttached(fm, f, context);
    }

    @Override
    public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentPreCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        super.onFragmentStarted(fm, f);
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
        super.onFragmentResumed(fm, fragment);
        // A fragment whose user-visible hint is false sends nothing here; onUserVisibleHint covers
        // it when it becomes visible.
        if (fm != null && fragment != null && fragment.getUserVisibleHint()) {
            uploadFragmentResumeEvent(fragment);
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment != null) {
                // If the parent is already in the start-time map, this call sends nothing, so the
                // parent is not reported twice.
                uploadFragmentResumeEvent(parentFragment);
            }
            if (fragment.getChildFragmentManager() != null && fragment.getChildFragmentManager().getFragments() != null
                    && fragment.getChildFragmentManager().getFragments().size() > 0) {
                for (Fragment childFragment : fragment.getChildFragmentManager().getFragments()) {
                    // Only children that report themselves visible are opened.
                    if (childFragment != null && childFragment.getUserVisibleHint()) {
                        uploadFragmentResumeEvent(childFragment);
                    }
                }
            }
        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment fragment) {
        super.onFragmentPaused(fm, fragment);
        // Pause does not check the visible hint: a fragment that was never opened has no map entry
        // and is skipped in uploadFragmentPauseEvent.
        if (fm != null && fragment != null) {
            uploadFragmentPauseEvent(fragment);
            if (fragment.getChildFragmentManager() != null && fragment.getChildFragmentManager().getFragments() != null
                    && fragment.getChildFragmentManager().getFragments().size() > 0) {
                for (Fragment childFragment : fragment.getChildFragmentManager().getFragments()) {
                    // Each child is closed whether visible or not; a child with no open entry
                    // sends nothing.
                    if (childFragment != null) {
                        uploadFragmentPauseEvent(childFragment);
                    }
                }
            }
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        super.onFragmentStopped(fm, f);
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        super.onFragmentSaveInstanceState(fm, f, outState);
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentDestroyed(fm, f);
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        super.onFragmentDetached(fm, f);
    }

    /**
     * 根据可见性上报进入或退出事件，
     * 可见时同时处理父 Fragment 和可见的子 Fragment，不可见时同时处理子 Fragment
     */
    public void onUserVisibleHint(FragmentManager fm, Fragment f, boolean visible) {
        // Passing true as the varargs flag changes only the debug log wording; the events sent
        // match those from the lifecycle callbacks.
        if (fm != null && f != null) {
            if (visible) {
                uploadFragmentResumeEvent(f, true);
                Fragment parentFragment = f.getParentFragment();
                if (parentFragment != null) {
                    uploadFragmentResumeEvent(parentFragment, true);
                }
                // isAdded is checked before the child fragment manager is used, so children are
                // walked only for a fragment attached to its host.
                if (f.isAdded() && f.getChildFragmentManager() != null && f.getChildFragmentManager().getFragments() != null
                        && f.getChildFragmentManager().getFragments().size() > 0) {
                    for (Fragment childFragment : f.getChildFragmentManager().getFragments()) {
                        if (childFragment != null && childFragment.getUserVisibleHint()) {
                            uploadFragmentResumeEvent(childFragment, true);
                        }
                    }
                }
            } else {
                uploadFragmentPauseEvent(f, true);
                if (f.isAdded() && f.getChildFragmentManager() != null && f.getChildFragmentManager().getFragments() != null
                        && f.getChildFragmentManager().getFragments().size() > 0) {
                    for (Fragment childFragment : f.getChildFragmentManager().getFragments()) {
                        if (childFragment != null) {
                            uploadFragmentPauseEvent(childFragment, true);
                        }
                    }
                }
            }
        }
    }


    /**
     * 上报事件
     *
     * @param isVisible 判断是 onFragmentResumed被调用还是setUserVisibleHint被调用
     */
    public void uploadFragmentResumeEvent(Fragment fragment, boolean... isVisible) {
        if (fragment != null) {
            String fragmentName = getFragmentName(fragment);
            // The flag is set before the duplicate check, so a call for a fragment that is already
            // open still counts as a fragment resume for ActivityTracker.
            fragmentResumed = true;
            // Only the first call per name opens the page. For example, a fragment resumed and
            // then made visible sends one open event, because the second call finds its key.
            if (!fragmentStartTimes.containsKey(fragmentName)) {
                fragmentStartTimes.put(fragmentName, System.currentTimeMillis());
                if (QTracker.getInstance().getBuilder().isDebug()) {
                    if (isVisible != null && isVisible.length > 0) {
                        Log.d(logTag, ">>>>" + fragmentName + "is Visible");
                    } else {
                        Log.d(logTag, ">>>>" + fragmentName + "onFragmentResumed");
                    }
                }
                QTracker.setCurrentPageId(fragmentName);
                EventEntity eventEntity = new EventEntity.EventBuider()
                        .setEventType(EventEntity.EVENT_TYPE_PAGE_OPEN)
                        .setCurrentId(fragmentName)
                        .builder();
                QTracker.getInstance().uploadEventNow(eventEntity);
                // Runs after uploadEventNow, and only when an open event was actually sent.
                onUploadFragmentResumeEvent(fragment);
            }
        }
    }

    /**
     * 上报退出事件
     */
    private void uploadFragmentPauseEvent(Fragment fragment, boolean... isVisible) {
        String fragmentName = getFragmentName(fragment);
        if (fragmentStartTimes.size() > 0 && fragmentStartTimes.containsKey(fragmentName)) {
            // Duration is now minus the stored start in ms; e.g. start 1000 and now 4500 gives
            // 3500.
            long duration = System.currentTimeMillis() - fragmentStartTimes.get(fragmentName);
            currentFragmentName = fragmentName;
            // Removing the entry makes a repeated pause do nothing and lets the next resume open
            // the page again.
            fragmentStartTimes.remove(fragmentName);
            if (QTracker.getInstance().getBuilder().isDebug()) {
                if (isVisible != null && isVisible.length > 0) {
                    Log.d(logTag, ">>>>" + fragmentName + " is UnVisible duration=" + duration);
                } else {
                    Log.d(logTag, ">>>>" + fragmentName + " onFragmentPaused duration=" + duration);
                }
            }
            EventEntity eventEntity = new EventEntity.EventBuider()
                    .setEventType(EventEntity.EVENT_TYPE_PAGE_CLOSE)
                    .setCurrentId(fragmentName)
                    .setDuration(duration)
                    .builder();
            QTracker.getInstance().uploadEventNow(eventEntity);
            onuploadFragmentPauseEvent(fragment);
        }
    }

    /**
     * Called after each page-open event, with the fragment opened; this may be a parent or child
     * of the fragment whose callback fired.
     */
    public abstract void onUploadFragmentResumeEvent(Fragment fragment);

    /**
     * Called after each page-close event, with the fragment that was closed.
     */
    public abstract void onuploadFragmentPauseEvent(Fragment fragment);

    /**
     * Builds the key used for every event and map entry: the fully qualified class name plus a
     * bracketed index. When the tag splits into more than three colon-separated parts, the fourth
     * part is used, otherwise 0. For example, tag "a:b:c:2" gives "Name[2]", while no tag gives
     * "Name[0]", so two untagged instances of one class share a key.
     */
    public static String getFragmentName(Fragment fragment) {
        String fragmentName;
        if (fragment == null) {
            fragmentName = "fragment_is_null";
        } else {
            String flagName = "[" + "0" + "]";
            if (!TextUtils.isEmpty(fragment.getTag()) && fragment.getTag().contains(":")) {
                String[] tagParts = fragment.getTag().split(":");
                if (tagParts.length > 3) {
                    flagName = "[" + tagParts[3] + "]";
                }
            }
            fragmentName = fragment.getClass().getName() + flagName;
        }
        return fragmentName;
    }
}
