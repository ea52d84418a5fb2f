/*
 * Compile-time build constants for the clock-in module: release build, debugging off, empty
 * flavor, and the same version code and name as BuildConfig.
 */
package com.renmevex.bnzpnew.clockIn;

public final class ClockInBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.renmevex.bnzpnew.clockIn";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 130;
    public static final String VERSION_NAME = "4.22.0";
}
