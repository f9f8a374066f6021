package com.weltatra.ztdh.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.weltatra.ztdh.app";
  public static final String BUILD_TYPE = "release";
  public static final String UVERNAME = "41443936313731";
  public static final String OAK = "YOUR_OAK_KEY";
  public static final int VERSION_CODE = 330;
  public static final String VERSION_NAME = "3.3.0";
}
