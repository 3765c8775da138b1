/*
 * Stand-in for the ad SDK's feed ad (com.xiaomi.ad.mediation.feedad), which is not served here.
 * registerView reports the ad shown and makes the click views report clicks.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd {
    private final String title;
    private final String description;
    private final MMAdImage icon;
    private final List<MMAdImage> imageList = new ArrayList<>();

    /** iconUrl and imageUrl may be null: no icon, no image. */
    public MMFeedAd(String title, String description, String iconUrl, String imageUrl) {
        this.title = title;
        this.description = description;
        this.icon = iconUrl == null ? null : new MMAdImage(iconUrl);
        if (imageUrl != null) {
            imageList.add(new MMAdImage(imageUrl));
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** @return the icon, or null */
    public MMAdImage getIcon() {
        return icon;
    }

    public List<MMAdImage> getImageList() {
        return imageList;
    }

    public void registerView(Context context, ViewGroup container, View customView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
                             final FeedAdInteractionListener listener, Object extra) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(MMFeedAd.this);
                }
            });
        }
        listener.onAdShown(this);
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
