/*
 * Shows one banner ad from the MMAdFeed SDK inside a RelativeLayout, placed at the top of its
 * frame when id_2 is "104" and at the bottom otherwise. The constructor inflates the matching
 * layout, sizes the banner from the shared AdStyleBean values, and starts loading right away. A
 * successful load reports ready to the AdListener, then renderAd registers the container with the
 * SDK and fills in the title, description, icon and close button. Show, click, error and close
 * events go to the same AdListener. The ad container stays hidden until an ad renders, and a
 * click, an error, the close button or either destroy method hides it again.
 */
package torsavan.work.com.admodel.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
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

import torsavan.work.com.admodel.InfoBean.AdStyleBean;
import torsavan.work.com.admodel.MResource;
import torsavan.work.com.admodel.R;
import torsavan.work.com.admodel.util.GameUtil;

public class NativeFreeBanner extends RelativeLayout {

    /**
     * Picks the layout variant ("104" means top, anything else bottom) and is appended to the
     * error lines sent through GameUtil.
     */
    private String id_2 = "";
    private String adId = "";
    private String columnId = "0";
    private Context mContext;
    private Activity mActivity;
    private AdListener adListener;
    View view;
    /**
     * The view handed to the SDK as its root, click target and creative view; visibility is
     * switched on this view to show or hide the ad.
     */
    private ViewGroup mAdViewContainer;
    private ViewGroup mAdViewContainerTotal;
    private MMAdFeed mmAdFeed;

    private ImageView mFakeCloseBtn;
    ImageView closeBtn;
    ImageView logoImageView;

    /**
     * id_2 must be non-null because equals is called on it, and activity must be non-null because
     * it is used for logging and inflation. The load starts inside this constructor, so adListener
     * must be ready before the object is built.
     */
    public NativeFreeBanner(Context context, Activity activity, AttributeSet attrs, String adId,String id_2, AdListener adListener) {
        super(context, attrs, 0);
        this.mContext = context;
        this.mActivity = activity;
        Log.i("yswwwwwwbanner","获取到屏幕高度像素："+mActivity.getResources().getDisplayMetrics().heightPixels);
        this.adId = adId;
        this.adListener = adListener;
        this.id_2=id_2;
        // Both branches look up the same view ids and differ only in the layout file and in the
        // gravity of the banner, TOP here and BOTTOM below.
        if(id_2.equals("104")){
            view = mActivity.getLayoutInflater().inflate(R.layout.native_banner_free_top, null);
            mAdViewContainer = view.findViewById(R.id.view_ad_container);
            mAdViewContainerTotal=view.findViewById(R.id.view_ad_container_total);
            closeBtn=view.findViewById(R.id.close_btn);
            logoImageView=view.findViewById(R.id.ad_logo);
            mFakeCloseBtn = view.findViewById(R.id.fake_close_btn);
            mFakeCloseBtn.setBackgroundResource(MResource.getIdByName(mActivity, "drawable", "fake_close"));
            mAdViewContainerTotal.setLayoutParams(new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT));

            RelativeLayout relativeLayout=view.findViewById(R.id.banner_width_layout);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            // Width and height come from the AdStyleBean singleton, so the top and bottom variants
            // share one banner size.
            params.width= AdStyleBean.getInstance().getWidth();
            params.height=AdStyleBean.getInstance().getHeight();
            params.gravity= Gravity.TOP |Gravity.CENTER_HORIZONTAL;

            relativeLayout.setLayoutParams(params);

        }else {
            view = mActivity.getLayoutInflater().inflate(R.layout.native_banner_free_bottom, null);
            mAdViewContainer = view.findViewById(R.id.view_ad_container);
            mAdViewContainerTotal=view.findViewById(R.id.view_ad_container_total);
            closeBtn=view.findViewById(R.id.close_btn);
            logoImageView=view.findViewById(R.id.ad_logo);
            mFakeCloseBtn = view.findViewById(R.id.fake_close_btn);
            mFakeCloseBtn.setBackgroundResource(MResource.getIdByName(mActivity, "drawable", "fake_close"));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            mAdViewContainerTotal.setLayoutParams(params);

            RelativeLayout relativeLayout=view.findViewById(R.id.banner_width_layout);

            FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerParams.width= AdStyleBean.getInstance().getWidth();
            bannerParams.height=AdStyleBean.getInstance().getHeight();
            bannerParams.gravity= Gravity.BOTTOM |Gravity.CENTER_HORIZONTAL;
            relativeLayout.setLayoutParams(bannerParams);
        }

        // The view is attached and every field is looked up before loading starts, because
        // renderAd uses view, closeBtn, logoImageView and the container.
        addView(view);
        initData();

        // The container starts hidden; renderAd makes it visible once an ad arrives.
        mAdViewContainer.setVisibility(View.GONE);
    }

    private void initData() {
        loadAd();
    }
    /**
     * Same as the main constructor with no XML attributes.
     */
    public NativeFreeBanner(Context context, Activity activity, String adId,String id_2, AdListener adListener) {
        this(context,activity, null, adId,id_2, adListener);
    }
    /**
     * Each call builds a new MMAdFeed and replaces the previous one, calls onCreate before load,
     * and requests a single ad with a 240x240 image.
     */
    public void loadAd(){
        // 实例化广告对象
        mmAdFeed = new MMAdFeed(mActivity.getApplication(), adId);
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
                // A null or empty list is reported as a failure. Otherwise onAdReady fires before
                // rendering, and only the first ad is used.
                if (adList != null && adList.size() != 0) {
                    onReadyListener();
                    renderAd(adList.get(0));
                } else {
                    adListener.onAdFailed("adlist is null");
                }
            }
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                // Load errors reach the listener as "error code:" plus the code, and GameUtil gets
                // code|id_2; for example code 5 with id_2 "104" logs "5|104".
                MLog.e("Admodel", "nativeBanner fail 1");
                adListener.onAdFailed("error code:"+error.errorCode);
                GameUtil.upLogProgressGame("ADSDK",error.errorCode+"|"+id_2);

            }
        });
    }
    private void renderAd(MMFeedAd mmFeedAd){


        // One container acts as both the only click view and the only creative view, so a tap
        // anywhere on it counts as an ad click.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mAdViewContainer);

        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mAdViewContainer);

        FrameLayout.LayoutParams viewSize = new FrameLayout.LayoutParams(0, 0);
        // Made visible before registerView so the SDK receives a container that is on screen.
        mAdViewContainer.setVisibility(View.VISIBLE);

        mmFeedAd.registerView(getContext(), mAdViewContainer, mAdViewContainer,clickViews, creativeViews, viewSize, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                // 广告曝光回调
                MLog.e("Admodel", "nativeBanner onAdShown");

                adListener.onAdShow();
            }

            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                // 广告点击回调
                MLog.e("Admodel", "nativeBanner onAdClicked");
                // A click is reported first, then the banner hides itself.
                adListener.onAdClick();
                mAdViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                MLog.e("Admodel", "nativeBanner fail 2");
                // The failure message joins the code and the SDK message, e.g. "3,errmessage"
                // followed by the text.
                adListener.onAdFailed(mmAdError.errorCode + ",errmessage" + mmAdError.errorMessage);
                mAdViewContainer.setVisibility(View.GONE);
                GameUtil.upLogProgressGame("ADSDK",mmAdError.errorCode+"|"+id_2);

            }
        },null);

        // The close button and logo appear only after an ad has rendered.
        closeBtn.setVisibility(VISIBLE);
        logoImageView.setVisibility(VISIBLE);

        //标题
        TextView mAd_Title = view.findViewById(R.id.view_title);
        // A real title scrolls as an endless marquee (a repeat limit of -1 means no limit, and
        // selection is what starts the scroll). A null or blank title falls back to the ad_title
        // string, which does not scroll.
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
        TextView mAd_Content = view.findViewById(R.id.view_desc);
        // Unlike the title, the fallback ad_content string also scrolls as a marquee.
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

        //图标
        ImageView imageView=view.findViewById(R.id.view_icon);
        // The icon is preferred, and the first entry of the image list is the fallback. If neither
        // exists, only a log line is written and the image view keeps its layout default.
        if (mmFeedAd.getIcon()!=null){

            Glide.with(mActivity).load(mmFeedAd.getIcon().getUrl()).into(imageView);

        }else {
            if(mmFeedAd.getImageList().size() > 0){
                Glide.with(mActivity).load(mmFeedAd.getImageList().get(0).getUrl()).into(imageView);
                imageView.setVisibility(VISIBLE);
            }else{
                MLog.e("Admodel", "nativeBanner 返回的图片资源为空");
            }
        }


        // Installed on every render, replacing any earlier listener; a close reports onAdClosed
        // and then hides the container.
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adListener.onAdClosed();
                mAdViewContainer.setVisibility(View.GONE);
            }
        });

        // The first image URL is sent along with the text, or an empty string when the ad has no
        // images.
        GameUtil.upLogAdInfo(mActivity, mmFeedAd.getTitle(), mmFeedAd.getDescription(),(mmFeedAd.getImageList().size() > 0 ? mmFeedAd.getImageList().get(0).getUrl() : ""));


    }

    /**
     * Forwards straight to adListener, as do the three methods below.
     */
    public void closeListener() {
        adListener.onAdClosed();
    }

    public void showListener() {
        adListener.onAdShow();
    }

    public void onClickListener() {
        adListener.onAdClick();
    }

    public void onReadyListener() {
        adListener.onAdReady();
    }
    /**
     * Returns the ad container whether or not it is currently visible.
     */
    public View returnAdLayout(){
        return mAdViewContainer;
    }

    /**
     * Hides the ad and reports onAdClosed; destroyAd2 below only hides it, with no callback.
     */
    public void destroyAd() {
        mAdViewContainer.setVisibility(View.GONE);
        closeListener();
    }
    public void destroyAd2() {
        mAdViewContainer.setVisibility(View.GONE);
    }
}
