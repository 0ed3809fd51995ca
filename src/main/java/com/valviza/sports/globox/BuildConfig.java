package com.valviza.sports.globox;

public final class BuildConfig {

  public static final String APPLICATION_ID = "com.valviza.sports.globox";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String OAK = "YOUR_APP_KEY";

  public static final int VERSION_CODE = 2026031001;

  public static final String VERSION_NAME = "0.1.20";

  public static final String UTSVersion = "31314237393337";
}
