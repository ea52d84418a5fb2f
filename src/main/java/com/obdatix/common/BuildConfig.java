package com.obdatix.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obdatix.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 130;
  public static final String VERSION_NAME = "4.22.0";
  public static final int BUILD_VERSION_CODE = 130;
  public static final String ENVIRONMENT = "PRODUCE";
}
