/*
 * Fixed build values of the library; DEBUG parses to false, so any code branching on it takes the
 * non-debug path.
 */
package com.quanovan.qeventbus;

/**
 * Build constants of the library.
 */
public final class LibraryConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.quanovan.qeventbus";
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "0.8.1";
}
