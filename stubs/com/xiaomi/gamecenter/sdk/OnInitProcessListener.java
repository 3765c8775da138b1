/*
 * Stand-in for the channel SDK's sign-in service (com.xiaomi.gamecenter.sdk), which is not served
 * here: the init callback.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

/**
 * Told when init has finished and when the splash has ended.
 */
public interface OnInitProcessListener {
    void finishInitProcess(List<String> list, int code);

    void onMiSplashEnd();
}
