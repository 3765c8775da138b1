/*
 * Stand-in for the channel SDK's sign-in service (com.xiaomi.gamecenter.sdk), which is not served
 * here. It holds only the members ChannelUtil calls and answers at once, with no server.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

/**
 * Entry point of the sign-in service: init, login, exit.
 */
public class MiCommplatform {
    private static final MiCommplatform sInstance = new MiCommplatform();
    private static int sLoginCode = 0;
    // Any code but 10001 keeps the game running.
    private static int sExitCode = 0;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    /** Code the next logins answer (0 = success); for tests and the example only. */
    public static void setLoginCode(int code) {
        sLoginCode = code;
    }

    /** Code the next exits answer; for tests and the example only. */
    public static void setExitCode(int code) {
        sExitCode = code;
    }

    public void onMainActivityDestory() {
    }

    public void requestPermission(Activity activity) {
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(sLoginCode, sLoginCode == 0 ? new MiAccountInfo("stub-uid") : null);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(sExitCode);
    }
}
