// Stand-in for the com.app.install SDK (not served): the install hook the start calls with the
// Application. Nothing is installed here; the call is recorded (installedWith).
package com.app.install;

import android.content.Context;

public class AppInstaller {
    private static volatile Context installedWith;

    public static void install(Context context) {
        installedWith = context;
    }

    /** Stand-in: the context of the last install call, or null. */
    public static Context installedWith() {
        return installedWith;
    }
}
