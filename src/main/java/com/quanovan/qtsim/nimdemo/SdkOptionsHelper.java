package com.quanovan.qtsim.nimdemo;

import android.app.Activity;
import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.File;

/**
 * Builds the options the IM SDK is started with.
 */
public class SdkOptionsHelper {

    /**
     * The default notification settings are kept in DemoCache; the first login saves them
     * (QtsSimManager). The SDK's notifications open the entrance screen, which reads the message
     * from its intent.
     */
    public static SDKOptions getSDKOptions(Context context, Class<? extends Activity> entrance) {
        SDKOptions options = new SDKOptions();

        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = entrance;
        DemoCache.setNotificationConfig(config);

        return options;
    }

    /**
     * The app's IM cache folder: on external storage when there is one, else in the app's own
     * cache.
     */
    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + "/nim";
    }
}
