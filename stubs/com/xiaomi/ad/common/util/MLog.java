/*
 * Stand-in for the ad SDK's log helper (com.xiaomi.ad.common.util.MLog), which is not served here.
 * Only the members the ad views call.
 */
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
