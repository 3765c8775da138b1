package com.work.realname;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the real-name verification request and reports the server's answer
 * ({"code":0,"msg":...} is success) through a {@link NetworkCallback}, on OkHttp's thread.
 * The Java system property "realname.server" (e.g. "http://127.0.0.1:8080") replaces the
 * verification server's address in the url.
 */
public class RealNameOkHttpUtils {
    private static final String SERVER = "https://idcheck.example";
    private static volatile RealNameOkHttpUtils instance = null;
    /**
     * Shared by all calls. initOkHttpClient must run before postRegiestHttp, or this is null.
     */
    private static OkHttpClient okHttpClient;

    public static RealNameOkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (RealNameOkHttpUtils.class) {
                if (instance == null) {
                    instance = new RealNameOkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Not synchronized, and a second call keeps the first client.
     */
    public static void initOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
    }

    /**
     * Posts to the url (the parameters are in its query) and reads the JSON answer.
     */
    public void postRegiestHttp(String url, final NetworkCallback callback) {
        String server = System.getProperty("realname.server");
        if (server != null && url.startsWith(SERVER)) {
            url = server + url.substring(SERVER.length());
        }
        // OkHttp requires a body for POST, so an empty one is sent, and the data travels in the
        // query.
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(null, new byte[0]))
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and timeouts arrive here. Both callbacks run on OkHttp's
                // thread, not the main thread.
                callback.onGetFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any code but 0 is a refusal. A body that isn't JSON, or one without "code",
                    // goes to onGetFail. isOnLine is always true here.
                    JSONObject json = new JSONObject(response.body().string());
                    callback.onGetSuccess(json.getInt("code") == 0, json.optString("msg"), true);
                } catch (Exception e) {
                    callback.onGetFail(e);
                }
            }
        });
    }

    public interface NetworkCallback {
        /**
         * @param isVerificationSuccess the server accepted the name and ID number
         * @param msg                   the server's message (the reason of a refusal)
         * @param isOnLine              the answer came from the server
         */
        void onGetSuccess(boolean isVerificationSuccess, String msg, boolean isOnLine);

        void onGetFail(Exception e);
    }
}
