/*
 * Drives RealNameDialog.heartBeatRealName against a local SdkStubServer and checks which app ids
 * open the dialog, what its buttons do, which input is refused locally, how a server refusal and a
 * network failure are shown, and what lands in the "infoRealName" preferences. Answers arrive on
 * OkHttp's thread, so waitFor pumps the main looper until the awaited change appears.
 */
package com.work.realname;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkStubServer;

@RunWith(RobolectricTestRunner.class)
public class RealNameDialogTest {
    /**
     * One server for the class; point re-sets the property before each test because one test
     * redirects it elsewhere.
     */
    static SdkStubServer server;
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    @BeforeClass
    public static void start() throws Exception {
        server = SdkStubServer.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void point() {
        System.setProperty("realname.server", server.url());
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 250 rounds of 20 ms, about five seconds, idling the main looper each round; on
        // timeout it just returns and the caller's asserts decide.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The new dialog the game's check opened, or null. */
    Dialog open(String appId) throws Exception {
        // Counting shown dialogs tells a newly opened one from dialogs left by earlier steps.
        int n = ShadowDialog.getShownDialogs().size();
        RealNameDialog.getInstance().heartBeatRealName(act, appId);
        waitFor(() -> ShadowDialog.getShownDialogs().size() > n);
        return ShadowDialog.getShownDialogs().size() > n ? ShadowDialog.getLatestDialog() : null;
    }

    static void submit(Dialog d, String name, String id) {
        ((TextView) d.findViewById(R.id.login_et1)).setText(name);
        ((TextView) d.findViewById(R.id.login_et2)).setText(id);
        d.findViewById(R.id.login_btn).performClick();
    }

    SharedPreferences prefs() {
        return act.getSharedPreferences("infoRealName", 0);
    }

    @Test
    public void opensForListedIdsOnly_agreementCloseExit() throws Exception {
        assertNull(open("1234"));
        Dialog d = open("9563");
        assertNull("the next check keeps the one open dialog", open("9563"));
        // The agreement opens as a second dialog, and its close button dismisses only that one.
        d.findViewById(R.id.user_agreement).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotSame(d, agreement);
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.login_close).performClick();
        assertFalse(agreement.isShowing());
        d.findViewById(R.id.exit_game).performClick();
        assertTrue(act.isFinishing());
        d.findViewById(R.id.login_close).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void badInputSendsNothing_refusalAndNetworkErrorToast() throws Exception {
        Dialog d = open("9594");
        // Latin letters fail the name check, so this toast comes from the local check.
        submit(d, "Tom", "110101900307123");
        assertEquals("姓名不合法", ShadowToast.getTextOfLatestToast());
        // The weighted sum of the first 17 digits is 174, 174 mod 11 is 9, which picks '3', so the
        // final '4' fails.
        submit(d, "张三", "110101199003071234");
        assertEquals("身份证有误", ShadowToast.getTextOfLatestToast());
        // Month 13: passes the local check, the server refuses it.
        submit(d, "阿依·木", "110101199013071237");
        waitFor(() -> ShadowToast.shownToastCount() > 2);
        assertEquals("出生日期无效", ShadowToast.getTextOfLatestToast());
        // Three toasts: the two local refusals and the server's msg.
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(prefs().contains("isRealNameSuccess"));

        // A server started and stopped leaves an address where nothing listens, so the next submit
        // cannot connect.
        SdkStubServer gone = SdkStubServer.start();
        System.setProperty("realname.server", gone.url());
        gone.stop();
        submit(d, "张三", "110101900307123");
        waitFor(() -> ShadowToast.shownToastCount() > 3);
        assertEquals("注册异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    @Test
    public void adultStoredAndNotAskedAgain_minorAskedAgain() throws Exception {
        Dialog d = open("9614");
        submit(d, "张三", "110101900307123");
        waitFor(() -> prefs().contains("isAdult"));
        assertEquals("true", prefs().getString("isRealNameSuccess", null));
        assertEquals("true", prefs().getString("isAdult", null));
        assertFalse(d.isShowing());
        // A stored adult is not asked again, so the check opens nothing.
        assertNull(open("9614"));

        prefs().edit().clear().commit();
        d = open("9614");
        // Sum 125, 125 mod 11 is 4, which picks '8', so this ID passes the local check too.
        submit(d, "李四", "110101202003071238");
        waitFor(() -> prefs().contains("isAdult"));
        assertEquals("true", prefs().getString("isRealNameSuccess", null));
        assertEquals("false", prefs().getString("isAdult", null));
        assertFalse(d.isShowing());
        // For a minor the next check opens the dialog again even though verification succeeded.
        assertNotNull(open("9614"));
    }
}
