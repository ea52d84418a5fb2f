package com.obdatix.common.util;

import android.text.TextUtils;

public class NumberUtil {

    /**
     * The number in the text, or 0 when the text is empty or no number.
     */
    public static double tryPaseDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
