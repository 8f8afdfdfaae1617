package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the QuickSDK channel SDK's User, a sign-in service: login signs the player in at once
 * as a new guest account, with its own uid and token, and the role reports are logged.
 */
public class User {

    public static final String TAG = "User";

    private static final User instance = new User();

    private UserInfo userInfo;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        Log.d(TAG, "login");
        QuickSDK.getInstance().getLoginNotifier().onSuccess(signInGuest());
    }

    /**
     * What the player does in the channel's own menu: signs in another guest account.
     */
    public void switchAccount(Activity activity) {
        Log.d(TAG, "switchAccount");
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(signInGuest());
    }

    public void logout(Activity activity) {
        Log.d(TAG, "logout " + userInfo);
        userInfo = null;
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
        Log.d(TAG, "setGameRoleInfo " + gameRoleInfo + " isCreateRole=" + isCreateRole);
    }

    private UserInfo signInGuest() {
        userInfo = new UserInfo();
        userInfo.setUID("guest-" + UUID.randomUUID().toString().substring(0, 8));
        userInfo.setToken(UUID.randomUUID().toString());
        Log.d(TAG, "signed in " + userInfo);
        return userInfo;
    }
}
