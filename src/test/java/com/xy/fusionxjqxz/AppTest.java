/*
 * Runs the app under Robolectric against stub SDK classes and checks what the game screen passes
 * to the channel SDK by reading the log lines those stubs write. Before each test a fresh
 * MainActivity is driven through create, start and resume, and afterwards the static login and pay
 * switches are set back to "1". sdk() returns the LogUtil lines in order, and callback() returns
 * the json last handed to sendCallback under a code, so every assertion compares plain strings.
 * The fast-click clock and the praise flags outlive a single test, so each flow that depends on
 * them stays inside one test.
 */
package com.xy.fusionxjqxz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.LogUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The jobs of shared/jobs.md, with MyApp made from the manifest and MainActivity started as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit makes a new instance of the test class for each test, so each test gets its own
     * controller and activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private MainActivity activity;

    @Before
    public void startGameScreen() {
        // setup() runs create, start, postCreate and resume, so the SDK calls made while the
        // screen opens are already logged when a test begins.
        activity = controller.setup().get();
    }

    @After
    public void reopenLoginAndPay() {
        // XyConfig's fields are static, so a "0" left by one test would keep login or pay closed
        // in every later test.
        XyConfig.is_login = "1";
        XyConfig.is_pay = "1";
    }

    /** The SDK's log lines, in order. */
    private static List<String> sdk() {
        List<String> lines = new ArrayList<>();
        // Only the message is kept, so lists can be compared directly with the expected call
        // names.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LogUtil.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The json of the last sendCallback with this code, or null when none was sent. */
    private static String callback(String code) {
        // The loop keeps overwriting json, so the last matching line wins, and a code that was
        // never sent leaves null.
        String json = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameMainActivity")) {
            // The trailing space stops one code matching a longer code that starts with it, and it
            // is cut away too. For example, "90002 " for an empty result gives "", not null.
            if (item.msg.startsWith(code + " ")) {
                json = item.msg.substring(code.length() + 1);
            }
        }
        return json;
    }

    @Test
    public void appStartFillsConfigThenStartsSoulAndSdk() {
        // The cast holds only if the manifest names MyApp as the application.
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertEquals("598", XyConfig.gameId);
        assertEquals("614", XyConfig.fgameId);
        assertEquals("com.xy.xjqxz.mi", XyConfig.payPackageName);
        assertEquals("xiaomi", ChannelConfig.appChannel);
        assertEquals("6143143", ChannelConfig.xyChannelId);
        assertEquals(1, ChannelConfig.screenOrientation);
        List<String> start = new ArrayList<>();
        // The Soul and LogUtil tags are merged here to check their order against each other, which
        // sdk() alone cannot show.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Soul") || item.tag.equals(LogUtil.TAG)) {
                start.add(item.msg);
            }
        }
        // Only the first three lines are checked, because opening the activity in setup logs more
        // lines after them.
        assertEquals(List.of("attachBaseContext", "litBonfire false", "initApplication"), start.subList(0, 3));
        // The start-up lines are cleared so that only the configuration change is left to check.
        ShadowLog.clear();
        app.onConfigurationChanged(new Configuration());
        assertEquals(List.of("onConfigurationChanged"), sdk());
    }

    @Test
    public void gameScreenStartInitsSdkBeforeItsOnCreate() {
        // Indexes 0 and 1 hold the app's attachBaseContext and initApplication lines, so the
        // screen's own calls start at index 2.
        assertEquals(List.of("SDKOnCreate", "init", "onCreate", "SDKOnCreate", "onStart", "onResume"),
                sdk().subList(2, 8));
    }

    @Test
    public void lifecycleAndSystemCallbacksReachSdk() {
        // The start-up lines are cleared so the list begins with the first lifecycle step below.
        ShadowLog.clear();
        // restart() produces onRestart followed by onStart; no onResume is expected, because the
        // controller is not resumed again.
        controller.pause().stop().restart().newIntent(new Intent()).saveInstanceState(new Bundle())
                .windowFocusChanged(true);
        activity.onConfigurationChanged(new Configuration());
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.onActivityResult(1, 0, null);
        controller.pause().stop().destroy();
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onNewIntent", "onSaveInstanceState",
                "onWindowFocusChanged", "onConfigurationChanged", "onRequestPermissionsResult", "onActivityResult",
                "onPause", "onStop", "onDestroy", "SDKOnDestroy"), sdk());
    }

    @Test
    public void backExitsThroughSdkAndOtherKeysReachNobody() {
        ShadowLog.clear();
        // A key other than back returns false and logs nothing.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // A back key that is released (ACTION_UP) is ignored too; only a back key pressed down
        // reaches the SDK.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(sdk().isEmpty());
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
        // A second activity is needed because the first one is already finishing.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void loginSendsUserWithChannelAndGame() throws Exception {
        // The stub signs in a guest with a random id and token and the time in seconds, so those
        // three fields are only checked for being non-empty.
        activity.SDKLogin();
        JSONObject user = new JSONObject(callback("90001"));
        assertFalse(user.getString("userid").isEmpty());
        assertFalse(user.getString("token").isEmpty());
        assertFalse(user.getString("time").isEmpty());
        // Channel and game id are compared exactly as given.
        assertEquals("7001012004", user.getString("channel"));
        assertEquals("598", user.getString("gid"));
    }

    @Test
    public void closedLoginShowsToastAndSendsNothing() {
        // "0" is the value that closes login.
        XyConfig.is_login = "0";
        activity.SDKLogin();
        assertEquals("该游戏已限制登陆了，谢谢！", ShadowToast.getTextOfLatestToast());
        assertNull(callback("90001"));
    }

    @Test
    public void logoutSendsEmptyResult() {
        activity.SDKLogout();
        // "" shows the callback was sent with an empty result; null would mean it was never sent.
        assertEquals("", callback("90002"));
    }

    /**
     * Only extra1 changes; "6", "p1" and "o1" come back in the log as money, productId and
     * orderId.
     */
    private void pay(String extra1) {
        activity.SDKPay("6", "uid1", "Li", "p1", "gems", "r1", "s1", "o1", "http://cb", extra1, "e2", "S1", "5", "x");
    }

    /** All SDKPay calls stay in this test, as the fast-click window outlives a test. */
    @Test
    public void payHandsOrderToSdkOncePerWindowUnlessClosed() {
        pay("a");
        // This call comes at the same clock reading as the last one, so it lands inside the
        // one-second fast-click window and never reaches recharge.
        pay("b");
        for (String extra1 : new String[] {null, "", "null"}) {
            // After exactly 1000 ms the fast-click check (gap < 1000) is false, so each of these
            // calls gets through.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            pay(extra1);
        }
        // null, "" and "null" all appear as an empty extra1, so the expected line ends "extra1=
        // extra2".
        String order = "recharge orderId=o1 productId=p1 money=6 extra1=";
        assertEquals(List.of(order + "a extra2=e2", order + " extra2=e2", order + " extra2=e2", order + " extra2=e2"),
                sdk().subList(8, sdk().size()));
        ShadowLog.clear();
        // The clock is moved on so that the fast-click guard cannot be what stops this call,
        // leaving the closed switch as the only reason.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        XyConfig.is_pay = "0";
        pay("a");
        assertEquals("该游戏已限制支付，谢谢！", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk().isEmpty());
    }

    @Test
    public void roleReportsReachTheirOwnSdkCall() {
        ShadowLog.clear();
        activity.SDKLoginGame("uid1", "s1", "r1", "Li", "S1", "5", "a", "b", "c", "100", "d");
        activity.SDKCreateRole("uid1", "s1", "r1", "Li", "S1", "5", "a", "b", "c", "100", "d");
        activity.SDKPlayerInfo("uid1", "s1", "r1", "Li", "S1", "5", "a", "b", "c", "100", "d");
        // Given the argument order (uid, serverId, roleId, roleName, serverName, level, …,
        // createRoleTime, …), only these seven values are reported, and "a", "b", "c" and "d" are
        // dropped.
        String role = " uid=uid1 serverId=s1 serverName=S1 roleId=r1 roleName=Li level=5 createRoleTime=100";
        assertEquals(List.of("loadGameInfo" + role, "createRoleInfo" + role, "upgradeRoleInfo" + role), sdk());
    }

    @Test
    public void agreementHelpCancelAndAchievementReachSdk() {
        ShadowLog.clear();
        activity.showUserAgrement();
        activity.helpService("uid1", "s1", "Li", "r1");
        activity.SDKShowCancelAccount();
        activity.channlAchiEvement("level", "5");
        // The cancel-account call is expected to log twice: once from the SDK and then a "xysdk"
        // line after it.
        assertEquals(List.of("showUserAgrement", "showHelpService uid1 s1 Li r1", "SDKShowCancelAccount",
                "xysdk   SDKShowCancelAccount", "channlAchiEvement level 5"), sdk());
    }

    @Test
    public void praiseLinkOpensBrowserChooserThenReports() {
        activity.getPraiseLinkUrl();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The stub builds the link from payPackageName, which the app start set to the package
        // checked in the first test.
        assertEquals(Uri.parse("market://details?id=com.xy.xjqxz.mi"), view.getData());
        assertEquals("", callback("90004"));
    }

    /** The praise flags last the run, so the whole flow stays in this test. */
    @Test
    public void praiseGiftNeedsSubmittedImageAndStatusTellsBoth() throws Exception {
        // Asking for the gift before any image is submitted fails.
        activity.getPraiseGift("uid1", "5", "p1", "0", "s1", "", "o1");
        assertEquals("{\"succ\":false}", callback("90006"));
        // A path with no file fails, so the status below still shows both flags false.
        activity.submitPraiseImage("uid1", "5", "p1", "0", "s1", "/no/such/shot.png", "o1");
        assertEquals("{\"succ\":false}", callback("90005"));
        activity.getPraiseStatus("{}");
        assertEquals("{\"isSubmitImage\":false,\"isGetGift\":false,\"status\":\"0\"}", callback("90003"));

        // The temporary file exists, so the stub accepts it as the submitted image.
        File shot = File.createTempFile("shot", ".png");
        shot.deleteOnExit();
        activity.submitPraiseImage("uid1", "5", "p1", "0", "s1", shot.getPath(), "o1");
        assertEquals("{\"succ\":true}", callback("90005"));
        // Now that an image is submitted, the first gift request succeeds.
        activity.getPraiseGift("uid1", "5", "p1", "0", "s1", shot.getPath(), "o1");
        assertEquals("{\"succ\":true}", callback("90006"));
        activity.getPraiseStatus("{}");
        assertEquals("{\"isSubmitImage\":true,\"isGetGift\":true,\"status\":\"0\"}", callback("90003"));
    }
}
