package com.talvator.smart;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvator.smart";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "talvator";
  public static final int VERSION_CODE = 2132;
  public static final String VERSION_NAME = "2.1.3.2";
  public static final boolean showSplash = true;
  public static final boolean showContactUs = false;
  public static final String text_str = "general";
  public static final boolean showWechat = true;
  public static final int APPSN = 40;
  public static final String pcode = "talvator";
  public static final boolean showWechatNum = true;
  public static final String wxAppid = "YOUR_WX_APP_ID";
  public static final String wxAppSecret = "YOUR_WX_APP_SECRET";
  public static final String xiaomiId = "YOUR_XIAOMI_APP_ID";
  public static final String xiaomiKEY = "YOUR_XIAOMI_APP_KEY";
  public static final String accessId = "YOUR_ACCESS_ID";
  public static final String key = "YOUR_ACCESS_KEY";
}
