/*
 * Stand-in for the channel SDK's sign-in service (com.xiaomi.gamecenter.sdk), which is not served
 * here: the signed-in account.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * The account a successful login hands back.
 */
public class MiAccountInfo {
    private final String uid;

    public MiAccountInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
