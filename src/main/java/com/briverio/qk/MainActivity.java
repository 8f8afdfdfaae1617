/*
 * Hosts the Unity player and connects the QuickSDK to it. onCreate sets the SDK screens to
 * portrait, registers every notifier, calls Sdk init with the product code and key, and then
 * forwards onCreate. Each lifecycle override logs, calls super, and then passes the same event to
 * Sdk. The notifiers turn SDK events into JSON strings sent to the Unity object
 * "SdkAndroidCallbackEntry". They also set the static flags in SdkFun that its init and login
 * methods read later, so the two classes share that state.
 */
package com.briverio.qk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.qk.lib.SdkFun;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

    public static final String TAG = "MainActivity";

    /**
     * Passed together with productKey to Sdk init in onCreate.
     */
    public static final String productCode = "YOUR_PRODUCT_CODE";

    public static final String productKey = "YOUR_PRODUCT_KEY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // SDK 界面使用竖屏
        QuickSDK.getInstance().setIsLandScape(false);

        // Notifiers are registered before init so that the init callback is already in place to
        // set SdkFun.m_isSdkInit when the SDK reports its result.
        initQkNotifiers();

        Sdk.getInstance().init(this, productCode, productKey);

        // Runs after init, so the SDK receives the activity's creation only once it has its
        // product code and key.
        Sdk.getInstance().onCreate(this);
    }

    @Override
    protected void onNewIntent(Intent i) {
        Log.d(TAG, "onNewIntent");
        super.onNewIntent(i);
        // Every lifecycle and intent override from here down calls super first, then hands the
        // same arguments, plus this activity where the Sdk method takes it, to the matching Sdk
        // method.
        Sdk.getInstance().onNewIntent(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onRestart() {
        Log.d(TAG, "onRestart");
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart");
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * 打开appUrl
     */
    public void loadInnerApp(String appUrl) {
        // Opens appUrl with ACTION_VIEW. Any exception, such as no activity that can handle the
        // URI, is caught and dropped, so the caller gets no signal that nothing opened.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appUrl));
            startActivity(intent);

        } catch (Exception e) {

        }
    }

    /**
     * 初始化所有的通知类
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                // SdkFun.init reads this flag when Unity asks, and reports "1" to onInit once it
                // is true.
                SdkFun.m_isSdkInit = true;
            }

            @Override
            public void onFailed(String message, String throwable) {
                // On failure the flag stays false, so a later SdkFun.init call reports "0".
                Toast.makeText(UnityPlayer.currentActivity,"SDK初始化失败:"+ message,Toast.LENGTH_LONG).show();
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // When userInfo is null, nothing at all is sent to Unity for this login.
                if (userInfo != null) {
                    // Clearing the flag makes the next SdkFun.login open the SDK login screen
                    // instead of replaying the stored user.
                    SdkFun.m_isSwitchAccount = false;


                    try {
                        // Sends, for example, {"result":"1","ChannelId":<channel
                        // type>,"ChannelUserId":<uid>,"token":<token>} to the Unity method
                        // onLogin.
                        JSONObject j = new JSONObject();
                        j.put("result", "1");
                        j.put("ChannelId",  Extend.getInstance().getChannelType());
                        j.put("ChannelUserId", userInfo.getUID());
                        j.put("token", userInfo.getToken());
                        UnityPlayer.UnitySendMessage("SdkAndroidCallbackEntry", "onLogin", j.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel");
                try {
                    JSONObject j = new JSONObject();
                    // Cancel and failure both send only {"result":"0"} to onLogin, so Unity cannot
                    // tell the two apart.
                    j.put("result", "0");
                    UnityPlayer.UnitySendMessage("SdkAndroidCallbackEntry", "onLogin", j.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String message, String throwable) {
                Log.d(TAG, message);
                try {
                    JSONObject j = new JSONObject();
                    j.put("result", "0");
                    UnityPlayer.UnitySendMessage("SdkAndroidCallbackEntry", "onLogin", j.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // A logout resets the switch flag and sends {"result":"4"} to Unity's onLogout.
                SdkFun.m_isSwitchAccount = false;



                try {

                    JSONObject j = new JSONObject();
                    j.put("result", "4");
                    UnityPlayer.UnitySendMessage("SdkAndroidCallbackEntry", "onLogout", j.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message, String throwable) {

            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    // A switch sets the flag and reports a logout ("4") to Unity. When Unity then
                    // calls SdkFun.login, it answers at once with the SDK's current user instead
                    // of showing the login screen.
                    SdkFun.m_isSwitchAccount = true;


                    try {
                        JSONObject j = new JSONObject();
                        j.put("result", "4");
                        UnityPlayer.UnitySendMessage("SdkAndroidCallbackEntry", "onLogout", j.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(String message, String throwable) {
            }
        }).setPayNotifier(new PayNotifier() {
            // None of the three payment outcomes sends a message to Unity.
            @Override
            public void onSuccess(String orderID, String consumOrderID, String error) {

            }

            @Override
            public void onFailed(String orderID, String consumOrderID, String error) {

            }

            @Override
            public void onCancel(String consumOrderID) {

            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Closes the Unity activity once the SDK confirms exit, whether exit came from the
                // SDK dialog or from SdkFun's own dialog.
                MainActivity.this.finish();

            }

            @Override
            public void onFailed(String message, String throwable) {

            }
        });
    }


}
