package com.obdatix.lib;

import android.support.v4.app.Fragment;

import com.quanovan.qtracker.lifecyclecallback.QTrackerFragmentLifecycleCallbacks;

/**
 * Fragment enter and exit tracking for a screen's fragments. The tracker base reports both
 * events; this app adds nothing to them.
 */
public class QtsFragmentLifecycleCallBacks extends QTrackerFragmentLifecycleCallbacks {

    @Override
    public void onUploadFragmentResumeEvent(Fragment fragment) {
    }

    @Override
    public void onuploadFragmentPauseEvent(Fragment fragment) {
    }
}
