/*
 * Passes error and info messages with the caller's tag straight to android.util.Log.
 */
package torsavan.work.com.admodel;

import android.util.Log;

/**
 * 日志工具，转给 android.util.Log。
 */
public class MLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
