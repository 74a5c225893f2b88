// Stand-in for the channel SDK's game settings (the SDK can't be had here).
package com.xy.mid_common.config;

public class XyConfig {
    public static String gameId;
    public static String fgameId;
    public static String gameFlag;
    public static boolean isInit;
    public static boolean isFaInit;
    public static String payPackageName;
    /** "0" closes login or pay; anything else leaves them open. */
    public static String is_login = "1";
    public static String is_pay = "1";
}
