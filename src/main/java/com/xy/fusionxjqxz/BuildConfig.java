package com.xy.fusionxjqxz;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xy.xjqxz.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "仙剑奇侠传_xiaomiXiaomi";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.1.19";
  public static final String FLAVOR_app = "仙剑奇侠传_xiaomi";
  public static final String FLAVOR_channel = "xiaomi";
  public static final String appChannel = "xiaomi";
  public static final String cAppId = "YOUR_XIAOMI_APP_ID";
  public static final String cAppKey = "YOUR_XIAOMI_APP_KEY";
  public static final String cAppPublKey = "";
  public static final String cAppSecret = "";
  public static final String channelFlag = "xy";
  public static final String channelId = "6143143";
  public static final int exchangeRate = 10;
  public static final boolean fenbao = false;
  public static final String gameFlag = "xjqxz";
  public static final String gameId = "598";
  public static final String game_channel = "7001012004";
  public static final String game_opName = "xy3";
  public static final String game_pid = "7001001001";
  public static final String ginger = "one";
  public static final boolean isExit = true;
  public static final boolean isFaInit = false;
  public static final boolean isHWNewGame = true;
  public static final boolean isInit = true;
  public static final boolean isXYPlat = true;
  public static final String merchantName = "";
  public static final String payPackageName = "com.xy.xjqxz.mi";
  public static final String product_unit = "元";
}
