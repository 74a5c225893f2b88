// Stand-in for the channel SDK (sign-in, billing and channel services), which can't be had here:
// each call is logged through LogUtil; login signs in a guest, and pay always answers unpaid.
package com.xy.mid_common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.callback.XYCallback;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.LogUtil;

import java.io.File;
import java.util.UUID;

public class XYSdk {
    private static final XYSdk INSTANCE = new XYSdk();
    private static final String GUEST_ID = UUID.randomUUID().toString();

    private UserListener userListener;
    private boolean imageSubmitted;
    private boolean giftGot;

    public static XYSdk getInstance() {
        return INSTANCE;
    }

    public void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public void init(Activity activity, MidCallback callback) {
        LogUtil.e("init");
        callback.onSuccess(new Bundle());
    }

    public void initApplication(Application application) {
        LogUtil.e("initApplication");
    }

    public void attachBaseContext(Application application, Context base) {
        LogUtil.e("attachBaseContext");
    }

    public void onConfigurationChanged(Context context, Configuration config) {
        LogUtil.e("onConfigurationChanged");
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        LogUtil.e("onCreate");
    }

    public void onStart(Activity activity) {
        LogUtil.e("onStart");
    }

    public void onResume(Activity activity) {
        LogUtil.e("onResume");
    }

    public void onPause(Activity activity) {
        LogUtil.e("onPause");
    }

    public void onRestart(Activity activity) {
        LogUtil.e("onRestart");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        LogUtil.e("onNewIntent");
    }

    public void onStop(Activity activity) {
        LogUtil.e("onStop");
    }

    public void onDestroy(Activity activity) {
        LogUtil.e("onDestroy");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        LogUtil.e("onRequestPermissionsResult");
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        LogUtil.e("onWindowFocusChanged");
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        LogUtil.e("onSaveInstanceState");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.e("onActivityResult");
    }

    /** The SDK's exit: finishes the game. */
    public void onBackPressed(Activity activity) {
        LogUtil.e("onBackPressed");
        activity.finish();
    }

    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        LogUtil.e("onKeyDown");
        activity.finish();
        return true;
    }

    /** Signs in a guest: one id for the run, a fresh token each login, the time in seconds. */
    public void login(Activity activity) {
        XYUserInfo user = new XYUserInfo();
        user.id = GUEST_ID;
        user.token = UUID.randomUUID().toString();
        user.loginTime = String.valueOf(System.currentTimeMillis() / 1000);
        LogUtil.e("login " + user.id);
        userListener.loginSuccess(user);
    }

    public void logout(Activity activity) {
        LogUtil.e("logout");
        userListener.logout();
    }

    /** The billing stand-in: nothing is ever paid. */
    public void recharge(Activity activity, PayInfo info, MidCallback callback) {
        LogUtil.e("recharge orderId=" + info.orderId + " productId=" + info.productId + " money=" + info.money
                + " extra1=" + info.extra1 + " extra2=" + info.extra2);
        callback.onFail(-1, "unpaid");
    }

    public void loadGameInfo(Activity activity, RoleInfo info) {
        logRole("loadGameInfo", info);
    }

    public void createRoleInfo(Activity activity, RoleInfo info) {
        logRole("createRoleInfo", info);
    }

    public void upgradeRoleInfo(Activity activity, RoleInfo info) {
        logRole("upgradeRoleInfo", info);
    }

    private static void logRole(String report, RoleInfo info) {
        LogUtil.e(report + " uid=" + info.uid + " serverId=" + info.serverId + " serverName=" + info.serverName
                + " roleId=" + info.roleId + " roleName=" + info.roleName + " level=" + info.level
                + " createRoleTime=" + info.createRoleTime);
    }

    public void showUserAgrement(Activity activity) {
        LogUtil.e("showUserAgrement");
    }

    public void showHelpService(String uid, String sid, String roleName, String roleId, Activity activity) {
        LogUtil.e("showHelpService " + uid + " " + sid + " " + roleName + " " + roleId);
    }

    public void SDKShowCancelAccount(Activity activity) {
        LogUtil.e("SDKShowCancelAccount");
    }

    public void channlAchiEvement(Activity activity, String key, String value) {
        LogUtil.e("channlAchiEvement " + key + " " + value);
    }

    public void getPraiseStatus(Activity activity, String json, XYCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FLAG_IS_SUBMIT_IMAGE", imageSubmitted);
        bundle.putBoolean("FLAG_IS_GET_GIFT", giftGot);
        callback.onSuccess(bundle);
    }

    public void getPraiseLinkUrl(Activity activity, String channel, XYCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("FLAG_CHANNEL_LINK", "market://details?id=" + XyConfig.payPackageName);
        callback.onSuccess(bundle);
    }

    /** Succeeds, and marks the image submitted, when a file exists at path. */
    public void submitPraiseImage(Activity activity, String uid, String lvl, String pid, String vip, String sid,
                                  String path, String orderid, String channel, XYCallback callback) {
        if (path != null && new File(path).exists()) {
            imageSubmitted = true;
            callback.onSuccess(new Bundle());
        } else {
            callback.onFail(-1, "no image at " + path);
        }
    }

    /** Succeeds, and marks the gift got, once an image was submitted and the gift is not yet got. */
    public void getPraiseGift(Activity activity, String uid, String lvl, String pid, String vip, String sid,
                              String path, String orderid, String channel, XYCallback callback) {
        if (imageSubmitted && !giftGot) {
            giftGot = true;
            callback.onSuccess(new Bundle());
        } else {
            callback.onFail(-1, imageSubmitted ? "gift already got" : "no image submitted");
        }
    }
}
