package com.quanovan.qtsim.nimdemo.common.util.app;

import android.content.Context;

/**
 * Holds the application context for the IM module. The first getInstance call sets it; later
 * calls return the same instance.
 */
public class AppContextManager {

    private static AppContextManager instance;

    private final Context context;

    private AppContextManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppContextManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppContextManager(context);
        }
        return instance;
    }
}
