/*
 * Takes ChannelUtil through a game's calls with the login and exit result codes of MiCommplatform
 * set beforehand, checking when a login failure leaves a blocking dialog and how that dialog's
 * login button retries.
 */
package pay.com.sns.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The instance is static: aGameFlow checks getInstance before Init, so it runs first.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChannelUtilTest {

    private Activity start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Init must come before getInstance, which otherwise throws IllegalStateException, as
        // aGameFlow checks first.
        ChannelUtil.Init();
        ChannelUtil.getInstance().initSdk(activity, "1", "key");
        return activity;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGameFlow() {
        assertThrows(IllegalStateException.class, () -> ChannelUtil.getInstance());
        Activity activity = start();
        ChannelUtil cu = ChannelUtil.getInstance();
        // doCreate rejects a null activity with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> cu.doCreate(null));
        cu.doCreate(activity);
        cu.doUserAgreed(activity);

        // Result 0 leaves no dialog once the looper has run.
        MiCommplatform.setLoginCode(0);
        cu.login(activity);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // -18006 leaves none either, unlike -12 and -102 in the next test.
        MiCommplatform.setLoginCode(-18006);
        cu.login(activity);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        MiCommplatform.setExitCode(0);
        cu.doExit(activity);
        // Exit result 0 does not finish the activity.
        assertFalse(activity.isFinishing());
        cu.doDestroy();
    }

    @Test
    public void bFailedLoginBlocksUntilLoggedIn() {
        Activity activity = start();
        MiCommplatform.setLoginCode(-12);
        ChannelUtil.getInstance().login(activity);
        idle();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        assertTrue(cancelled.isShowing());
        // Not cancelable, so the back key cannot dismiss it.
        assertFalse(shadowOf(cancelled).isCancelable());

        // Login again fails: a new dialog replaces the old one.
        MiCommplatform.setLoginCode(-102);
        // The dialog's login button logs in again; a failing retry dismisses the old dialog and
        // shows a new one.
        cancelled.findViewById(R.id.login).performClick();
        idle();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertNotSame(cancelled, failed);
        assertFalse(cancelled.isShowing());
        assertTrue(failed.isShowing());

        // Login again succeeds: the dialog closes, none follows.
        MiCommplatform.setLoginCode(0);
        failed.findViewById(R.id.login).performClick();
        idle();
        assertFalse(failed.isShowing());
        // A successful retry creates no dialog, so the latest one is still the dismissed dialog.
        assertSame(failed, ShadowDialog.getLatestDialog());
    }
}
