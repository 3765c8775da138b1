/*
 * Renders one MMAdFeed feed ad as a full-size card inside this FrameLayout, styled by the
 * AdStyleBean singleton for alpha, minimum size and a circular poster option. The constructor
 * inflates native_free_ad, hides the close button and bottom bar, then starts loading. When an ad
 * arrives, onAdReady is sent first; renderAd then shows the card, sends onAdShow itself, registers
 * with the SDK, loads the first image with Picasso and fills the texts. Clicks and render errors
 * call destory to hide the card, and the close button hides it after onAdClosed. Only render
 * errors are uploaded to GameUtil; load errors go only to the listener.
 */
package torsavan.work.com.admodel.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import torsavan.work.com.admodel.InfoBean.AdStyleBean;
import torsavan.work.com.admodel.MLog;
import torsavan.work.com.admodel.R;
import torsavan.work.com.admodel.util.GameUtil;

/**
 * Full-size native ad view; it loads one feed ad and reports through its own adListener.
 */
public class NativeFreeAd extends FrameLayout {

	/**
	 * Becomes true in showListener, which renderAd calls once the ad is bound.
	 */
	private boolean isSuccessAd;

	/**
	 * Also stored as mWebSiteAdView; both names refer to the same card container.
	 */
	private ViewGroup web_relative = null;
	public AdListener adListener;
	private String id_2 = "";//为了统计专用
	private String adId = "";
	private MMAdFeed mmAdFeed;
	private Activity myActivity;


	View ad_view;

	/***
	 * @param activity
	 * @param adId      广告ID
	 * @param adListener 广告数据监听
	 */
	public NativeFreeAd(Activity activity, String id_2, String adId, AdListener adListener) {
		this(activity, id_2, adId, adListener, null);
	}

	/***
	 * @param context
	 * @param attrs 属性
	 * @param id_2   统计自定义参数
	 * @param adId   广告ID
	 * @param adListener  广告数据监听
	 */
	public NativeFreeAd(Activity context, String id_2, String adId, AdListener adListener, AttributeSet attrs) {
		super(context, attrs);
		this.adListener = adListener;
		this.id_2 = id_2;
		this.adId = adId;
		myActivity = context;
		View view = context.getLayoutInflater().inflate(R.layout.native_free_ad, null);
		mTitleView = view.findViewById(R.id.native_ad_title);
		mDescView = view.findViewById(R.id.native_ad_desc);
		mCtaView = view.findViewById(R.id.native_ad_install_btn);
		addView(view);
		img_poster = view.findViewById(R.id.ad_media);
		ad_view = view.findViewById(R.id.native_video_view);
		web_relative = view.findViewById(R.id.ad_view);
		// The whole card takes its transparency from the shared style settings.
		web_relative.setAlpha(AdStyleBean.getInstance().getAlpha());
		mClose_image = view.findViewById(R.id.native_close);
		mBottomLayout = view.findViewById(R.id.ad_bottom_layout);
		mWebSiteAdView = web_relative;
		// Close button and bottom bar stay hidden until renderAd.
		mClose_image.setVisibility(GONE);
		mBottomLayout.setVisibility(GONE);
		// Loading starts inside the constructor, so the listener may receive callbacks for this
		// view right after it is created.
		loadAD();
	}

	private ViewGroup mWebSiteAdView;
	private RelativeLayout mBottomLayout;
	private ImageView mClose_image;//关闭按钮
	private TextView mTitleView;
	private TextView mDescView;
	private TextView mCtaView;
	private ImageView img_poster;


	/**
	 * 返回帮助类的布局
	 *
	 * @return
	 */
	public View returnAdLayout() {
		// Returns the card container, so callers can place or inspect it directly.
		return web_relative;

	}

	/**
	 * load ad
	 */
	public void loadAD() {
		// Each call creates and keeps a new MMAdFeed, asking for one ad with a 240x240 image.
		mmAdFeed = new MMAdFeed(myActivity.getApplication(), adId);
		mmAdFeed.onCreate();
		MMAdConfig config = new MMAdConfig();
		config.imageWidth = 240;
		config.imageHeight = 240;
		config.adCount = 1;
		mmAdFeed.load(config, new MMAdFeed.FeedAdListener() {
			@Override
			public void onFeedAdLoaded(List<MMFeedAd> list) {
				// An empty list is reported as a failure, and nothing is rendered.
				if (list == null || list.size() == 0) {
					onFailedListener("ad list is null");
					return;
				}

				onReadyListener();// 广告已就绪的回调

				renderAd(list.get(0));// 渲染广告
			}

			@Override
			public void onFeedAdLoadError(MMAdError mmAdError) {
				MLog.e("Admodel","nativeCad fail 1");
				// Load errors are only passed to the listener here; they are not uploaded.
				onFailedListener("error code:" + mmAdError.errorCode);
			}
		});
	}

	/**
	 * @param mmFeedAd
	 */
	private void renderAd(final MMFeedAd mmFeedAd) {

		// 渲染广告
		List<View> clickViews = new ArrayList<>();// 可点击区域
		// ad_view is both the SDK's ad view and the only click area.
		clickViews.add(ad_view);
		List<View> creativeViews = new ArrayList<>();// 可创意点击区域，详见点睛广告
		creativeViews.add(null);
		// 自定义设置icon的大小
		FrameLayout.LayoutParams iconParam = new FrameLayout.LayoutParams(
				0, 0);

		web_relative.setVisibility(VISIBLE);
		mClose_image.setVisibility(VISIBLE);
		// The bottom bar appears only when the style is at least 100 high and 200 wide; 120 by 180
		// keeps it hidden because the width is under 200.
		if(AdStyleBean.getInstance().getHeight() >= 100 && AdStyleBean.getInstance().getWidth() >= 200){
			mBottomLayout.setVisibility(VISIBLE);
		}
		// onAdShow is sent here, before registration, because the SDK's onAdShown below does
		// nothing.
		showListener();


		// 绑定数据
		mmFeedAd.registerView(myActivity, web_relative,
				ad_view, clickViews, creativeViews, iconParam,
				new MMFeedAd.FeedAdInteractionListener() {

					@Override
					public void onAdShown(MMFeedAd mmFeedAd) {

					}

					@Override
					public void onAdClicked(MMFeedAd mmFeedAd) {
						onClickListener();
						// After a click the card is hidden.
						destory();
					}

					@Override
					public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
						onFailedListener("error code:" + mmAdError.errorCode);
						destory();
						GameUtil.upLogProgressGame("ADSDK", mmAdError.errorCode + "|" + id_2);
					}
				}, null);


		if(mmFeedAd.getImageList().size() > 0){
			// The poster is cropped to a circle only when the style flag is the exact string
			// "true".
			if(AdStyleBean.getInstance().getIsCricle().equals("true"))
				Picasso.with(myActivity).load(mmFeedAd.getImageList().get(0).getUrl()).transform(new CircleTransform()).noFade().fit().into(img_poster);
			else
				Picasso.with(myActivity).load(mmFeedAd.getImageList().get(0).getUrl()).noFade().fit().into(img_poster);
		}else {
			MLog.e("Admodel","nativeCad 返回的图片资源为空");
		}

		mTitleView.setText(mmFeedAd.getTitle());
		mDescView.setText(mmFeedAd.getDescription());
		// The call-to-action label is fixed and does not come from the ad data.
		mCtaView.setText("了解详情");

		// Closing reports onAdClosed and hides only the container, unlike destory, which also
		// hides ad_view.
		mClose_image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//关闭
				adListener.onAdClosed();
				mWebSiteAdView.setVisibility(GONE);

			}
		});

		//汇报广告详情
		GameUtil.upLogAdInfo(myActivity, mmFeedAd.getTitle(), mmFeedAd.getDescription(),
				mmFeedAd.getImageList().size() > 0 ? mmFeedAd.getImageList().get(0).getUrl() : "");
	}


	/**
	 * Picasso transformation that cuts a centered square from the image and draws it as a filled
	 * circle.
	 */
	class CircleTransform implements Transformation {

		@Override
		public Bitmap transform(Bitmap source) {
			int size = Math.min(source.getWidth(), source.getHeight());

			// Offsets center the square; a 300x200 image gives size 200, x 50 and y 0.
			int x = (source.getWidth() - size) / 2;
			int y = (source.getHeight() - size) / 2;

			Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
			if (squaredBitmap != source) {
				// Picasso expects the source to be recycled when a different bitmap is returned.
				source.recycle();
			}

			Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			paint.setAntiAlias(true);

			// Radius is half the side, so a 200 square gives a circle centered at 100,100 with
			// radius 100.
			float r = size / 2f;
			canvas.drawCircle(r, r, r, paint);

			// The circle has already been drawn into the new bitmap, so the square copy is
			// released.
			squaredBitmap.recycle();
			return bitmap;
		}

		@Override
		public String key() {
			// Picasso uses this key to keep circular and plain versions of an image apart in its
			// cache.
			return "circle";
		}
	}

	/**
	 * show Listener
	 */
	public void showListener() {
		// Marks that an ad reached rendering before telling the listener it was shown.
		isSuccessAd = true;
		adListener.onAdShow();
	}

	/**
	 * onclick  Listener
	 */
	public void onClickListener() {
		adListener.onAdClick();
	}


	public void onReadyListener() {
		adListener.onAdReady();
	}


	/**
	 * 销毁ad
	 */
	public void destory() {
		// Both views are null-checked and hidden, so a call before or after rendering does not
		// fail on a missing view.
		if(mWebSiteAdView != null)
			mWebSiteAdView.setVisibility(GONE);
		if(ad_view != null)
			ad_view.setVisibility(GONE);
	}

	/**
	 * The single path for failure messages sent to the listener.
	 */
	private void onFailedListener(String str){
		adListener.onAdFailed(str);
	}

}
