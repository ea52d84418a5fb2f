package com.obdatix.lib.validate;

import android.content.Context;

/**
 * dp to px as {@link ScreenUtil2} does it, under the name some callers use.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return ScreenUtil2.dp2px(context, dp);
    }
}
