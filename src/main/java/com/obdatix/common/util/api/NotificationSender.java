package com.obdatix.common.util.api;

/**
 * The one UserApi client the app shares (blocking calls: run them off the main thread).
 */
public class NotificationSender extends UserApi {
    private static NotificationSender instance;

    public static synchronized NotificationSender getInstance() {
        if (instance == null) {
            instance = new NotificationSender();
        }
        return instance;
    }
}
