package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for the QuickSDK channel SDK's Payment, a billing service: it logs the order and the
 * role, and answers unpaid.
 */
public class Payment {

    public static final String TAG = "Payment";

    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.d(TAG, "pay " + orderInfo + " role " + gameRoleInfo);
        QuickSDK.getInstance().getPayNotifier().onFailed(null, orderInfo.getCpOrderID(), "unpaid: the stand-in channel takes no payment");
    }
}
