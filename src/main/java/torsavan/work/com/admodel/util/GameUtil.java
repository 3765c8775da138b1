/*
 * Brings the app's task back to the front after a delay, gated by settings read once from
 * ChannelTool, and forwards log and ad data to host classes found by reflection. setIsJump must
 * run before jumpBackGame, since it sets isOpenJump and jumpInteral, the delay in milliseconds,
 * and isParamsGot lets its body run only once. Every reflective call catches its failure, so
 * absent host classes disable only that call, and isCocosGame then reports false, letting the jump
 * proceed.
 */
package torsavan.work.com.admodel.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.List;

import torsavan.work.com.admodel.ChannelTool;

public class GameUtil {

    private static final String TAG = "ysww_";

    // 返回游戏相关
    public static int jumpInteral = 5 * 1000;
    /**
     * Stays false until setIsJump finds the ad setting on; jumpBackGame does nothing while it is
     * false.
     */
    public static boolean isOpenJump = false; //是否打开
    private static boolean isParamsGot = false; //防止重复获取参数

    /**
     * 调用此方法可以实现跳转
     * @param activity
     */
    public static void jumpBackGame(final Activity activity){
        if (!isOpenJump) return; //参数没开启,直接返回
        try {
            // Without a looper on this thread new Handler() would throw, so one is prepared here
            // and marked for quitting once the delayed task has run.
            final boolean ownLooper = Looper.myLooper() == null;
            if (ownLooper) {
                Looper.prepare();
            }

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task runs on the calling thread's looper, so the Activity work
                    // is posted to the UI thread; for a Cocos game no jump happens, but the looper
                    // is still quit.
                    if (!isCocosGame()) { //当不是cocos项目的时候直接使用上下文的移动
                        Log.e("yswwwww1","开始跳转:"+activity.getClass());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Starting the Activity's own class and then moving its task
                                // forward together put this app back in the foreground.
                                Intent intent = new Intent(activity, activity.getClass());
                                activity.startActivity(intent);
                                bring2Front(activity);
                            }
                        });
                    }
                    if (ownLooper) Looper.myLooper().quit();
                }
            }, jumpInteral);

            // A looper prepared here is run until the delayed task fires, which blocks the calling
            // thread until then; a thread with its own looper (such as the UI thread) runs it there.
            if (ownLooper) Looper.loop();

        } catch (Exception e) {
            Log.e("yswwwww1","跳转失败");
            e.printStackTrace();
        }
    }

    /**
     * 上下文类对象 可以直接把他拉到最前面活动
     * 将当前的activity移动到最前
     *
     * @param activity
     */
    private static void bring2Front(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // At most five running tasks are scanned, and the first whose top Activity belongs to this
        // package is moved forward with MOVE_TASK_WITH_HOME.
        List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(5);

        for (ActivityManager.RunningTaskInfo info : taskList) {
            if (activity.getPackageName().equals(info.topActivity.getPackageName())) {
                Log.e("yswwwww1","移动页面到第一位");
                manager.moveTaskToFront(info.id, ActivityManager.MOVE_TASK_WITH_HOME);
                break;
            }
        }
    }


    /**
     * 补充上传数据
     */
    public static final String ADINFOKEY = "ADINFO";
    /**
     * Calls a static upLoadMdForSdk(Context, String, String) on a class looked up by name; any
     * failure, including a missing class, is dropped without a log.
     */
    public static void upLogProgressGameMd(Context context,String key,String value) {
        try {
            Class c = Class.forName("com.xstargame.sdk.OkHttpUtils");
            Method method = c.getDeclaredMethod("upLoadMdForSdk", Context.class,String.class,String.class);
            method.setAccessible(true);
            method.invoke(null,context,key,value); //静态方法可以直接传null
        } catch (Exception e) {
        }
    }


    /**
     * 补充上传数据
     */
    public static void upLogProgressGame(String key,String value) {
        try {
            Class c = Class.forName("com.xstargame.sdk.U3dPlugin");
            Method method = c.getDeclaredMethod("upLogProgressGame", String.class, String.class);
            method.setAccessible(true);
            method.invoke(null,key,value); //静态方法可以直接传null
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取是否是cocos项目
     * @return
     */
    public static boolean isCocosGame() {
        try {
            Class c = Class.forName("com.xstargame.sdk.U3dPlugin");
            Method method = c.getDeclaredMethod("getIsCocos");
            method.setAccessible(true);
            // The result is unboxed to boolean; a missing class or method lands in the catch and
            // counts as not Cocos.
            boolean isCocos = (boolean) method.invoke(null);
            Log.i(TAG,"是否为cocos项目"+isCocos);
            return isCocos;
        } catch (Exception e) {
            Log.i("admodel","是否为cocos项目false");
            return false;
        }
    }

    //直接获取时间初始化参数
    public static void setIsJump(){
        if (!isParamsGot){
            isParamsGot = true;
            if (ChannelTool.hasAd("1001").equals("1")){//根据1001获取是否开启
                isOpenJump = true;
                String adTime = ChannelTool.getADTime("1001");
                // A time of "30" sets jumpInteral to 30000 ms, while null, empty or "0" keeps the
                // 5000 ms default; a non-numeric value makes Integer.parseInt throw out of this
                // method, and since isParamsGot is already true the settings are not read again.
                if (!(adTime == null || "".equals(adTime) || adTime.equals("0"))) {
                    jumpInteral = Integer.parseInt(adTime) * 1000;
                }
            }else{
                isOpenJump = false;
            }
        }
    }

    //点击上传广告信息
    public static void upLogAdInfo(Context context,String title,String desc,String img){
        // String.valueOf turns a null argument into the text null, and JSONObject.quote adds
        // quotes and escapes, so a title of a"b is written as "a\"b" in the JSON sent under the
        // ADINFO key.
        upLogProgressGame(ADINFOKEY,"{\"title\":"+JSONObject.quote(String.valueOf(title))+",\"desc\":"+JSONObject.quote(String.valueOf(desc))+",\"img\":"+JSONObject.quote(String.valueOf(img))+"}");
    }
}
