// Stand-in for the channel SDK's channel settings (the SDK can't be had here).
package com.xy.mid_common.config;

public class ChannelConfig {
    public static String appChannel;
    public static String cAppId;
    public static String cAppKey;
    public static String cAppSecret;
    public static String cAppPublKey;
    public static String xyChannelId;
    public static String productUnit;
    public static String ginger;
    public static boolean huawei_fenbao;
    public static boolean isHWNewGame;
    public static int screenOrientation;
}
