/*
 * Logs a log code and error code pair locally, then passes both to a static upLogProgress method
 * on a class found by reflection.
 */
package torsavan.work.com.admodel.util;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * 日志上传工具类
 */
public class UpLogTool {

    /**
     * 日志上传
     * @param logCode 日志code
     */
    public static void upLog(String logCode,String errCode){
        Log.i("ysw admodel upLog","logCode is:"+logCode+" ,errCode is:"+errCode);
        upLogProgress(logCode, errCode);
    }

    /**
     * 补充上传数据
     * @param logCode 日志code
     * @param errCode error的code
     */
    private static void upLogProgress(String logCode,String errCode ){
        try {
            Class<?> c = Class.forName("com.xstargame.sdk.U3dPlugin");
            Method method = c.getDeclaredMethod("upLogProgress",String.class,String.class);
            method.setAccessible(true);
            // A missing class or method only prints a stack trace, so a failed upload never
            // reaches the caller of upLog.
            method.invoke(null,logCode,errCode); //静态方法可以直接传null
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
