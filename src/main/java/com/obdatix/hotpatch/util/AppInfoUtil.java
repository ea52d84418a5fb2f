package com.obdatix.hotpatch.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obdatix.hotpatch.entity.AppEntity;

public class AppInfoUtil {

    /**
     * The installed package's version name and code; null without a context or when the package
     * cannot be read.
     */
    public static AppEntity getVersionName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            AppEntity app = new AppEntity();
            app.versionName = info.versionName;
            app.versionCode = info.versionCode;
            return app;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
