package com.quanovan.qtsim.nimdemo.login;

import com.quanovan.qtsim.nimdemo.DemoCache;
import com.quanovan.qtsim.nimdemo.config.preference.LoginPreferences;

/**
 * The app side of the IM logout (after the SDK logout): the cached account is cleared and the
 * saved token dropped, so the next start does not log the old user back in.
 */
public class LogoutHelper {

    public static void logout() {
        DemoCache.clear();
        LoginPreferences.saveUserToken("");
    }
}
