package com.obdatix.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * Whether the Alipay app is installed.
     */
    public static boolean checkAliPayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
