/*
 * Static device and package helpers. They read the app's version code, build and cache device
 * identifiers in the "qtsprf" preferences file, and check for or launch two other apps by fixed
 * package name. The two identifier methods share that file under separate keys. Each returns the
 * stored value when it is non-empty and otherwise computes and stores a new one.
 */
package com.obdatix.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.obdatix.common.util.log.AppLog;
import com.obdatix.lib.validate.StringUtils;

import java.util.List;
import java.util.UUID;

public class AppUtil {
    public static int getCurVersionCode(Context context) {
        PackageManager manager;
        PackageInfo info = null;
        // Returned unchanged when the package lookup throws, so callers get 21 rather than an
        // error.
        int version = 21;
        manager = context.getPackageManager(); // 获取包管理器
        try {
            // 通过当前的包名获取包的信息
            info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

            // 获取apk包的版本信息
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getIMEI(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A stored non-empty value is returned as is, so once written the identifier stays the
        // same across calls and app starts.
        String returnString = sharedPreferences.getString("deviceId", "");
        if (StringUtils.isEmpty(returnString)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                /*
                 * 拼接deviceId和androidId两个字段,
                 * 如果获取失败,用UUID生成一个
                 */
                String deviceId = "";
                String androidId = "";
                deviceId = telephonyManager.getDeviceId();
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Concatenation turns a null part into the text "null", e.g. a null device id with
                // android id abc gives "null~abc", which is non-empty and is kept.
                returnString = deviceId + "~" + androidId;
            } catch (Exception e) {
                e.printStackTrace();
                io.sentry.Sentry.capture(">>>> get IMEI error :" + e.getMessage());
            } finally {
                // Runs after success or failure. If the lookup threw before assigning, the value
                // is still empty, so the fallback "qts" plus the 32 hex digits of a dash-free UUID
                // (35 characters) is used.
                if (StringUtils.isEmpty(returnString)) {
                    returnString = "qts" + UUID.randomUUID().toString().replace("-", "");
                }
                // Saved on every path; apply writes asynchronously, and the cached value is what
                // later calls return.
                editor.putString("deviceId", returnString).apply();
            }
        }
        return returnString;
    }

    public static String getOriginIMEI(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("qtsprf", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String returnString = sharedPreferences.getString("originIMEI", "");
        if (StringUtils.isEmpty(returnString)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                returnString = telephonyManager.getDeviceId();
            } catch (Exception e) {
                // An empty value is stored on failure, and because empty counts as missing, the
                // next call tries the lookup again.
                returnString = "";
            } finally {
                editor.putString("originIMEI", returnString).apply();
            }
        }
        // The placeholder is only returned, never stored, so later calls do not treat it as a
        // cached value.
        if (StringUtils.isEmpty(returnString))
            returnString = "imei is empty";
        return returnString;
    }

    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Lists every installed package and compares names one by one; a null list counts as not
        // installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void launchWeixin(Context context) {
        try {
            // getLaunchIntentForPackage returns null when the package has no launch activity.
            // Anything startActivity then throws is caught and logged, so a failure shows nothing
            // to the user.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
        } catch (Exception e) {
            AppLog.e("AppUtil", "launchWeixin failed e=" + e.getMessage());
        }
    }

    public static void launchQQ(Context context) {
        try {
            // Same pattern as launchWeixin, with the other package name.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
        } catch (Exception e) {
            AppLog.e("AppUtil", "launchQQ failed e=" + e.getMessage());
        }
    }
}
