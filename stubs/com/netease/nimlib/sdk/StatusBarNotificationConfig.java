// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.StatusBarNotificationConfig: the
// notification settings handed to NIMClient.updateStatusBarNotificationConfig; a notification opens
// notificationEntrance. The stand-in service sends no notifications.
package com.netease.nimlib.sdk;

import android.app.Activity;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {
    public Class<? extends Activity> notificationEntrance;
}
