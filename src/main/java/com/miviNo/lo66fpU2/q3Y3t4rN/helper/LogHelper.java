package com.miviNo.lo66fpU2.q3Y3t4rN.helper;

import android.util.Log;

/**
 * Logging for the SDK under one tag.
 */
public class LogHelper {

    private static final String TAG = "SDK";

    /**
     * Info level under the tag "SDK", so logcat can be filtered by that tag.
     */
    public static void printI(String msg) {
        Log.i(TAG, msg);
    }
}
