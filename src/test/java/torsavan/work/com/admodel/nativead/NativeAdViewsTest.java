/*
 * Builds the banner, free banner, free ad and screen views in a Robolectric activity after
 * queueing MMFeedAd entries under the ad id each view requests, then checks the texts and images
 * shown, the order of listener calls, how clicks and close buttons hide a view, placement taken
 * from the style and the id passed in, and that each view reports only to its own listener.
 */
package torsavan.work.com.admodel.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import torsavan.work.com.admodel.InfoBean.AdStyleBean;
import torsavan.work.com.admodel.R;

/** The four ad views as a game builds them, fed by ads queued in the ad SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdViewsTest {
    /** Records the listener calls in order. */
    static class Recorder implements AdListener {
        /**
         * Each call is appended with a trailing space, so sequences read like "ready show click ".
         */
        final StringBuilder log = new StringBuilder();
        public void onAdReady() { log.append("ready "); }
        public void onAdShow() { log.append("show "); }
        public void onAdClick() { log.append("click "); }
        public void onAdClosed() { log.append("closed "); }
        public void onAdFailed(String msg) { log.append("failed:").append(msg).append(' '); }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Recorder rec = new Recorder();

    private <T extends View> T show(T view) {
        // Attaching and idling lets layout and work posted by the view run before the asserts.
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** A file:// URL of a small red PNG. */
    private static String png() throws Exception {
        File file = File.createTempFile("adimage", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAF0lEQVR4nGP4z8BAEiJN9aiGUQ1DSgMAkPn/Afnh+ngAAAAASUVORK5CYII="));
        return file.toURI().toString();
    }

    /** Lets Glide's and Picasso's threads replace the placeholder shape, advancing the fake clock. */
    private static void awaitImage(ImageView view) throws Exception {
        // Up to 200 rounds of 10 ms real time for the loader threads and 50 ms of looper time for
        // what they post, so about 2 s real and 10 s looper time in all.
        for (int i = 0; i < 200 && !loaded(view); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(loaded(view));
    }

    private static boolean loaded(ImageView view) {
        // Only a drawable other than a GradientDrawable counts as loaded; an empty view does not.
        return view.getDrawable() != null && !(view.getDrawable() instanceof GradientDrawable);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerRendersAdAndHidesOnClick() throws Exception {
        // The third MMFeedAd argument is the image the banner shows in view_icon.
        MMAdFeed.queueAd("b1", new MMFeedAd("Star Legends", "Build your fleet", png(), null));
        NativeBanner banner = show(new NativeBanner(activity, activity, "b1", "101", rec));
        View container = banner.findViewById(R.id.view_ad_container);
        // ready and show are both reported after attaching and idling, before any click.
        assertEquals("ready show ", rec.log.toString());
        assertEquals("Star Legends", text(banner, R.id.view_title));
        assertEquals("Build your fleet", text(banner, R.id.view_desc));
        assertEquals(View.VISIBLE, container.getVisibility());
        awaitImage((ImageView) banner.findViewById(R.id.view_icon));

        // Clicking the ad reports click and hides the whole container.
        banner.findViewById(R.id.view_ad_view).performClick();
        assertEquals("ready show click ", rec.log.toString());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void freeBannerTopForId104BlankTextFallsBackAndCloseReports() {
        // A title of spaces and a null description both count as blank, so the ad_title and
        // ad_content string resources are shown instead.
        MMAdFeed.queueAd("fb", new MMFeedAd("  ", null, null, null));
        NativeFreeBanner top = show(new NativeFreeBanner(activity, activity, "fb", "104", rec));
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) top.findViewById(R.id.banner_width_layout).getLayoutParams();
        // With "104" the banner sits top centre at the style width; "102" below puts it at the
        // bottom.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, p.gravity);
        assertEquals(AdStyleBean.getInstance().getWidth(), p.width);
        assertEquals(activity.getString(R.string.ad_title), text(top, R.id.view_title));
        assertEquals(activity.getString(R.string.ad_content), text(top, R.id.view_desc));

        // Close reports closed and hides the container.
        top.findViewById(R.id.close_btn).performClick();
        assertEquals("ready show closed ", rec.log.toString());
        assertEquals(View.GONE, top.findViewById(R.id.view_ad_container).getVisibility());

        // Never attached or idled: the gravity is already set in the constructor.
        NativeFreeBanner bottom = new NativeFreeBanner(activity, activity, "fb", "102", rec);
        p = (FrameLayout.LayoutParams) bottom.findViewById(R.id.banner_width_layout).getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, p.gravity);
    }

    @Test
    public void freeAdShowsBottomBarOnlyForLargeStyleAndReportsNoAd() {
        AdStyleBean style = AdStyleBean.getInstance();
        int width = style.getWidth(), height = style.getHeight();
        // Each row is width, height and expected bar visibility: the bar shows at 200x100 and
        // hides when either side drops by one.
        int[][] cases = {{200, 100, View.VISIBLE}, {199, 100, View.GONE}, {200, 99, View.GONE}};
        // The style is shared, so the old size is restored even when an assert fails.
        try {
            for (int[] c : cases) {
                style.setWidth(c[0]);
                style.setHeight(c[1]);
                // One ad is queued for each view built in the loop.
                MMAdFeed.queueAd("fa", new MMFeedAd("Title", "Desc", null, null));
                NativeFreeAd ad = show(new NativeFreeAd(activity, "103", "fa", rec));
                assertEquals(c[0] + "x" + c[1], c[2], ad.findViewById(R.id.ad_bottom_layout).getVisibility());
                assertEquals("Title", text(ad, R.id.native_ad_title));
                assertEquals("Desc", text(ad, R.id.native_ad_desc));
            }
        } finally {
            style.setWidth(width);
            style.setHeight(height);
        }
        // Nothing is queued under "none", so this view reports failed with code -300 and no ready
        // or show.
        show(new NativeFreeAd(activity, "103", "none", rec));
        assertEquals("ready show ready show ready show failed:error code:-300 ", rec.log.toString());
    }

    @Test
    public void eachFreeAdAndScreenReportsToItsOwnListener() {
        // Two views of each kind share one ad id; closing only the first of each must reach only
        // its own listener.
        Recorder second = new Recorder(), third = new Recorder(), fourth = new Recorder();
        MMAdFeed.queueAd("fa", new MMFeedAd("A", "a", null, null));
        MMAdFeed.queueAd("fa", new MMFeedAd("B", "b", null, null));
        NativeFreeAd first = new NativeFreeAd(activity, "103", "fa", rec);
        new NativeFreeAd(activity, "103", "fa", second);
        // NativeScreen2 built with "105" and location 1 requests "cad-105-1", so its ads are
        // queued there.
        MMAdFeed.queueAd("cad-105-1", new MMFeedAd("C", "c", null, null));
        MMAdFeed.queueAd("cad-105-1", new MMFeedAd("D", "d", null, null));
        NativeScreen2 screen = new NativeScreen2(activity, "105", 1, third);
        new NativeScreen2(activity, "105", 1, fourth);
        // A single idle of the main looper serves all four views before the clicks.
        shadowOf(Looper.getMainLooper()).idle();
        first.findViewById(R.id.native_close).performClick();
        screen.findViewById(R.id.native_close).performClick();
        assertEquals("ready show closed ", rec.log.toString());
        assertEquals("ready show ", second.log.toString());
        assertEquals("ready show closed ", third.log.toString());
        assertEquals("ready show ", fourth.log.toString());
    }

    @Test
    public void screenLoadsChannelToolAdIdAndShowsCloseAfter2s() throws Exception {
        MMAdFeed.queueAd("cad-105-1", new MMFeedAd("Hero", "Play now", null, png()));
        NativeScreen2 screen = show(new NativeScreen2(activity, "105", 1, rec));
        assertEquals("ready show ", rec.log.toString());
        assertEquals("Hero", text(screen, R.id.ad_title_text));
        assertEquals("Play now", text(screen, R.id.ad_content_text));
        // Here the image is the fourth MMFeedAd argument and appears in ad_media.
        awaitImage((ImageView) screen.findViewById(R.id.ad_media));

        View close = screen.findViewById(R.id.native_close);
        screen.showCloseBtn();
        // The close button stays gone through 1999 ms of looper time after showCloseBtn and
        // appears at 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.VISIBLE, close.getVisibility());
    }
}
