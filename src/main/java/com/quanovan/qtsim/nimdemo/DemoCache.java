/*
 * Holds process-wide login and notification state in static fields so any component can read it
 * without passing references around.
 */
package com.quanovan.qtsim.nimdemo;

import android.app.Notification;
import android.content.Context;
import android.util.SparseArray;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 用户信息缓存类
 */
public class DemoCache {
    private static Context context;

    // 用户信息
    private static String account;

    private static boolean mainTaskLaunching;

    private static StatusBarNotificationConfig notificationConfig;

    /**
     * Notifications kept by integer key; the same instance is returned, so callers change it
     * directly.
     */
    private static SparseArray<Notification> notifications = new SparseArray<Notification>();

    public static SparseArray<Notification> getNotifications() {
        return notifications;
    }

    /**
     * Only the account is reset; context, config and notifications remain.
     */
    public static void clear() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String a) {
        account = a;
        // Also pushes the account into NimUIKit so both stay in step.
        NimUIKit.setAccount(account);
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Stores the application context, so passing an Activity does not keep it alive through
        // this static field.
        DemoCache.context = context.getApplicationContext();
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        DemoCache.mainTaskLaunching = mainTaskLaunching;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }
}
