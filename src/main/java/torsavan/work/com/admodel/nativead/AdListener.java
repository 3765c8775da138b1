package torsavan.work.com.admodel.nativead;

/**
 * 广告回调：游戏创建广告视图时传入，视图把加载、展示、点击、关闭和失败报告给它。
 */
public interface AdListener {
    /** 广告已加载，即将渲染。 */
    void onAdReady();

    /** 广告已展示。 */
    void onAdShow();

    /** 广告被点击。 */
    void onAdClick();

    /** 广告被关闭。 */
    void onAdClosed();

    /** 广告加载或展示失败，msg 为错误信息。 */
    void onAdFailed(String msg);
}
