/*
 * Wraps the Xiaomi game center SDK behind a lazily created singleton, so Init must run before
 * getInstance, which otherwise throws. initSdk hands the app id and key to the SDK, doUserAgreed
 * requests permissions and reports consent, and login starts an SDK login. For any result code
 * other than 0 or -18006, the login callback opens a blocking dialog that either retries the login
 * or ends the process. doExit ends the process the same way when the SDK's exit callback reports
 * 10001, and doDestroy forwards main activity teardown to the SDK.
 */
package pay.com.sns.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class ChannelUtil {
    /**
     * Volatile is needed for the double-checked locking in Init, so another thread never sees a
     * partly built instance.
     */
    private static volatile ChannelUtil sInstance = null;
    public static final String TAG = "YSWPAYUTIL";

    public static void Init() {
        if (sInstance == null) {
            synchronized (ChannelUtil.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (sInstance == null) {
                    sInstance = new ChannelUtil ();
                }
            }
        }
    }

    public static ChannelUtil getInstance() {
        if (sInstance == null) {
            // Fails instead of creating the instance here, so callers that skip Init in
            // application onCreate are caught early.
            throw new IllegalStateException ("YSW Please call ChannelUtil.Init () in application onCreate() FIRST");
        }
        return sInstance;
    }

    /**
     * Builds a MiAppInfo from the given id and key and passes it with the context to
     * MiCommplatform.Init.
     */
    public final void initSdk(Context context, String pAppId, String pAppKey){
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(pAppId);
        appInfo.setAppKey(pAppKey);
        MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int i) {

            }

            @Override
            public void onMiSplashEnd() {

            }
        });
    }
    public final void doCreate(Activity pActivity){
        // Only checks the activity; a null one raises IllegalStateException and nothing else
        // happens.
        if(null == pActivity){
            throw new IllegalStateException("activity can not be null");
        }
    }
    public  final void doDestroy() {

        MiCommplatform.getInstance().onMainActivityDestory();
    }

    public final void doUserAgreed(Activity pActivity) {
        MiCommplatform.getInstance().requestPermission(pActivity);
        MiCommplatform.getInstance().onUserAgreed(pActivity);
    }

    public final void login(final Activity activity) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                // Codes 0 and -18006 only log, while -12, -102 and every unlisted code also show
                // the retry dialog.
                switch (code) {
                    case -18006:
                        Log.i(TAG, "\u767b\u5f55\u64cd\u4f5c\u6b63\u5728\u8fdb\u884c\u4e2d");
                        break;
                    case 0://登陆成功
                        miAccountInfo.getUid();
                        Log.i(TAG, "\u767b\u9646\u6210\u529f");
                        break;
                    case -12: //取消登录
                        Log.i(TAG, "\u53d6\u6d88\u767b\u5f55");
                        showLoginDialog(activity);
                        break;
                    case -102:
                        Log.i(TAG, "\u767b\u9646\u5931\u8d25");
                        showLoginDialog(activity);
                        break;
                    default:
                    {
                        Log.i(TAG, "\u767b\u9646\u5931\u8d25default");
                        showLoginDialog(activity);
                    }
                    break;
                }
            }
        });
    }

    private void showLoginDialog(final Activity activity) {
        // The dialog is built through runOnUiThread because Android views must be created and
        // changed on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog loginDialog = new Dialog(activity, R.style.login_dialog);
                loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loginDialog.setContentView(R.layout.login_dialog_mi);
                // With cancel disabled, the back key cannot close the dialog, so the user must
                // pick retry or exit.
                loginDialog.setCancelable(false);
                loginDialog.show();
                Button loginButton = loginDialog.findViewById(R.id.login);
                loginButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Starts a fresh login whose callback can show another dialog on failure;
                        // this one is dismissed after the call.
                        login(activity);
                        loginDialog.dismiss();
                    }
                });
                Button exitButton = loginDialog.findViewById(R.id.qc_exit_game);
                exitButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        activity.finish();
                        // Finishing the activity alone would leave the process alive, so the
                        // process is then ended with exit code 0.
                        System.exit(0);
                    }
                });
            }
        });

    }

    public final void doExit(final Activity activity) {
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner()
        {

            @Override
            public void onExit(int code)
            {

                Log.i(TAG,"\u9000\u51fa\u63a5\u53e3\u6267\u884c\u4e86:" + code);
                // Any other code is only logged and the activity keeps running.
                if (code == 10001)//此值代表用户退出游戏
                {
                    activity.finish();
                    System.exit(0);

                }
            }
        });
    }
    /**
     * Declares the finish and splash-end init events for callers to implement.
     */
    public interface SdkInitInterFace{
        void finishInit();
        void onMiSplashEnd();
    }
}
