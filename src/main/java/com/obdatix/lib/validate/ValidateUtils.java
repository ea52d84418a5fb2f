package com.obdatix.lib.validate;

import java.util.regex.Pattern;

/**
 * Format checks for contact input.
 */
public class ValidateUtils {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern MOBILE_STRICT = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern WECHAT = Pattern.compile("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$");
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,10}$");

    /**
     * Eleven digits starting with 1.
     */
    public static boolean checkMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Stricter than checkMobileNumber: the second digit must be 3 to 9, as in real mainland numbers.
     */
    public static boolean checkMobileNumberPower(String mobile) {
        return mobile != null && MOBILE_STRICT.matcher(mobile).matches();
    }

    /**
     * WeChat id: 6 to 20 letters, digits, '-' or '_', starting with a letter.
     */
    public static boolean checkWX(String wx) {
        return wx != null && WECHAT.matcher(wx).matches();
    }

    /**
     * QQ number: 5 to 11 digits, not starting with 0.
     */
    public static boolean checkQQ(String qq) {
        return qq != null && QQ.matcher(qq).matches();
    }
}
