package com.obdatix.common.constant;

/**
 * State of the running app that receivers outside the screens read.
 */
public class AppState {

    /**
     * Whether the main screen is running; when it is not, a tapped notification opens the app
     * first.
     */
    public static boolean isMainRunning;
}
