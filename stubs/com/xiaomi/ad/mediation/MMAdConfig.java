/*
 * Stand-in for the ad SDK's request settings (com.xiaomi.ad.mediation), which is not served here.
 * Only the members the ad views set.
 */
package com.xiaomi.ad.mediation;

public class MMAdConfig {
    public int imageWidth;
    public int imageHeight;
    /** How many ads one load asks for. */
    public int adCount;
}
