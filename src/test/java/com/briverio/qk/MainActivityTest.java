/*
 * Drives the app's activities under Robolectric and checks each SdkFun entry point by what it
 * leaves in the Android log. UnityPlayer.UnitySendMessage logs every answer sent to Unity, and
 * User, Payment, Sdk and QuickSDK log each call they get, so answers() and logs() read results
 * back from ShadowLog. Most tests start MainActivity first, call an SdkFun method as Unity's
 * scripts would, then idle the main looper before reading, because the work the call posts to the
 * main thread only runs then. resetState clears the static flags first, since static fields on
 * SdkFun and the QuickSDK singleton can carry over from one test to the next.
 */
package com.briverio.qk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.qk.lib.SdkFun;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Each job of the app, played as Unity's scripts and the channel's player would, read from what
 * reaches Unity and the SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A role report as Unity sends it to setExtendData, with every value a string; step createrole
     * is the one the tests expect to mark the role as new. Other tests derive variants with
     * String.replace, so the step text and each key must stay spelled exactly as here for those
     * replaces to match.
     */
    static final String ROLE = "{\"step\":\"createrole\",\"actorname\":\"Hero\",\"actorid\":\"42\","
            + "\"actorlevel\":\"7\",\"actorvip\":\"1\",\"actortoken\":\"500\",\"clubname\":\"Guild\","
            + "\"createtime\":\"1700000000\",\"levelmtime\":\"1700003600\",\"serverid\":\"3\",\"servername\":\"S3\"}";
    /**
     * An order as Unity sends it to pay, with product_price the one number. The replaces in
     * payWithAMissingKeyOrANonNumericPriceStartsNoPayment depend on the exact texts "product_name"
     * and :6, here.
     */
    static final String ORDER = "{\"product_actorid\":\"42\",\"product_id\":\"gem60\",\"product_price\":6,"
            + "\"product_order\":\"cp-1\",\"product_ext\":\"x\",\"product_name\":\"60 gems\","
            + "\"product_notifyurl\":\"\",\"product_notifyurl_params\":\"\"}";
    /**
     * The answer Unity is expected to get for an init before MainActivity exists, a failed init,
     * or a cancelled or failed login.
     */
    static final String FAILED = "{\"result\":\"0\"}";
    /**
     * The answer expected for each logout, including the one that a switch of account in the
     * channel's menu produces.
     */
    static final String LOGGED_OUT = "{\"result\":\"4\"}";

    /**
     * Kept from start() so that everyLifecycleEventReachesTheSdk can drive the same activity
     * through its later lifecycle steps.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Runs before each test; for example, m_isSdkInit left true by an earlier test would hide the
     * result 0 that initAnswersZeroBeforeInitAndAFailedInitShowsAToast expects.
     */
    @Before
    public void resetState() {
        SdkFun.m_isSdkInit = false;
        SdkFun.m_isSwitchAccount = false;
        QuickSDK.getInstance().setShowExitDialog(false);
    }

    /**
     * setup() runs MainActivity through create, start and resume. Until this is called,
     * SdkFun.init answers result 0, as initAnswersZeroBeforeInitAndAFailedInitShowsAToast checks.
     */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Runs every task already queued on the main looper; under Robolectric's paused looper, posted
     * work stays pending until this call.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Every message logged under tag so far in this test, oldest first.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The messages, in order, that reached Unity's SdkAndroidCallbackEntry for this method. */
    private static List<String> answers(String method) {
        // UnitySendMessage logs game object, method and message separated by spaces, so for
        // onLogin the line reads SdkAndroidCallbackEntry onLogin {"result":"1"}, and cutting the
        // prefix leaves only the JSON.
        String prefix = "SdkAndroidCallbackEntry " + method + " ";
        return logs(UnityPlayer.TAG).stream().filter(m -> m.startsWith(prefix))
                .map(m -> m.substring(prefix.length())).collect(Collectors.toList());
    }

    /**
     * Throws IndexOutOfBoundsException when Unity got no answer for method, which fails the
     * calling test instead of giving null.
     */
    private static String lastAnswer(String method) {
        List<String> answers = answers(method);
        return answers.get(answers.size() - 1);
    }

    /**
     * Like lastAnswer, this throws when nothing was logged under tag.
     */
    private static String last(String tag) {
        List<String> logs = logs(tag);
        return logs.get(logs.size() - 1);
    }

    /**
     * The launcher entry must be SplashActivity, and once SPLASH_MILLIS of looper time pass, the
     * splash must open MainActivity and finish.
     */
    @Test
    public void launcherOpensSplashThatGivesWayToMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Moving the looper clock by exactly SPLASH_MILLIS runs the onSplashStop call that
        // QuickSdkSplashActivity.onCreate posts with that delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void initAnswersOneOnceTheSdkIsInitialised() {
        start();
        SdkFun.init("{}");
        idle();
        assertEquals("{\"result\":\"1\"}", lastAnswer("onInit"));
        // get(0) means setIsLandScape false must be the first thing QuickSDK logged in this test.
        assertEquals("setIsLandScape false", logs(QuickSDK.TAG).get(0));
    }

    @Test
    public void initAnswersZeroBeforeInitAndAFailedInitShowsAToast() {
        // No MainActivity has been built yet, so the expected answer is result 0.
        SdkFun.init("{}");
        idle();
        assertEquals(FAILED, lastAnswer("onInit"));

        MainActivity activity = start();
        // Cleared after start so the check below can show that the failed init leaves the flag
        // false.
        SdkFun.m_isSdkInit = false;
        // Sdk.init routes an empty product code or key to the init notifier's onFailed, whose
        // toast text the next line matches.
        Sdk.getInstance().init(activity, "", "");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("SDK初始化失败:"));
        assertFalse(SdkFun.m_isSdkInit);
    }

    @Test
    public void loginAnswersTheSignedInUser() throws JSONException {
        start();
        SdkFun.login("{}");
        idle();
        // User.login signs in a fresh guest with a random uid and token, so the expected values
        // are read back from User.getInstance() after the call instead of being fixed.
        JSONObject answer = new JSONObject(lastAnswer("onLogin"));
        UserInfo user = User.getInstance().getUserInfo();
        assertEquals("1", answer.getString("result"));
        assertEquals(Extend.getInstance().getChannelType(), answer.getInt("ChannelId"));
        assertEquals(user.getUID(), answer.getString("ChannelUserId"));
        assertEquals(user.getToken(), answer.getString("token"));
    }

    @Test
    public void cancelledOrFailedLoginAnswersZero() {
        start();
        // Calls the login notifier set during start() directly, as the channel would on a cancel
        // and then a failure; the two answers must arrive in that order.
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        QuickSDK.getInstance().getLoginNotifier().onFailed("denied", "");
        assertEquals(List.of(FAILED, FAILED), answers("onLogin"));
    }

    @Test
    public void logoutAnswersFourAndClearsTheSwitch() {
        MainActivity activity = start();
        // The switch answers the first of the two logouts, and SdkFun.logout answers the second;
        // after that, m_isSwitchAccount is expected to be false.
        User.getInstance().switchAccount(activity);
        SdkFun.logout("{}");
        idle();
        assertEquals(List.of(LOGGED_OUT, LOGGED_OUT), answers("onLogout"));
        assertFalse(SdkFun.m_isSwitchAccount);
    }

    @Test
    public void loginAfterSwitchAnswersTheNewUserWithoutOpeningLogin() throws JSONException {
        MainActivity activity = start();
        SdkFun.login("{}");
        idle();
        // The switch signs in a second guest, so the next login's uid must be that guest's, read
        // from User.getUserInfo() after the switch.
        User.getInstance().switchAccount(activity);
        assertEquals(LOGGED_OUT, lastAnswer("onLogout"));

        SdkFun.login("{}");
        idle();
        JSONObject answer = new JSONObject(lastAnswer("onLogin"));
        assertEquals(User.getInstance().getUserInfo().getUID(), answer.getString("ChannelUserId"));
        // User logs "login" once per User.login call, so a count of 1 means the second
        // SdkFun.login answered from the switched account without calling User.login again.
        assertEquals(1, logs(User.TAG).stream().filter("login"::equals).count());
    }

    @Test
    public void exitDialogConfirmExitsAndCancelStays() {
        MainActivity activity = start();
        SdkFun.exit("{}");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Title and message are fixed texts shown by the app; changing them there means changing
        // them here.
        assertEquals("退出", shadowOf(dialog).getTitle());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        // The negative button closes the dialog and keeps the activity; the positive button below
        // must finish it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        SdkFun.exit("{}");
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelWithItsOwnExitDialogExitsWithoutOurs() {
        // When the channel shows its own dialog, SdkFun.exit is expected to show none and finish
        // the activity once Sdk.exit answers success.
        QuickSDK.getInstance().setShowExitDialog(true);
        MainActivity activity = start();
        SdkFun.exit("{}");
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void roleReportGivesTheRoleToTheSdk() {
        start();
        SdkFun.setExtendData(ROLE);
        // Unity's next report, made before the main thread runs the first one, leaves it new.
        SdkFun.setExtendData(ROLE.replace("createrole", "enterserver"));
        idle();
        // Index 0 is the createrole report, which User logs before the later enterserver one.
        String report = logs(User.TAG).get(0);
        assertTrue(report, report.contains("GameRoleName=Hero"));
        assertTrue(report, report.contains("RoleCreateTime=1700000000"));
        // User.setGameRoleInfo logs isCreateRole last, so endsWith checks that flag alone.
        assertTrue(report, report.endsWith("isCreateRole=true"));
    }

    @Test
    public void roleReportOfAnotherStepIsNotNewAndAMissingKeySkipsIt() {
        start();
        SdkFun.setExtendData(ROLE.replace("createrole", "enterserver"));
        idle();
        // Renaming servername removes a key that the report needs, so this report must never reach
        // User; only the enterserver report, with isCreateRole false, is logged.
        SdkFun.setExtendData(ROLE.replace("\"servername\"", "\"name\""));
        idle();
        List<String> reports = logs(User.TAG);
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).endsWith("isCreateRole=false"));
    }

    @Test
    public void payHandsTheOrderAndTheReportedRoleToTheSdk() {
        start();
        // The reported role is kept and handed over with the order, which is why its GameRoleName
        // appears in the pay log line.
        SdkFun.setExtendData(ROLE);
        SdkFun.pay(ORDER);
        idle();
        String pay = last(Payment.TAG);
        assertTrue(pay, pay.contains("CpOrderID=cp-1"));
        // OrderInfo prints fields in the order they were set, so this text only matches if Count
        // is set just before Amount; the price 6 prints as the double 6.0.
        assertTrue(pay, pay.contains("Count=1, Amount=6.0"));
        assertTrue(pay, pay.contains("GameRoleName=Hero"));
    }

    @Test
    public void payWithAMissingKeyOrANonNumericPriceStartsNoPayment() {
        start();
        SdkFun.pay(ORDER.replace("\"product_name\"", "\"name\""));
        // The price "six" is text, not a number; neither this call nor the one above may reach
        // Payment.pay, which would log under Payment.TAG.
        SdkFun.pay(ORDER.replace(":6,", ":\"six\","));
        idle();
        assertTrue(logs(Payment.TAG).isEmpty());
    }

    @Test
    public void loadInnerAppOpensTheLinkAndCatchesAFailure() {
        MainActivity activity = start();
        activity.loadInnerApp("https://example.com/");
        // A null link must not throw out of loadInnerApp and must start nothing, so only the first
        // call leaves an intent.
        activity.loadInnerApp(null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/"), opened.getData());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void everyLifecycleEventReachesTheSdk() {
        MainActivity activity = start();
        controller.newIntent(new Intent());
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        controller.pause().stop().restart().destroy();
        // Keeps each message's first word, because onNewIntent and onActivityResult log details
        // after a space.
        List<String> events = logs(Sdk.TAG).stream().map(m -> m.split(" ")[0]).collect(Collectors.toList());
        assertTrue(events.toString(), events.containsAll(List.of("onCreate", "onStart", "onResume", "onNewIntent",
                "onActivityResult", "onPause", "onStop", "onRestart", "onDestroy")));
    }
}
