package com.quanovan.qtsim;

public final class BuildConfig {
  public static final boolean debug = false;

  public static final String applicationId = "com.quanovan.qtsim";

  public static final String buildType = "release";

  public static final String flavor = "";

  public static final int versionCode = 31;

  public static final   String versionName = "0.9.1";
}
