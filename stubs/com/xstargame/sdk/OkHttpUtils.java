/*
 * Stand-in for the host game's own SDK (com.xstargame.sdk), which is not rebuilt here: the
 * statistics upload GameUtil looks up by reflection. It logs what it received.
 */
package com.xstargame.sdk;

import android.content.Context;
import android.util.Log;

public class OkHttpUtils {
    public static void upLoadMdForSdk(Context context, String key, String value) {
        Log.i(U3dPlugin.TAG, "upLoadMdForSdk " + key + " " + value);
    }
}
