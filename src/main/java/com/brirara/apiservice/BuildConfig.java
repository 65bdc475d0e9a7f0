package com.brirara.apiservice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brirara.apiservice";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1150;
  public static final String VERSION_NAME = "13.7.0";
  public static final String BUILD_DATE = "20221110";
}
