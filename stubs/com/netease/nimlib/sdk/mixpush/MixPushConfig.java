// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.mixpush.MixPushConfig: the vendor push
// keys (Xiaomi, Huawei) read from the manifest.
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;
    public String hwCertificateName;
}
