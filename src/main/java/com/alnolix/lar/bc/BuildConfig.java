package com.alnolix.lar.bc;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.alnolix.lar.bc";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "dx";
  public static final String VERSION_NAME = "006.00 230523";
}
