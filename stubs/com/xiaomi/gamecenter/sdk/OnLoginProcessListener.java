/*
 * Stand-in for the channel SDK's sign-in service (com.xiaomi.gamecenter.sdk), which is not served
 * here: the login callback.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Told the login result code and, on success (0), the account.
 */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
