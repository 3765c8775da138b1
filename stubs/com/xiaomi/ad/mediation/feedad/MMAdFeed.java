/*
 * Stand-in for the ad SDK's feed ad loader (com.xiaomi.ad.mediation.feedad), which is not served
 * here. It serves the ads queued for its ad id with queueAd (only tests and the example call it),
 * and answers a load error when none is queued. Like a network SDK, it answers after load()
 * returns, on the main looper.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MMAdFeed {
    private static final Map<String, LinkedList<MMFeedAd>> QUEUED = new HashMap<>();

    private final String adId;

    public MMAdFeed(Context context, String adId) {
        this.adId = adId;
    }

    /** Queues an ad for the next load of adId. */
    public static void queueAd(String adId, MMFeedAd ad) {
        if (!QUEUED.containsKey(adId)) {
            QUEUED.put(adId, new LinkedList<MMFeedAd>());
        }
        QUEUED.get(adId).add(ad);
    }

    public void onCreate() {
    }

    /** Answers on the main looper with up to config.adCount queued ads, or an error when none is queued. */
    public void load(final MMAdConfig config, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LinkedList<MMFeedAd> queue = QUEUED.get(adId);
                List<MMFeedAd> ads = new ArrayList<>();
                while (queue != null && !queue.isEmpty() && ads.size() < config.adCount) {
                    ads.add(queue.poll());
                }
                if (ads.isEmpty()) {
                    MMAdError error = new MMAdError();
                    error.errorCode = -300;
                    error.errorMessage = "no ad for " + adId;
                    listener.onFeedAdLoadError(error);
                } else {
                    listener.onFeedAdLoaded(ads);
                }
            }
        });
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> list);

        void onFeedAdLoadError(MMAdError error);
    }
}
