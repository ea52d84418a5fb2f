/*
 * Builds a QtsConfig from the app's manifest meta-data. The Xiaomi app id, key and certificate
 * name and the Huawei certificate name go into a NIM MixPushConfig. The Huawei HMS app id and the
 * Xiaomi app id are also stored directly on QtsConfig. Any exception, such as an unknown package
 * or a missing meta-data bundle, is caught and printed, and the method then returns null, so
 * callers must check the result.
 */
package com.obdatix.mobile.qtspush.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.obdatix.mobile.qtspush.entity.QtsConfig;

public class PushConfigLoader {

    /**
     * 初始化云信配置
     */
    public static QtsConfig initNimPush(Context context) {
        QtsConfig qtsConfig = null;

        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, which throws here and leads to the
            // null result; a single absent key only leaves that field null.
            String xmAppId = applicationInfo.metaData.getString("com.xiaomi.mipush.client.appid");
            String xmAppKey = applicationInfo.metaData.getString("com.xiaomi.mipush.client.appkey");
            String xmCertificateName = applicationInfo.metaData.getString("com.xiaomi.mipush.client.certificatename");
            String hwCertificateName = applicationInfo.metaData.getString("com.huawei.hms.client.certificatename");
            String hmsAppId = applicationInfo.metaData.getString("com.huawei.hms.client.appid");

            MixPushConfig pushConfig = new MixPushConfig();
            pushConfig.xmAppId = xmAppId;
            pushConfig.xmAppKey = xmAppKey;
            pushConfig.xmCertificateName = xmCertificateName;
            pushConfig.hwCertificateName = hwCertificateName;

            qtsConfig = new QtsConfig();
            qtsConfig.mixPushConfig = pushConfig;
            qtsConfig.hmsAppId = hmsAppId;
            // The Xiaomi app id ends up in two places: inside the mix-push config and as miAppId.
            qtsConfig.miAppId = xmAppId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return qtsConfig;
    }

}
