/*
 * Stand-in for the ad SDK's error (com.xiaomi.ad.mediation), which is not served here.
 * Only the members the ad views read.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;
}
