/*
 * Holds fixed build constants for this library: debug off, release build type, empty flavor, and
 * its version code and name.
 */
package com.selbevan.permissionapi;

public final class PermissionApiConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.selbevan.permissionapi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 121;
  public static final String VERSION_NAME = "1.2.1";
}
