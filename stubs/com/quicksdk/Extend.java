package com.quicksdk;

/**
 * Stand-in for the QuickSDK channel SDK's Extend: the channel that the app runs in.
 */
public class Extend {

    /** The stand-in channel's type. */
    public static final int CHANNEL_TYPE = 0;

    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
