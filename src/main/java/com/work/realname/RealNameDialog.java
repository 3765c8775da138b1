/*
 * Shows a real-name verification dialog over an activity and records the outcome in
 * SharedPreferences. heartBeatRealName stores the activity and app id, then starts a Timer whose
 * ticks reach a Handler that runs realNameCheck. For three app ids, that check reads the
 * infoRealName preferences and opens the dialog while verification is missing or the player is a
 * minor. Submitting the dialog validates the name and ID number, sends them for verification, and
 * on success stores isRealNameSuccess and isAdult for later checks. The success path writes
 * through mSp, so isNeedRealName or isAdult must have run first.
 */
package com.work.realname;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class RealNameDialog implements View.OnClickListener {
    private static volatile RealNameDialog instance = null;
    private ImageView closeImage;// 关闭
    private TextView registerText;// 注册
    private Button loginButton;// 登录
    private EditText mRealName;// 姓名
    private EditText mIdNumber;// 身份证号
    private TextView mUser_agreement;
    private TextView exitText;//退出游戏
    /**
     * Makes the verification-success toast appear only once for the lifetime of the singleton.
     */
    private boolean isFirstShowDialog = true;

    public static RealNameDialog getInstance() {
        if (instance == null) {
            synchronized (UserInfoBean.class) {
                if (instance == null) {
                    instance = new RealNameDialog();
                }
            }
        }
        return instance;
    }

    Activity mActivity;
    Dialog dialog = null;

    /**
     * Builds a non-cancellable dialog, so the user must verify, close or exit. One that is still open
     * on the same activity is kept, so the fields stay on the dialog the user sees.
     */
    private void showDialog() {
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == mActivity) return;
        dialog = new Dialog(mActivity, R.style.real_name_dialog);
        dialog.setOwnerActivity(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.setCancelable(false);
        dialog.show();
        closeImage = dialog.findViewById(R.id.login_close);
        registerText = dialog.findViewById(R.id.login_register);
        mRealName = dialog.findViewById(R.id.login_et1);
        loginButton = dialog.findViewById(R.id.login_btn);
        mIdNumber = dialog.findViewById(R.id.login_et2);
        mUser_agreement = dialog.findViewById(R.id.user_agreement);
        exitText = dialog.findViewById(R.id.exit_game);
        exitText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        registerText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        mUser_agreement.setOnClickListener(this);
    }

    /**
     * Age is the current year minus the birth year; month and day are ignored. An 18-char ID takes
     * the year from chars 6 to 9, so 1990 there gives 1990. Any other length is treated as a
     * 15-digit ID whose chars 6 and 7 are added to 1900, so 85 gives 1985.
     */
    private int idNoToAge(String idNo) {
        int year = 0;

        if (idNo.length() == 18)//当身份证号为18位时取4位出生年份
        {
            year = Integer.parseInt(idNo.substring(6, 10));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            Date date = new Date();
            return Integer.parseInt(sdf.format(date)) - year;
        } else//当身份证号为15位时出生年份只有两位，为19xx年
        {
            year = 1900 + Integer.parseInt(idNo.substring(6, 8));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            Date date = new Date();
            return Integer.parseInt(sdf.format(date)) - year;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_btn) {
            // The name is checked before the ID number; either rejection shows a toast and keeps
            // the dialog open without sending a request.
            if (!TextChangedListener.rexCheckRealName(mRealName.getText().toString())) {
                Toast.makeText(mActivity, "姓名不合法", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextChangedListener.isIDNumber(mIdNumber.getText().toString())) {
                Toast.makeText(mActivity, "身份证有误", Toast.LENGTH_SHORT).show();
                return;
            }
            UserInfoBean.getInstance().setRealName(mRealName.getText().toString());
            UserInfoBean.getInstance().setNameId(mIdNumber.getText().toString());
            // The name and ID are read back from UserInfoBean into the query string, and the uk
            // parameter always comes out as 0_0_0.
            String url = String.format("https://idcheck.example/sdk/open/api/post/Check/idCard?n=%1$s&id=%2$s&uk=%3$s_%4$s_0",
                    UserInfoBean.getInstance().getRealName(), UserInfoBean.getInstance().getNameId(),
                    "0", "0");
            RealNameOkHttpUtils.getInstance().postRegiestHttp(url, new RealNameOkHttpUtils.NetworkCallback() {
                @Override
                public void onGetSuccess(final boolean isVerificationSuccess, final String msg, boolean isOnLine) {
                    // The thread that runs the network callback is not known here, so the toast
                    // and dialog work is posted to the UI thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isVerificationSuccess) {
                                SharedPreferences.Editor editor = mSp.edit();
                                // Verification is stored before the age check, so later checks
                                // stop asking for verification whatever the age.
                                editor.putString("isRealNameSuccess", "true");
                                editor.commit();
                                // The age comes from the ID field as it reads when the response
                                // arrives; 18 or more counts as adult.
                                if (idNoToAge(mIdNumber.getText().toString()) >= 18) {
                                    dialog.dismiss();
                                    if (isFirstShowDialog) {
                                        Toast.makeText(mActivity, "实名认证成功，玩家已成年", Toast.LENGTH_SHORT).show();
                                        isFirstShowDialog = false;
                                    }
                                    SharedPreferences.Editor editor1 = mSp.edit();
                                    editor1.putString("isAdult", "true");
                                    editor1.commit();
                                } else {
                                    Log.i("ysw222", "玩家未成年");
                                    if (isFirstShowDialog) {
                                        Toast.makeText(mActivity, "实名认证成功，玩家未成年", Toast.LENGTH_SHORT).show();
                                        isFirstShowDialog = false;
                                    }
                                    // For a minor, the ProtectChildren check runs before isAdult
                                    // is set to false. Because isAdult stays false, realNameCheck
                                    // reopens the dialog at each later tick.
                                    checkIsCanPlay();
                                    SharedPreferences.Editor editor1 = mSp.edit();
                                    editor1.putString("isAdult", "false");
                                    editor1.commit();
                                    dialog.dismiss();
                                }

                            } else {
                                // On a rejected verification the server's message is shown and the
                                // dialog stays open for another try.
                                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onGetFail(Exception e) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A network failure keeps the dialog open and stores nothing.
                            Toast.makeText(mActivity, "注册异常，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } else if (id == R.id.login_close) {
            // Closing only dismisses the dialog; the next tick shows it again while verification
            // is still missing.
            dialog.dismiss();
        } else if (id == R.id.user_agreement) {
            showUserAgreement();
        } else if (id == R.id.exit_game) {
            // Finishing the activity also stops the heartbeat, because the handler cancels the
            // timer on its next tick.
            mActivity.finish();
        }
    }

    private void showUserAgreement() {
        // Shows the agreement in a separate non-cancellable dialog that only its own close view
        // dismisses.
        final Dialog userAgreementDialog = new Dialog(mActivity, R.style.real_name_dialog);
        userAgreementDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userAgreementDialog.setContentView(R.layout.dialog_user_agreement);
        userAgreementDialog.setCancelable(false);
        userAgreementDialog.show();
        View mClose = userAgreementDialog.findViewById(R.id.login_close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAgreementDialog.dismiss();
            }
        });
    }

    private SharedPreferences mSp;

    /**
     * 判断玩家是否需要进行实名认证
     * true 玩家需要进行实名认证
     * false 玩家不需要进行实名认证
     * */
    public boolean isNeedRealName(SharedPreferences sp) {
        // Besides answering, this prepares the HTTP client for a later submit and keeps sp in mSp,
        // which onClick writes to.
        RealNameOkHttpUtils.getInstance();
        RealNameOkHttpUtils.initOkHttpClient();
        mSp = sp;
        // Any stored value other than the exact string true, including a missing key, means
        // verification is needed.
        String isRealNameSuccess = sp.getString("isRealNameSuccess", "false");
        if (!isRealNameSuccess.equals("true")) {
            return true;
        } else
            return false;
    }


    public boolean isAdult(SharedPreferences sp) {
        mSp = sp;
        // A missing key or any value other than true counts as a minor.
        String adult = sp.getString("isAdult", "false");
        if (adult.equals("true")) {
            return true;
        } else {
            return false;
        }
    }

    private Handler handler_realname;
    /**
     * 600000 ms.
     */
    private static final int HEARTBEAT_TIME_REALNAME = 10 * 60 * 1000;
    private String mAppId;

    private Timer timer;

    /**
     * Starts a repeating check right away and then every 10 minutes. A new call replaces the Timer
     * of the previous one, and the checks stop once the activity is finishing.
     */
    public void heartBeatRealName(Activity activity, String appId) {
        if (timer != null) timer.cancel();
        mActivity = activity;
        mAppId = appId;
        // A Handler built without a Looper binds to the calling thread's Looper. heartBeatRealName
        // must therefore be called on a thread that has one, and realNameCheck then runs on that
        // thread.
        handler_realname = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (mActivity.isFinishing()) {
                    timer.cancel();
                    return;
                }
                realNameCheck();
            }
        };
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread; the message moves the work over
                // to the handler's thread.
                handler_realname.sendMessage(new Message());
            }
        };
        // The first check runs immediately, then every 600000 ms.
        timer.schedule(task, 0L, HEARTBEAT_TIME_REALNAME);
    }

    private void realNameCheck() {
        // For any other app id the check does nothing.
        if (mAppId.equals("9563") || mAppId.equals("9594") || mAppId.equals("9614")) {
            //判断是否需要实名
            SharedPreferences sp = mActivity.getSharedPreferences("infoRealName", Activity.MODE_PRIVATE);
            if (isNeedRealName(sp)) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                    }
                });
            } else {
                Log.i("ysw", "玩家已经实名认证过");
                if (!isAdult(sp)) {
                    Log.i("ysw", "玩家未成年");
                    // A verified minor gets the dialog again at every tick; showDialog returns
                    // early if it is already showing on this activity.
                    showDialog();
                }
            }

        }

    }

    private void checkIsCanPlay() {
        try {
            // Looks up the ProtectChildren class by name and creates it through its no-arg
            // constructor. It then passes the activity to that class's checkIsCanPlay. Any
            // exception, including the class being absent, is ignored.
            Class<?> clazzProtect = Class.forName("com.xstargame.sdk.ProtectChildren");
            Method method = clazzProtect.getMethod("checkIsCanPlay", Activity.class);
            method.invoke(clazzProtect.newInstance(), mActivity);
        } catch (Exception e) {
        }
    }
}
