package com.solnenix.base4399;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.orange.org_player_new_alone756065.normal";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_online";
  public static final int VERSION_CODE = 10181009;
  public static final String VERSION_NAME = "1.0.181009";
  public static final String channelId = "866849";
  public static final String ditchSort = "866849";
  public static final String gameId = "756065";
  public static final boolean LOG_DEBUG = false;
}
