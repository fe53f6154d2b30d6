package com.dordeza.pocketlifeworld;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dordeza.pocketlifeworld";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.200";
  public static final int VERSION_CODE = 1200;
}
