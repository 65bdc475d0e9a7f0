package br.com.mellero.logidoc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "br.com.mellero.logidoc";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 118;
  public static final String VERSION_NAME = "3.4.24";
}
