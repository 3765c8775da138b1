/*
 * Stand-in for the channel SDK's sign-in service (com.xiaomi.gamecenter.sdk), which is not served
 * here: the exit callback.
 */
package com.xiaomi.gamecenter.sdk;

/**
 * Told the exit result code (10001: the user quits the game).
 */
public interface OnExitListner {
    void onExit(int code);
}
