package torsavan.work.com.admodel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedMessageQueue;

@RunWith(RobolectricTestRunner.class)
public class GameUtilTest {

    @Test
    public void adInfoAndLogCodesReachTheGameSdk() {
        GameUtil.upLogAdInfo(null, "t", "d", "http://img/1.png");
        UpLogTool.upLog("5001", "-300");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("xstargame");
        // The URL's slashes are expected escaped as \/, with keys in title, desc, img order.
        assertEquals("upLogProgressGame ADINFO {\"title\":\"t\",\"desc\":\"d\",\"img\":\"http:\\/\\/img\\/1.png\"}", logs.get(0).msg);
        assertEquals("upLogProgress 5001 -300", logs.get(1).msg);
    }

    @Test
    public void jumpBackGameStartsActivityAfterPoint1001Time() throws Exception {
        GameUtil.setIsJump();
        assertTrue(GameUtil.isOpenJump);
        // This 3000 is the span that idleFor advances below.
        assertEquals(3000, GameUtil.jumpInteral);

        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                GameUtil.jumpBackGame(activity);
            }
        });
        worker.start();
        // Wait until the worker's looper holds the delayed jump, then move the fake clock on.
        Looper looper = null;
        // This polls up to 500 times at 10 ms. Moving the clock before the worker's message is
        // queued would leave the jump unfired.
        for (int i = 0; i < 500 && (looper == null || ((ShadowPausedMessageQueue) shadowOf(looper.getQueue())).internalGetSize() == 0); i++) {
            Thread.sleep(10);
            for (Looper l : ShadowLooper.getAllLoopers()) {
                if (l.getThread() == worker) looper = l;
            }
        }
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofMillis(3000));
        ShadowActivity shadow = shadowOf(activity);
        // The start comes from the worker thread after the clock moves, so this keeps idling the
        // main looper until it appears or about 5 s pass.
        for (int i = 0; i < 500 && shadow.peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            main.idle();
        }
        Intent started = shadow.getNextStartedActivity();
        worker.join(5000);
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertFalse("the calling thread returns after the jump", worker.isAlive());
    }
}
