/*
 * Holds only string constants: Chinese log texts for ad events, covering the backend ad switch
 * state, QY and XM splash, banner, interstitial and video start, load, success, failure, click and
 * close, and notices that expanded click is on. The class has no methods or state, so callers read
 * the fields directly. Texts ending in a colon read as labels for a value placed after them, such
 * as ad parameters, an ad point id or error information, while the rest stand alone as event text.
 */
package torsavan.work.com.admodel.util;

/**
 * 错误码集合
 */

public class ErrorCode {
    // 广告开关错误码前缀
    public static final String AD_ISCLOSE = "后台广告开关为关闭状态,广告点id为:";
    /**
     * Pairs with AD_ISCLOSE: both end in a colon so the ad point id can follow, and they differ
     * only in the open or closed state they report.
     */
    public static final String AD_ISOPEN = "后台广告开关为开启状态,广告点id为:";

    // QY 相关日志 begin
    public static final String IS_START_SHOW_QYSPLASH = "QY开始展示开屏广告，广告参数为:";
    /**
     * The QY group holds only splash start and failure texts; success, click and close texts exist
     * only in the general group below.
     */
    public static final String IS_START_SHOW_NATIVE_QYSPLASH = "QY开始展示原生开屏广告，广告参数为:";
    public static final String IS_SHOW_QYVIDEO_FAIL = "QY视频广告加载失败，错误信息是:";
    public static final String IS_SHOW_NATIVE_QYSPLASH_FAIL = "QY原生开屏广告加载失败，错误信息是:";
    public static final String IS_SHOW_QYSPLASH_FAIL = "QY开屏广告加载失败，错误信息是:";
    public static final String IS_SHOW_QYBANNER_FAIL = "QY普通banner展示失败，错误信息是:";
    public static final String IS_SHOW_NATIVE_QYBANNER_FAIL = "QY普通banner展示失败，错误信息是:";
    public static final String IS_SHOW_QYINTERSTITIAL_FAIL = "QY普通插屏展示失败，错误信息是:";
    public static final String IS_SHOW_NATIVE_QYINTERSTITIAL_FAIL = "QY原生插屏展示失败，错误信息是:";
    // QY 相关日志 end

    // XM 及通用日志 begin
    public static final String IS_START_SHOW_SPLASH = "XM开始展示开屏广告，广告参数为:";
    /**
     * From here most texts carry no XM prefix; only splash start and the normal splash, video,
     * banner and interstitial failures name XM.
     */
    public static final String IS_START_SHOW_BANNER = "开始准备展示普通banner，广告参数为:";
    public static final String IS_START_SHOW_INTERSTITIAL = "开始准备展示普通插屏，广告参数为:";
    public static final String IS_START_SHOW_NATIVE_BANNER = "开始准备展示原生banner，广告参数为:";
    public static final String IS_START_SHOW_NATIVE_INTERSTITIAL = "开始准备展示原生插屏，广告参数为:";
    public static final String IS_START_SHOW_NATIVE_SPLASH = "开始展示原生开屏广告，广告参数为:";
    public static final String IS_SHOW_VIDEO_READY = "加载视频广告";
    /**
     * Most video constants with the _INTERSTITIAL suffix hold the same text as their unsuffixed
     * counterpart, so the text alone cannot tell them apart; IS_SHOW_VIDEO_FAIL_INTERSTITIAL
     * differs only by lacking the XM prefix.
     */
    public static final String IS_SHOW_VIDEO_READY_INTERSTITIAL = "加载视频广告";
    public static final String IS_SHOW_BANNER_READY = "加载普通banner";
    public static final String IS_SHOW_INTERSTITIAL_READY = "加载普通插屏";
    public static final String IS_SHOW_NATIVE_BANNER_READY = "加载原生banner";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL_READY = "加载原生插屏";
    public static final String IS_SHOW_SPLASH_FAIL = "XM开屏广告加载失败，错误信息是:";
    public static final String IS_SHOW_NATIVE_SPLASH_FAIL = "原生开屏广告加载失败，错误信息是:";
    public static final String IS_SHOW_VIDEO_FAIL = "XM视频广告加载失败，错误信息是:";
    public static final String IS_SHOW_VIDEO_FAIL_INTERSTITIAL = "视频广告加载失败，错误信息是:";
    public static final String IS_SHOW_BANNER_FAIL = "XM普通banner展示失败，错误信息是:";
    public static final String IS_SHOW_INTERSTITIAL_FAIL = "XM普通插屏展示失败，错误信息是:";
    public static final String IS_SHOW_NATIVE_BANNER_FAIL = "原生banner展示失败，错误信息是:";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL_FAIL = "原生插屏展示失败，错误信息是:";
    public static final String IS_SHOW_SPLASH = "开屏广告展示成功";
    public static final String IS_SHOW_VIDEO = "开始展示视频广告，广告参数为:";
    public static final String IS_SHOW_VIDEO_INTERSTITIAL = "开始展示视频广告，广告参数为:";
    public static final String IS_SHOW_VIDEO_PLAY = "视频广告开始播放";
    public static final String IS_SHOW_VIDEO_PLAY_INTERSTITIAL = "视频广告开始播放";
    public static final String IS_SHOW_VIDEO_CLICK = "点击了视频广告";
    public static final String IS_SHOW_VIDEO_CLICK_INTERSTITIAL = "点击了视频广告";
    public static final String IS_SHOW_VIDEO_CLOSE = "视频广告关闭";
    public static final String IS_SHOW_VIDEO_CLOSE_INTERSTITIAL = "视频广告关闭";
    /**
     * The completion text says the reward may now be granted, while IS_SHOW_VIDEO_REWARD records
     * the grant itself as a separate event.
     */
    public static final String IS_SHOW_VIDEO_COMPLETE = "视频广告播放完成,可以下发道具";
    public static final String IS_SHOW_VIDEO_COMPLETE_INTERSTITIAL = "视频广告播放完成,可以下发道具";
    public static final String IS_SHOW_VIDEO_REWARD = "下发道具";
    public static final String IS_SHOW_BANNER_CLICK = "点击普通banner";
    public static final String IS_SHOW_BANNER_CLOSE = "关闭普通banner";
    public static final String IS_SHOW_BANNER = "普通banner展示成功";
    public static final String IS_SHOW_INTERSTITIAL = "普通插屏展示成功";
    public static final String IS_SHOW_INTERSTITIAL_CLICK = "点击普通插屏";
    public static final String IS_SHOW_INTERSTITIAL_CLOSE = "关闭普通插屏";
    public static final String IS_SHOW_NATIVE_BANNER = "原生banner展示成功";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL = "原生插屏展示成功";
    public static final String IS_SHOW_NATIVE_BANNER_CLICK = "点击原生banner";
    public static final String IS_SHOW_NATIVE_BANNER_CLOSE = "关闭原生banner";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL_CLICK = "点击原生插屏";
    public static final String IS_SHOW_NATIVE_INTERSTITIAL_CLOSE = "关闭原生插屏";
    /**
     * Splash close texts describe closing followed by a jump onward, not only dismissal.
     */
    public static final String IS_SHOW_NATIVE_SPLASH_CLICK = "原生开屏广告点击";
    public static final String IS_SHOW_NATIVE_SPLASH_CLOSE = "原生开屏广告关闭跳转";
    public static final String IS_SHOW_NATIVE_SPLASH = "原生开屏广告展示成功";
    public static final String IS_SHOW_SPLASH_CLICK = "开屏广告点击";
    public static final String IS_SHOW_SPLASH_CLOSE = "开屏广告关闭跳转";
    // XM 及通用日志 end

    // 扩大点击开启 begin
    public static final String AUTO_SPLASH_CLICK_OPEN = "开屏广告扩大点击开启";
    /**
     * Each text here reports expanded click as on for one ad form: splash, native splash, banner,
     * native banner, interstitial and native interstitial.
     */
    public static final String AUTO_NATIVE_SPLASH_CLICK_OPEN ="原生开屏广告扩大点击开启";
    public static final String AUTO_BANNER_CLICK_OPEN = "普通banner扩大点击开启";
    public static final String AUTO_NATIVE_BANNER_CLICK_OPEN = "原生banner扩大点击开启";
    public static final String AUTO_INTERSTITIAL_CLICK_OPEN = "普通插屏扩大点击开启";
    public static final String AUTO_NATIVE_INTERSTITIAL_CLICK_OPEN = "原生插屏扩大点击开启";
    // 扩大点击开启 end

    public static final String GAMEADLOG = "gameAdLog";
}
