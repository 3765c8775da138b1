/*
 * Queues one feed ad for the banner, builds GameActivity, waits for the real-name check, then
 * reports whether its dialog is showing and prints the visible texts of the dialog and of the
 * banner; print walks a view tree depth first and skips hidden subtrees.
 */
package com.velberix.mi.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts GameActivity under Robolectric, the Android host here, lets its main looper run and
 * prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleMain {

    @Test
    public void run() throws Exception {
        // The first argument must equal the ad id GameActivity gives NativeBanner, so the banner
        // has an ad to render.
        MMAdFeed.queueAd("example-banner", new MMFeedAd("Star Legends", "Build your fleet and conquer the galaxy", null, null));
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        Thread.sleep(500); // the real-name check starts on its Timer thread
        // Runs what has been posted to the main looper so far, including work handed over from the
        // check's thread during the sleep.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== real-name dialog " + (dialog != null && dialog.isShowing() ? "open" : "not open"));
        if (dialog != null) print(dialog.getWindow().getDecorView());
        System.out.println("== banner");
        print(activity.banner);
    }

    private static void print(View view) {
        // Both INVISIBLE and GONE stop here, and the children of a hidden group are skipped with
        // it.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead.
            System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : text.getHint()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
