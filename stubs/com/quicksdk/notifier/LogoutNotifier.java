package com.quicksdk.notifier;

/**
 * Stand-in for the QuickSDK channel SDK's answer to User.logout.
 */
public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String message, String throwable);
}
