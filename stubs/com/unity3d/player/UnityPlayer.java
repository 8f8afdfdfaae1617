/*
 * UnitySendMessage here only writes the game object, method and message to the log, whereas
 * Unity's own call delivers the message to that method on the named object in the running scene.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer, which no registry serves. It keeps the activity that
 * hosts the game and logs each message sent to Unity, in place of the game's scripts.
 */
public class UnityPlayer {

    public static final String TAG = "UnityPlayer";

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + " " + method + " " + message);
    }
}
