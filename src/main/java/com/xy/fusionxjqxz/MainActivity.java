/*
 * Connects the game activity to the XYSdk singleton. Android lifecycle, permission, configuration,
 * focus, key and activity-result callbacks are forwarded to the SDK with this activity as context.
 * Public methods such as SDKLogin, SDKPay, the role calls and the praise calls turn the game's
 * string arguments into SDK requests. Results go back through the inherited sendCallback, which
 * gets a numeric string code and a JSON or empty string built here. The user listener is
 * registered in onCreate before init, and login and pay first check the XyConfig switches is_login
 * and is_pay.
 */
package com.xy.fusionxjqxz;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.cookiesjoy.pal.GameMainActivity;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.callback.XYCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.LogUtil;
import com.xy.mid_common.utils.XyUtil;
import com.ys.soul.Soul;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends GameMainActivity {
    /**
     * Keeps the bundle from onCreate so it can be passed to XYSdk.onCreate after super.onCreate
     * and init have run; it is null on a fresh start with no saved state.
     */
    private Bundle mSavedInstanceState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.e("SDKOnCreate");
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // The listener is attached before init, so it is already in place for any login, logout or
        // resume event the SDK reports from then on.
        XYSdk.getInstance().setUserListener(mUserListener);

        Soul.getUserAgent(getApplication());

        XYSdk.getInstance().init(this, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });

        // SDK onCreate runs last, after init has been started, and receives the same bundle the
        // framework passed in.
        XYSdk.getInstance().onCreate(this, mSavedInstanceState);
        LogUtil.e("SDKOnCreate");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On the way up (start, restart, resume), super runs first and the SDK call follows.
        XYSdk.getInstance().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        XYSdk.getInstance().onStart(this);
    }

    @Override
    protected void onPause() {
        // On the way down the SDK is told first and super runs after it; onDestroy below uses the
        // same order.
        XYSdk.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XYSdk.getInstance().onRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XYSdk.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        XYSdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        XYSdk.getInstance().onDestroy(this);
        LogUtil.e("SDKOnDestroy");
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XYSdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        XYSdk.getInstance().onConfigurationChanged(this, config);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        XYSdk.getInstance().onWindowFocusChanged(this, hasFocus);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        XYSdk.getInstance().onSaveInstanceState(this, outState);
    }


    /**
     * super.onBackPressed is not called, so back does not finish the activity by default; the SDK
     * alone decides what happens.
     */
    @Override
    public void onBackPressed() {
        Log.i("Main","onBackPressed");
        XYSdk.getInstance().onBackPressed(this);
    }

    //登录XY返回
    private UserListener mUserListener = new UserListener() {
        // Builds a JSON with the SDK user id, token and login time plus BuildConfig.game_channel
        // and gameId, and sends it under code 90001. A failing put is swallowed, and the partly
        // filled object is still sent.
        @Override
        public void loginSuccess(XYUserInfo xyInfo) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", xyInfo.id);
                jsonObject.put("token", xyInfo.token);
                jsonObject.put("time", xyInfo.loginTime);
                jsonObject.put("channel", BuildConfig.game_channel);
                jsonObject.put("gid", BuildConfig.gameId);
            } catch (Exception e) {
            }
            LogUtil.e("loginSuccess = " + jsonObject.toString());
            sendCallback("90001", jsonObject.toString());

        }

        @Override
        public void loginFail(int code, String msg) {
        }

        @Override
        public void logout() {
            LogUtil.e("logout = ");
            // Logout is reported under 90002 with an empty payload.
            sendCallback("90002", "");
        }

        @Override
        public void resume() {
            // Calls this activity's own onResume, which runs super.onResume and then
            // XYSdk.onResume.
            onResume();
        }
    };

    //登录
    public void SDKLogin() {

        Log.i("Main","SDKLogin");

        // An is_login value of "0" blocks login with a long toast. Any other value goes on to
        // XYSdk.login.
        if (XyConfig.is_login.equals("0")) {
            Toast.makeText(MainActivity.this, "该游戏已限制登陆了，谢谢！", Toast.LENGTH_LONG).show();
        } else {
            XYSdk.getInstance().login(this);
        }
    }

    //注销
    public void SDKLogout() {
        Log.i("Main","SDKLogout");
        XYSdk.getInstance().logout(this);
    }

    //支付
    public void SDKPay(String money, String gameUid, String roleName, String productId, String productName,
                       String roleId, String serverId, String orderId, String callbackUrl, String extra1,
                       String extra2, String serverName, String roleLevel, String reserved) {

        // Returns without any message when XyUtil.isFastClick reports a rapid repeat, so a quick
        // double tap does not start two recharges.
        if (XyUtil.isFastClick()) return;

        // An is_pay value of "0" shows a long toast and builds no order. Any other value builds a
        // PayInfo and calls recharge.
        if (XyConfig.is_pay.equals("0")) {
            Toast.makeText(this, "该游戏已限制支付，谢谢！", Toast.LENGTH_LONG).show();
        } else {
            // 支付
            PayInfo mInfo = new PayInfo();
            mInfo.money = money;
            mInfo.productId = productId;
            mInfo.productName = productName;
            mInfo.gameUid = gameUid;
            mInfo.orderId = orderId;
            mInfo.serverId = serverId;
            mInfo.serverName = serverName;
            mInfo.roleId = roleId;
            mInfo.roleName = roleName;
            mInfo.roleLevel = roleLevel;
            mInfo.callbackUrl = callbackUrl;
            // An extra1 that is null, empty or the literal text "null" becomes "". For example,
            // extra1 = "null" gives mInfo.extra1 = "". extra2 is passed through unchanged.
            if (TextUtils.isEmpty(extra1) || extra1.equals("null")) {
                mInfo.extra1 = "";
            } else {
                mInfo.extra1 = extra1;
            }
            mInfo.extra2 = extra2;

            XYSdk.getInstance().recharge(this, mInfo, new MidCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
    }

    //角色信息
    public void SDKLoginGame(String uid, String serverId, String roleId, String roleName, String serverName,
              String level, String reserved1, String reserved2, String reserved3, String createRoleTime, String reserved4) {
        // This method and the two below fill RoleInfo in the same way with uid, server, role,
        // level and createRoleTime. Only the XYSdk call differs: loadGameInfo here, createRoleInfo
        // and upgradeRoleInfo below.
        RoleInfo mInfo = new RoleInfo();
        mInfo.uid = uid;
        mInfo.serverId = serverId;
        mInfo.serverName = serverName;
        mInfo.roleId = roleId;
        mInfo.roleName = roleName;
        mInfo.level = level;
        mInfo.createRoleTime = createRoleTime;
        XYSdk.getInstance().loadGameInfo(this, mInfo);
    }

    //创建角色
    public void SDKCreateRole(String uid, String serverId, String roleId, String roleName, String serverName,
                                    String level, String reserved1, String reserved2, String reserved3, String createRoleTime, String reserved4) {
        RoleInfo mInfo = new RoleInfo();
        mInfo.uid = uid;
        mInfo.serverId = serverId;
        mInfo.serverName = serverName;
        mInfo.roleId = roleId;
        mInfo.roleName = roleName;
        mInfo.level = level;
        mInfo.createRoleTime = createRoleTime;
        XYSdk.getInstance().createRoleInfo(this, mInfo);
    }

    //升级
    public void SDKPlayerInfo(String uid, String serverId, String roleId, String roleName, String serverName,
                               String level, String reserved1, String reserved2, String reserved3, String createRoleTime, String reserved4) {
        RoleInfo mInfo = new RoleInfo();
        mInfo.uid = uid;
        mInfo.serverId = serverId;
        mInfo.serverName = serverName;
        mInfo.roleId = roleId;
        mInfo.roleName = roleName;
        mInfo.level = level;
        mInfo.createRoleTime = createRoleTime;
        XYSdk.getInstance().upgradeRoleInfo(this, mInfo);
    }

    //展示用户协议
    public void showUserAgrement() {
        XYSdk.getInstance().showUserAgrement(this);
        Log.e("xysdk", "SDKCallUserAgreement");
    }

    public void helpService(String uid, String sid, String roleName, String roleId) {
        Log.e("XYSDK","helpService SDKUid:"+uid+"||sid:"+sid+"||roleName:"+roleName+"||roleId:"+roleId);
        // The arguments are passed to the SDK in the same order they arrive, with the activity
        // last.
        XYSdk.getInstance().showHelpService(uid, sid, roleName, roleId, this);
    }

    //注销账号
    public void SDKShowCancelAccount() {
        XYSdk.getInstance().SDKShowCancelAccount(this);
        LogUtil.e("xysdk   SDKShowCancelAccount");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key press-down reaches the SDK, and its boolean decides whether the event
        // counts as consumed. Any other key returns false without calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return XYSdk.getInstance().onKeyDown(this, keyCode, event);
        }
        return false;
    }

    //回调监听方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XYSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }


    //成就上传SDK接口
    public void channlAchiEvement(String key, String value) {
        Log.e("xysdk", "channlAchiEvement");
        // The key and value go to the SDK unchanged.
        XYSdk.getInstance().channlAchiEvement(this, key, value);
    }

    public void getPraiseStatus(String json) {
        // The json argument is passed to the SDK as is. The status comes back through the
        // callback, not as a return value.
        XYSdk.getInstance().getPraiseStatus(this, json, new XYCallback() {

            @Override
            public void onFail(int code, String msg) {
                // On failure the SDK message is shown as a short toast, and the game gets no
                // callback.
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                Log.i("onSDKGetPraiseStatus", "获取状态失败");
            }

            @Override
            public void onSuccess(Bundle bundle) {
                // A null bundle gives isSubmitImage false, isGetGift false and status "0".
                // Otherwise missing boolean keys read as false and a missing FLAG_STATUS reads as
                // "0". For example, an empty bundle sends
                // {"isSubmitImage":false,"isGetGift":false,"status":"0"} under 90003.
                boolean isSubmitImage = false;
                if (bundle != null) {
                    isSubmitImage = bundle.getBoolean("FLAG_IS_SUBMIT_IMAGE");
                }
                boolean isGetGift = false;
                if (bundle != null) {
                    isGetGift = bundle.getBoolean("FLAG_IS_GET_GIFT");
                }
                String status = bundle != null ? bundle.getString("FLAG_STATUS", "0") : "0";

                JSONObject object = new JSONObject();
                try {
                    object.put("isSubmitImage", isSubmitImage);
                    object.put("isGetGift", isGetGift);
                    object.put("status", status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendCallback("90003", object.toString());
                Log.i("onSDKGetPraiseStatus", object.toString());
            }

        });
    }

    public void getPraiseLinkUrl() {
        XYSdk.getInstance().getPraiseLinkUrl(this, ChannelConfig.appChannel, new XYCallback() {

            @Override
            public void onFail(int code, String msg) {
                // On failure the game gets no callback, only the toast.
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                Log.i("onSDKGetPraiseLinkUrl", "打开评论页面失败");
            }

            @Override
            public void onSuccess(Bundle bundle) {
                String url = "";
                if (bundle != null) {
                    url = bundle.getString("FLAG_CHANNEL_LINK");
                }
                // A null bundle or an empty FLAG_CHANNEL_LINK ends here with no callback and no
                // message.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    // A chooser lets the user pick the app that opens the link. 90004 is sent only
                    // after startActivity returns. If anything in this block throws, the exception
                    // is only printed and no callback is sent.
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    // sendCallback is posted to the UI thread instead of being called straight
                    // from the SDK callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendCallback("90004", "");
                        }
                    });
                    Log.i("onSDKGetPraiseLinkUrl", "打开评论页面");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public void submitPraiseImage(String uid, String lvl, String pid, String vip, String sid, String path, String orderid) {
        Log.i("submitPraiseImage", "start");
        XYSdk.getInstance().submitPraiseImage(this, uid, lvl, pid, vip, sid, path, orderid, ChannelConfig.appChannel, new XYCallback() {
            // Both outcomes report under 90005, with {"succ":false} on failure or {"succ":true} on
            // success. Only success shows a toast, and it comes after the callback is sent.
            @Override
            public void onFail(int code, String msg) {
                JSONObject object = new JSONObject();
                try {
                    object.put("succ", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendCallback("90005", object.toString());
                Log.i("onSDKSubmitPraiseImage", object.toString());
            }

            @Override
            public void onSuccess(Bundle bundle) {
                JSONObject object = new JSONObject();
                try {
                    object.put("succ", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendCallback("90005", object.toString());
                Toast.makeText(MainActivity.this, "上传截图成功", Toast.LENGTH_SHORT).show();
                Log.i("onSDKSubmitPraiseImage", object.toString());
            }
        });
    }

    public void getPraiseGift(String uid, String lvl, String pid, String vip, String sid, String path, String orderid) {
        Log.i("getPraiseGift", "start");
        XYSdk.getInstance().getPraiseGift(this, uid, lvl, pid, vip, sid, path, orderid, ChannelConfig.appChannel, new XYCallback() {

            // Both outcomes report under 90006 with a succ flag. Unlike submitPraiseImage, the
            // success path shows its toast before sending the callback.
            @Override
            public void onFail(int code, String msg) {
                JSONObject object = new JSONObject();
                try {
                    object.put("succ", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("onSDKGetPraiseGift", object.toString());
                sendCallback("90006", object.toString());
            }

            @Override
            public void onSuccess(Bundle bundle) {
                JSONObject object = new JSONObject();
                try {
                    object.put("succ", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(MainActivity.this, "领取奖励成功", Toast.LENGTH_SHORT).show();
                Log.i("onSDKGetPraiseGift", object.toString());
                sendCallback("90006", object.toString());
            }
        });
    }
}
