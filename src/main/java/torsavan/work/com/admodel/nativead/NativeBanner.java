/*
 * Shows a single feed ad from MMAdFeed as a banner inside this RelativeLayout, picking a portrait
 * or landscape layout from the activity's orientation. The constructor inflates the layout, starts
 * loading at once and keeps the ad container hidden. A successful load reports ready, then
 * renderAd binds the first ad to the container, fills title, description and icon, and wires the
 * close button. Ad shows, clicks, errors and closes are forwarded to the given AdListener, which
 * is called directly and so must be non-null. Failures are also uploaded through
 * GameUtil.upLogProgressGame, tagged with id_2.
 */
package torsavan.work.com.admodel.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import torsavan.work.com.admodel.R;
import torsavan.work.com.admodel.util.GameUtil;

public class NativeBanner extends RelativeLayout {
    private MMAdFeed mmAdFeed;
    private String adId = "";
    /**
     * Used only as the suffix of the uploaded failure records, as "errorCode|id_2".
     */
    private String id_2 = "";//为了统计专用
    private String columnId = "0";//为了统计专用
    private AdListener adListener;
    View view;
    ImageView closeBtn,logoImageView;
    private Activity mActivity;
    /**
     * The inner view handed to the SDK as the ad view and as the only clickable area.
     */
    private ViewGroup mAdContent;// 广告布局容器
    private Context mContext;
    /**
     * The outer container; its visibility is the banner's shown or hidden state.
     */
    private ViewGroup mAdViewContainer;// 广告布局容器

    /**
     * @param context
     * @param activity
     * @param adId
     * @param adListener
     */
    public NativeBanner(Context context, Activity activity, String adId, String id_2, AdListener adListener) {
        this(context, activity, null, adId, id_2, adListener);
    }
    /**
     * layout to xml
     *
     * @param context
     * @param activity
     * @param attrs
     * @param adId
     * @param adListener
     */
    public NativeBanner(Context context, Activity activity, AttributeSet attrs, String adId, String id_2, AdListener adListener) {
        super(context, attrs, 0);
        this.mContext = context;
        this.mActivity = activity;
        this.adId = adId;
        this.id_2 = id_2;
        this.adListener = adListener;
        // Orientation is read once, at construction, so the chosen layout does not follow later
        // rotations.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            view = activity.getLayoutInflater().inflate(R.layout.native_banner_new_portrait, null);
        }else {
            view = activity.getLayoutInflater().inflate(R.layout.native_banner_new, null);
        }

        // These four lookups require both inflated layouts to define the same view ids.
        mAdContent = view.findViewById(R.id.view_ad_view);
        mAdViewContainer = view.findViewById(R.id.view_ad_container);
        closeBtn = view.findViewById(R.id.close_btn);
        logoImageView = view.findViewById(R.id.ad_logo);
        addView(view);
        //xml转view

        initData();

        // renderAd is the only place that makes the container visible again, once an ad has
        // arrived.
        mAdViewContainer.setVisibility(View.GONE);

    }


    private void initData() {
        loadAd();
    }

    /**
     * load Ad
     */
    public void loadAd() {
        // Each call builds a new MMAdFeed and overwrites the field, so a second loadAd starts an
        // independent request.
        mmAdFeed = new MMAdFeed(mActivity.getApplication(), adId);
        mmAdFeed.onCreate();
        MMAdConfig config = new MMAdConfig();
        // Asks for one ad with a 240x240 image.
        config.imageWidth = 240;
        config.imageHeight = 240;
        config.adCount = 1;
        mmAdFeed.load(config, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                // An empty result counts as a failure, so onAdReady is not sent and nothing is
                // rendered.
                if (list == null || list.size() == 0) {
                    // 不应该走到这里
                    adListener.onAdFailed("adlist is null");
                    return;
                }

                // Ready is reported before binding; onAdShow comes later, from the SDK's
                // onAdShown.
                onReadyListener();// 广告已就绪的回调

                // Only the first ad is used, matching adCount = 1.
                renderAd(list.get(0));// 渲染广告

            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                MLog.e("Admodel","nativeBanner fail 1");
                adListener.onAdFailed("error code:" + mmAdError.errorCode);
                // Uploads the code and id_2 joined by a bar; code 5 with id_2 "abc" gives "5|abc".
                GameUtil.upLogProgressGame("ADSDK", mmAdError.errorCode + "|" + id_2);
            }
        });
    }

    /**
     * @param mmFeedAd
     */
    private void renderAd(MMFeedAd mmFeedAd) {

        // 渲染广告
        List<View> clickViews = new ArrayList<>();// 可点击区域
        // The whole content view takes clicks.
        clickViews.add(mAdContent);
        List<View> creativeViews = new ArrayList<>();// 可创意点击区域，详见点睛广告
        // The list holds a single null entry, so no creative-click view is supplied.
        creativeViews.add(null);
        // 自定义设置icon的大小
        FrameLayout.LayoutParams iconParam = new FrameLayout.LayoutParams(
                0, 0);
        // The container is made visible before registerView binds the ad into it.
        mAdViewContainer.setVisibility(View.VISIBLE);
        // 绑定数据
        mmFeedAd.registerView(getContext(), mAdViewContainer, mAdContent,
                clickViews, creativeViews, iconParam,
                new MMFeedAd.FeedAdInteractionListener() {

                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        MLog.e("Admodel","nativeBanner onAdShown");
                        adListener.onAdShow();
                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        MLog.e("Admodel","nativeBanner onAdClicked");
                        adListener.onAdClick();
                        // A click reports to the listener and then hides the banner.
                        mAdViewContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        MLog.e("Admodel","nativeBanner fail 2");

                        // The message joins the code and the SDK message, for example
                        // "3,errmessagetimeout".
                        adListener.onAdFailed(mmAdError.errorCode + ",errmessage" + mmAdError.errorMessage);
                        mAdViewContainer.setVisibility(View.GONE);
                        GameUtil.upLogProgressGame("ADSDK", mmAdError.errorCode + "|" + id_2);
                    }
                }, null);

        // Close button and logo are shown only once an ad has been rendered.
        closeBtn.setVisibility(View.VISIBLE);
        logoImageView.setVisibility(View.VISIBLE);
        // A null or blank title falls back to the R.string.ad_title resource.
        if (mmFeedAd.getTitle() != null && mmFeedAd.getTitle() != "" && mmFeedAd.getTitle().trim().length() != 0) {
            ((TextView) view.findViewById(R.id.view_title)).setText(mmFeedAd.getTitle());
            // Selecting the TextView is what lets the marquee scroll; a repeat limit of -1 scrolls
            // without end.
            view.findViewById(R.id.view_title).setSelected(true);
            ((TextView) view.findViewById(R.id.view_title)).setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((TextView) view.findViewById(R.id.view_title)).setMarqueeRepeatLimit(-1);
            view.findViewById(R.id.view_title).setFocusable(true);
        } else {
            ((TextView) view.findViewById(R.id.view_title)).setText(R.string.ad_title);
        }

        // A blank description falls back to R.string.ad_content, which still scrolls as a marquee.
        if (mmFeedAd.getDescription() != null && mmFeedAd.getDescription() != "" && mmFeedAd.getDescription().trim().length() != 0) {
            ((TextView) view.findViewById(R.id.view_desc)).setText(mmFeedAd.getDescription());
            view.findViewById(R.id.view_desc).setSelected(true);
            ((TextView) view.findViewById(R.id.view_desc)).setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((TextView) view.findViewById(R.id.view_desc)).setMarqueeRepeatLimit(-1);
            view.findViewById(R.id.view_desc).setFocusable(true);
        } else {
            ((TextView) view.findViewById(R.id.view_desc)).setText(R.string.ad_content);
            view.findViewById(R.id.view_desc).setSelected(true);
            ((TextView) view.findViewById(R.id.view_desc)).setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((TextView) view.findViewById(R.id.view_desc)).setMarqueeRepeatLimit(-1);
            view.findViewById(R.id.view_desc).setFocusable(true);
        }
        ImageView imageView = view.findViewById(R.id.view_icon);
        // The icon is preferred; otherwise the first image of the image list is used, and if
        // neither exists the view is left unchanged and the case is logged.
        if(null != mmFeedAd.getIcon()){
            Glide.with(mActivity).load(mmFeedAd.getIcon().getUrl()).into(imageView);//加载图片
        }else if (mmFeedAd.getImageList().size() > 0) {//加载单张图片
            Glide.with(mActivity).load(mmFeedAd.getImageList().get(0).getUrl()).into(imageView);//加载图片
            // Only the image-list branch sets the view visible explicitly.
            imageView.setVisibility(VISIBLE);
        } else {

            MLog.e("Admodel","nativeBanner 返回的图片资源为空");
        }

        // Closing notifies the listener and hides the container; the SDK ad itself is left as it
        // is.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭
                adListener.onAdClosed();
                mAdViewContainer.setVisibility(View.GONE);

            }
        });

        //汇报广告详情
        GameUtil.upLogAdInfo(mActivity, mmFeedAd.getTitle(), mmFeedAd.getDescription(),
                mmFeedAd.getImageList().size() > 0 ? mmFeedAd.getImageList().get(0).getUrl() : "");

    }

    /**
     * close Listener
     */
    public void closeListener() {
        // Calls the listener directly, without the view changes that destroyAd also makes.
        adListener.onAdClosed();
    }

    /**
     * show Listener
     */
    public void showListener() {
        adListener.onAdShow();
    }

    /**
     * onclick  Listener
     */
    public void onClickListener() {
        adListener.onAdClick();
    }

    /**
     * Called from the load callback to send onAdReady to the listener.
     */
    public void onReadyListener() {
        adListener.onAdReady();
    }


    /**
     * destroy ad
     */
    public void destroyAd() {
        // Hides the banner and also reports onAdClosed.
        mAdViewContainer.setVisibility(View.GONE);
        closeListener();
    }

    /**
     * destroy ad
     */
    public void destroyAd2() {
        // Hides the banner without notifying the listener.
        mAdViewContainer.setVisibility(View.GONE);
    }
}
