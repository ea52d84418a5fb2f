package com.renmevex.bnzpnew;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renmevex.bnzpnew";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normal";
  public static final int VERSION_CODE = 130;
  public static final String VERSION_NAME = "4.22.0";
  public static final String COMMIT_ID = "bea034119";

  public static final boolean ENABLE_FEATURE = true;
}
