package com.quicksdk.notifier;

/**
 * Stand-in for the QuickSDK channel SDK's answer to Payment.pay.
 */
public interface PayNotifier {

    void onSuccess(String orderID, String consumOrderID, String error);

    void onFailed(String orderID, String consumOrderID, String error);

    void onCancel(String consumOrderID);
}
