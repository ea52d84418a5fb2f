package com.quanovan.qtsim.nimdemo.config.preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.quanovan.qtsim.nimdemo.DemoCache;

/**
 * The user's IM notification settings, kept in preferences: whether notifications are on (on
 * until turned off) and the notification config saved at the first login.
 */
public class StatusConfigStore {
    private static final String KEY_NOTIFICATION_TOGGLE = "sb_notify_toggle";
    private static final String KEY_STATUS_CONFIG = "status_config";
    private static final String KEY_ENTRANCE = "status_config_entrance";

    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * @return the saved config, or null when none has been saved
     */
    @SuppressWarnings("unchecked")
    public static StatusBarNotificationConfig getStatusConfig() {
        SharedPreferences sp = getSharedPreferences();
        if (!sp.getBoolean(KEY_STATUS_CONFIG, false)) {
            return null;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        String entrance = sp.getString(KEY_ENTRANCE, null);
        if (entrance != null) {
            try {
                config.notificationEntrance = (Class<? extends Activity>) Class.forName(entrance);
            } catch (ClassNotFoundException e) {
                // the screen is gone from this version: notifications open no screen
            }
        }
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_STATUS_CONFIG, config != null);
        if (config != null && config.notificationEntrance != null) {
            editor.putString(KEY_ENTRANCE, config.notificationEntrance.getName());
        } else {
            editor.remove(KEY_ENTRANCE);
        }
        editor.apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("nim_status_config", Context.MODE_PRIVATE);
    }
}
