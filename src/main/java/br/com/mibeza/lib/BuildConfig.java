package br.com.mibeza.lib;

/**
 * Automatic generated BuildConfig class
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String VERSION_NAME= "15.8.40";
  public static final String LIBRARY_PACKAGE_NAME = "br.com.mibeza.lib";
  public static final String BUILD_TYPE = "debug";
}
