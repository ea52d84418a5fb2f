/*
 * Constant build values for the login module: application id, release build type, empty flavor,
 * version code and name, and debug switched off.
 */
package com.obdatix.lib.lib_login;

public final class LoginConfig {
  public static final String APPLICATION_ID = "com.obdatix.lib.lib_login";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 130;
  public static final String VERSION_NAME = "4.22.0";
  public static final boolean DEBUG = false;
}
