package com.obdatix.lib.validate;

import android.content.Context;

/**
 * Same as {@link ScreenUtil2}, under the name some callers use.
 */
public class ScreenUtil {

    public static int dp2px(Context context, float dp) {
        return ScreenUtil2.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil2.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil2.getScreenHeight(context);
    }
}
