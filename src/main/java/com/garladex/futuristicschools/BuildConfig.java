package com.garladex.futuristicschools;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.schoolapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "SampleSchool";
  public static final int VERSION_CODE = 209;
  public static final String VERSION_NAME = "8.6.1";
  public static final String PAYU_MERCHANT_ID = "";
}
