package com.obdatix.base;

/**
 * Gives callers outside this package the one {@link AppManager}.
 */
public final class AppManagerHolder {
    private AppManagerHolder() {
    }

    public static AppManager getAppManager() {
        return AppManager.getAppManager();
    }
}
