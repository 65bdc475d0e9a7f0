package br.com.mellero.base;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "br.com.mellero.base";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "1.0";
}
