/*
 * Stand-in for the host game's own SDK (com.xstargame.sdk), which is not rebuilt here. It holds
 * only the members the ad part looks up by reflection; each logs what it received.
 */
package com.xstargame.sdk;

import android.util.Log;

/**
 * The game's log uploads and its engine check.
 */
public class U3dPlugin {
    static final String TAG = "xstargame";

    public static void upLogProgressGame(String key, String value) {
        Log.i(TAG, "upLogProgressGame " + key + " " + value);
    }

    public static void upLogProgress(String logCode, String errCode) {
        Log.i(TAG, "upLogProgress " + logCode + " " + errCode);
    }

    /**
     * The game is not a Cocos one.
     */
    public static boolean getIsCocos() {
        Log.i(TAG, "getIsCocos false");
        return false;
    }
}
