/*
 * Application class whose onCreate only runs QuickSdkApplication's own setup.
 */
package com.briverio.qk;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
