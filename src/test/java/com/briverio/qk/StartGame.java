/*
 * Opens the app once from its launcher intent, then replays Unity's calls from a text file and
 * prints what each call caused. The splash is built from the launch intent, and the looper is
 * moved on by SPLASH_MILLIS so the splash's delayed callback starts the next activity.
 * MainActivity is then built from that started intent before any call runs. After each call, the
 * loop idles the main looper and prints only the log lines, toast or dialog that are new since the
 * previous call.
 */
package com.briverio.qk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.qk.lib.SdkFun;
import com.quicksdk.Payment;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.User;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/**
 * The start: opens the app from its launcher intent under Robolectric, its Android host, then plays
 * the Unity scripts' part. Each line "method json" of the calls file (-Dcalls=FILE, by default
 * src/test/resources/calls.txt) becomes SdkFun.method(json); what reaches Unity and the channel
 * SDK, and any toast or dialog shown, is printed. Run it with: mvn -B -ntp test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    /** Unity, and the channel SDK's sign-in and billing stand-ins. */
    private static final List<String> REPORTED = List.of(UnityPlayer.TAG, User.TAG, Payment.TAG);

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("app " + app.getClass().getSimpleName() + " launches " + launch.getComponent().getShortClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("splash finishing: " + splash.isFinishing() + ", opens " + next.getComponent().getShortClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();

        // seen counts log items already looked at, so each call prints only the lines it added.
        // toastSeen and dialogSeen hold the last ones printed and are compared by identity.
        int seen = 0;
        Object toastSeen = null;
        Object dialogSeen = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "src/test/resources/calls.txt")))) {
            // Splits at the first space only, so the JSON may itself contain spaces; a blank line
            // gives an empty name and is skipped.
            String[] call = line.trim().split(" ", 2);
            if (call[0].isEmpty()) {
                continue;
            }
            // A line that holds only a method name passes an empty string as its argument.
            String json = call.length > 1 ? call[1] : "";
            System.out.println("Unity > SdkFun." + call[0] + "(" + json + ")");
            // Looks up a public static SdkFun method that takes one String; an unknown name throws
            // NoSuchMethodException and ends the run.
            SdkFun.class.getMethod(call[0], String.class).invoke(null, json);
            // Idles so that work the call posted to the main thread runs and logs before the log
            // is read.
            shadowOf(getMainLooper()).idle();

            List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
            for (; seen < logs.size(); seen++) {
                ShadowLog.LogItem item = logs.get(seen);
                if (REPORTED.contains(item.tag)) {
                    System.out.println(item.tag + " < " + item.msg);
                }
            }
            // ShadowToast reports only the latest toast, so when one call shows two toasts, only
            // the second is printed.
            if (ShadowToast.getLatestToast() != toastSeen) {
                toastSeen = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog != dialogSeen) {
                dialogSeen = dialog;
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
            }
        }
    }
}
