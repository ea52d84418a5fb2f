// Stand-in for the Walle channel reader (com.meituan.android.walle, not served). There is no signed
// APK to read the channel from here: the channel is the one the start put with setChannel, else the
// system property "walle.channel", else none (null).
package com.meituan.android.walle;

import android.content.Context;
import android.text.TextUtils;

public final class WalleChannelReader {
    private static volatile String channel;

    private WalleChannelReader() {
    }

    /** Stand-in: the channel getChannel gives from now on; null to fall back on the property. */
    public static void setChannel(String value) {
        channel = value;
    }

    public static String getChannel(Context context) {
        String value = channel;
        if (TextUtils.isEmpty(value)) {
            value = System.getProperty("walle.channel");
        }
        return TextUtils.isEmpty(value) ? null : value;
    }
}
