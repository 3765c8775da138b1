/*
 * Stand-in for the host game's own SDK (com.xstargame.sdk), which is not rebuilt here: the minors'
 * play-time check RealNameDialog looks up by reflection. It logs the call.
 */
package com.xstargame.sdk;

import android.app.Activity;
import android.util.Log;

public class ProtectChildren {
    public ProtectChildren() {
    }

    public void checkIsCanPlay(Activity activity) {
        Log.i(U3dPlugin.TAG, "checkIsCanPlay " + activity.getClass().getName());
    }
}
