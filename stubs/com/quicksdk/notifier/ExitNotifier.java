package com.quicksdk.notifier;

/**
 * Stand-in for the QuickSDK channel SDK's answer to Sdk.exit.
 */
public interface ExitNotifier {

    void onSuccess();

    void onFailed(String message, String throwable);
}
