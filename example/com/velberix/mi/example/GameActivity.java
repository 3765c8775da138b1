/*
 * Starts the SDK in the order a game's onCreate needs: the application Context goes into
 * CoreContext, ChannelUtil is created with Init and then given initSdk, doCreate, doUserAgreed and
 * login, the real-name check starts, and a NativeBanner is placed in a FrameLayout that becomes
 * the content view.
 */
package com.velberix.mi.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.miviNo.lo66fpU2.q3Y3t4rN.CoreContext;
import com.work.realname.RealNameDialog;

import pay.com.sns.myapplication.ChannelUtil;
import torsavan.work.com.admodel.nativead.AdListener;
import torsavan.work.com.admodel.nativead.NativeBanner;

/**
 * The game's part: starts the SDK, logs in, starts the real-name check and shows a banner.
 */
public class GameActivity extends Activity {
    /**
     * Package-private so ExampleMain can read the banner after setup.
     */
    NativeBanner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the SDK calls, since DBHelper and other SDK classes take their Context
        // from CoreContext.
        CoreContext.getInstance().setContext(getApplicationContext());
        // getInstance throws IllegalStateException until Init has run.
        ChannelUtil.Init();
        ChannelUtil.getInstance().initSdk(this, "2882303761517000000", "5121700000000");
        ChannelUtil.getInstance().doCreate(this);
        ChannelUtil.getInstance().doUserAgreed(this);
        ChannelUtil.getInstance().login(this);
        RealNameDialog.getInstance().heartBeatRealName(this, "9563");

        FrameLayout content = new FrameLayout(this);
        banner = new NativeBanner(this, this, "example-banner", "101", new AdListener() {
            public void onAdReady() { System.out.println("listener: onAdReady"); }
            public void onAdShow() { System.out.println("listener: onAdShow"); }
            public void onAdClick() { System.out.println("listener: onAdClick"); }
            public void onAdClosed() { System.out.println("listener: onAdClosed"); }
            public void onAdFailed(String msg) { System.out.println("listener: onAdFailed " + msg); }
        });
        content.addView(banner);
        setContentView(content);
    }
}
