/*
 * Shows one MMAdFeed native ad as a poster with a title and description, inflating a portrait or
 * landscape layout based on the orientation at construction. The constructor finds its views,
 * resolves the ad id from ChannelTool using id_2 and location, and then loads at once. After a
 * load, renderAd reports ready and shown, registers the views with the SDK, loads the poster with
 * Picasso and fills in the text. Clicks, errors and the close button hide the ad container. The
 * close button becomes visible only when showCloseBtn is called, 2 seconds later.
 */
package torsavan.work.com.admodel.nativead;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import torsavan.work.com.admodel.ChannelTool;
import torsavan.work.com.admodel.MLog;
import torsavan.work.com.admodel.R;
import torsavan.work.com.admodel.util.GameUtil;

public class NativeScreen2 extends RelativeLayout {
    /**
     * Together with location, selects the ad id through ChannelTool; it is also added to
     * render-error logs.
     */
    private String id_2 = "";
    private String adId = "";
    private String columnId = "0";
    private Activity myActivity;
    private ImageView img_poster;
    private TextView mAd_Title, mAd_Content;
    private ViewGroup mWebSiteAdView;
    /**
     * mWebSiteAdView points to this same object, so hiding either one hides the ad.
     */
    private final LinearLayout web_relative;
    private ImageView mClose_image;
    private int location;
    public AdListener adListener;
    View ad_view;
    private MMAdFeed mmAdFeed;

    public NativeScreen2(Activity activity, String id_2, int location, AdListener adListener, AttributeSet attrs) {
        super(activity, attrs);
        myActivity = activity;
        this.adListener = adListener;
        this.id_2 = id_2;
        this.location = location;
        View view;
        // Orientation is read only here, so the chosen layout stays the same for the life of the
        // view.
        if(activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            view = activity.getLayoutInflater().inflate(R.layout.native_cad_new_layout_portrait, null);
        }else {
            view = activity.getLayoutInflater().inflate(R.layout.native_cad_new_layout, null);
        }

        addView(view);
        img_poster = view.findViewById(R.id.ad_media);
        web_relative = view.findViewById(R.id.native_video_view);
        ad_view = view.findViewById(R.id.ad_view);
        mAd_Title = view.findViewById(R.id.ad_title_text);
        mAd_Content = view.findViewById(R.id.ad_content_text);
        mClose_image = view.findViewById(R.id.native_close);
        mWebSiteAdView = web_relative;

        // getAdId must run before loadAD, because loadAD reads adId, which otherwise stays at its
        // default.
        getAdId();
        loadAD();
    }

    public NativeScreen2(Activity context, String id_2, int location, AdListener adListener) {
        this(context, id_2, location, adListener, null);
    }
    /**
     * Each call creates a new MMAdFeed, calls onCreate, and requests one ad with a 240x240 image.
     */
    public void loadAD(){
        // 实例化广告对象
        mmAdFeed = new MMAdFeed(myActivity.getApplication(), adId);
        mmAdFeed.onCreate();
        // 实例化配置类
        MMAdConfig adConfig = new MMAdConfig();
        // 设置广告图片宽高
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        // 广告个数
        adConfig.adCount = 1;

        // 拉取消息流广告
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener(){
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> adList) {
                // A null or empty list is reported as "ad list is null"; otherwise only the first
                // ad is rendered.
                if (adList != null && adList.size() != 0) {
                    onReadyListener();
                    renderAd(adList.get(0));
                } else {
                    onFailedListener("ad list is null");
                }
            }
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                MLog.e("Admodel", "nativeCad fail 1");
                // Load errors go to the listener and MLog only; GameUtil logging happens only for
                // render errors.
                onFailedListener("error code:"+error.errorCode);
            }
        });
    }
    private void onFailedListener(String msg) {
        adListener.onAdFailed(msg);
    }

    public void getAdId() {
        adId = ChannelTool.getADID(id_2, location);
    }


    private void renderAd(MMFeedAd mmFeedAd){
        List<View> clickViews = new ArrayList<>();
        // ad_view is the only clickable view, while web_relative is the container handed to the
        // SDK.
        clickViews.add(ad_view);

        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(null);

        FrameLayout.LayoutParams viewSize = new FrameLayout.LayoutParams(0, 0);
        web_relative.setVisibility(VISIBLE);
        // onAdShow fires here, before registration, rather than from the SDK's onAdShown callback,
        // which does nothing.
        showListener();
        mmFeedAd.registerView(myActivity, web_relative, ad_view,clickViews, creativeViews, viewSize, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                // 广告曝光回调
            }

            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                // 广告点击回调
                onClickListener();
                // A click is reported and then the container is hidden.
                destory();
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                onFailedListener("error code:"+mmAdError.errorCode);
                destory();
                GameUtil.upLogProgressGame("ADSDK",mmAdError.errorCode+"|"+id_2);

            }
        },null);

        // The poster is loaded only when an image exists; fit scales it to img_poster's bounds and
        // noFade skips the fade-in.
        if(mmFeedAd.getImageList().size() > 0){
            Picasso.with(myActivity)
                    .load(mmFeedAd.getImageList().get(0).getUrl())
                    .noFade()
                    .fit()
                    .into(img_poster);
        }else{
            MLog.e("Admodel", "nativeCad 返回的图片资源为空");
        }
        //标题
        if (mmFeedAd.getTitle()!=null&&mmFeedAd.getTitle()!=""&&mmFeedAd.getTitle().trim().length()!=0)  {
            mAd_Title.setText(mmFeedAd.getTitle());
            mAd_Title.setSelected(true);
            mAd_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mAd_Title.setMarqueeRepeatLimit(-1);
            mAd_Title.setFocusable(true);
        }else {
            mAd_Title.setText(R.string.ad_title);
        }
        //描述
        if (mmFeedAd.getDescription()!=null&&mmFeedAd.getDescription()!=""&&mmFeedAd.getDescription().trim().length()!=0) {
            mAd_Content.setText(mmFeedAd.getDescription());
            mAd_Content.setSelected(true);
            mAd_Content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mAd_Content.setMarqueeRepeatLimit(-1);
            mAd_Content.setFocusable(true);
        } else {
            mAd_Content.setText(R.string.ad_content);
            mAd_Content.setSelected(true);
            mAd_Content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mAd_Content.setMarqueeRepeatLimit(-1);
            mAd_Content.setFocusable(true);
        }

        mClose_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing fires onAdClosed on this screen's listener before hiding the container.
                adListener.onAdClosed();
                mWebSiteAdView.setVisibility(View.GONE);
            }
        });

        // The first image URL is sent with the text, or an empty string when there are no images.
        GameUtil.upLogAdInfo(myActivity, mmFeedAd.getTitle(), mmFeedAd.getDescription(),(mmFeedAd.getImageList().size() > 0 ? mmFeedAd.getImageList().get(0).getUrl() : ""));
    }

    /**
     * Each of these three methods writes a log line and then forwards to adListener.
     */
    public void showListener() {
        MLog.i("ysw", "xybNativeScreen onShow");
        adListener.onAdShow();
    }

    public void onClickListener() {
        MLog.i("ysw", "xybNativeScreen onClick");
        adListener.onAdClick();
    }

    public void onReadyListener() {
        MLog.i("ysw", "xybNativeScreen onReady");
        adListener.onAdReady();
    }

    /**
     * Hides only, without any listener callback; the null check covers a call made before the
     * views are set.
     */
    public void destory() {
        if (mWebSiteAdView != null) {
            mWebSiteAdView.setVisibility(View.GONE);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, usually the UI thread. The button appears after a 2000 ms delay.
     */
    public void showCloseBtn() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mClose_image.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }
}
