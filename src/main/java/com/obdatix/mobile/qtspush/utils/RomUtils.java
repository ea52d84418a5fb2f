/*
 * Guesses the device's vendor ROM from system properties read through SystemPropertyHelper with a
 * null default, so an absent property or a failed lookup counts as empty. The MIUI, EMUI and OPPO
 * checks return true when any of their listed properties is non-empty. Flyme counts as detected
 * through either of its two properties, or when android.os.Build has a public hasSmartBar method.
 */
package com.obdatix.mobile.qtspush.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class RomUtils {

    public static boolean isMIUI() {
        boolean result=false;

        String miui_version_code = SystemPropertyHelper.get("ro.miui.ui.version.code", null);
        String miui_version_name = SystemPropertyHelper.get("ro.miui.ui.version.name", null);
        String miui_internal_storage = SystemPropertyHelper.get("ro.miui.internal.storage", null);
        if (!TextUtils.isEmpty(miui_version_code)
                || !TextUtils.isEmpty(miui_version_name)
                || !TextUtils.isEmpty(miui_internal_storage)) {
            result = true;
        }
        return result;
    }

    public static boolean isEMUI() {
        boolean result=false;
        String emui_ver = SystemPropertyHelper.get("ro.build.version.emui", null);
        String hw_sysemui_ver = SystemPropertyHelper.get("ro.confg.hw_systemversion", null);
        if (!TextUtils.isEmpty(emui_ver) || !TextUtils.isEmpty(hw_sysemui_ver)) {
            result = true;
        }
        return result;
    }

    public static boolean isFlyme() {
        boolean result=false;

        // These flags are true when the property is absent, so the test below negates them.
        boolean flymeProductModel = TextUtils.isEmpty(SystemPropertyHelper.get("ro.meizu.product.model", null));
        boolean flymePublished = TextUtils.isEmpty(SystemPropertyHelper.get("ro.flyme.published", null));
        if (!flymeProductModel || !flymePublished) {//如果以上两个属性只要有一个存在，就返回true
            result = true;
        }
        // 再获取特定方法来判断
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws NoSuchMethodException rather than returning null, so reaching this
            // line already means the method exists.
            if (method != null) {
                result = true;
            }
        } catch (Exception e) {
            // ignore
        }

        return result;

    }

    public static boolean isOPPO(){
        return !TextUtils.isEmpty(SystemPropertyHelper.get("ro.build.version.opporom", null));
    }

}
