/*
 * Compile-time constants for this library's build: application id, build type, an empty flavor,
 * version code, version name and a debug flag that is off.
 */
package com.obdatix.hotpatch.lib;

public final class AppBuildConfig {
  public static final String applicationId = "com.obdatix.hotpatch.lib";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 71;
  public static final String versionName = "4.10.2";
  public static final boolean debug = false;
}
