/*
 * Fills the static XyConfig and ChannelConfig fields from BuildConfig and a few fixed values when
 * the application is created, then starts the XYSdk application layer. Later reads, such as
 * ChannelConfig.appChannel in MainActivity's praise calls, see these values. Attaching the base
 * context and configuration changes are also forwarded to the SDK after super.
 */
package com.xy.fusionxjqxz;

import android.content.Context;
import android.content.res.Configuration;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.ui.CommonApplication;
import com.ys.soul.Soul;

public class MyApp extends CommonApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        //配置配置参数
        XyConfig.gameId = BuildConfig.gameId;
        // fgameId is a fixed literal, not taken from BuildConfig, so changing the build flavor
        // does not change it.
        XyConfig.fgameId = "614";
        XyConfig.gameFlag = BuildConfig.gameFlag;
        //初始化控制
        XyConfig.isInit = BuildConfig.isInit;
        XyConfig.isFaInit = BuildConfig.isFaInit;
        //支付包名
        XyConfig.payPackageName = BuildConfig.payPackageName;

        //配置渠道包参数
        ChannelConfig.appChannel = BuildConfig.appChannel;
        ChannelConfig.cAppId = BuildConfig.cAppId;             //xiaomi
        ChannelConfig.cAppKey = BuildConfig.cAppKey;
        ChannelConfig.cAppSecret = BuildConfig.cAppSecret;
        ChannelConfig.cAppPublKey = BuildConfig.cAppPublKey;
        ChannelConfig.xyChannelId = BuildConfig.channelId;
        ChannelConfig.productUnit = BuildConfig.product_unit;
        ChannelConfig.ginger = BuildConfig.ginger;
        ChannelConfig.huawei_fenbao = BuildConfig.fenbao;
        ChannelConfig.isHWNewGame = BuildConfig.isHWNewGame;
        // screenOrientation is set directly here, not taken from BuildConfig.
        ChannelConfig.screenOrientation = 1;

        // Soul.litBonfire and initApplication come after every config assignment, so both run with
        // these fields already set.
        Soul.litBonfire(this, false);

        XYSdk.getInstance().initApplication(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The SDK is called after super, so the base context is already attached when it receives
        // this application.
        XYSdk.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XYSdk.getInstance().onConfigurationChanged(this, newConfig);
    }
}
