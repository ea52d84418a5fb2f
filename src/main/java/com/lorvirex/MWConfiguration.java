package com.lorvirex;

import android.content.Context;

/**
 * The analytics setup: the application context the analytics classes read device facts and
 * preferences through. Null until a configuration is made.
 */
public class MWConfiguration {

    private static Context context;

    public MWConfiguration(Context context) {
        MWConfiguration.context = context != null ? context.getApplicationContext() : null;
    }

    public static Context getContext() {
        return context;
    }
}
