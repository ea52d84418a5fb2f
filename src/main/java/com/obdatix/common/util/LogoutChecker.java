/*
 * Reports the user as logged out when the stored token is empty, and as logged in if reading the
 * token throws. Appending "" makes a null token the string "null", which does not count as empty.
 */
package com.obdatix.common.util;

import android.content.Context;

import com.obdatix.lib.validate.StringUtils;

public class LogoutChecker {
    public static boolean isLogout(Context context) {
        boolean isLogout;
        try {
            isLogout = StringUtils.isEmpty(DBUtil.getToken(context) + "");
        } catch (Exception e) {
            isLogout = false;
        }
        return isLogout;
    }
}
