/*
 * Fetches a key from the SDK server and caches it in a singleton for the rest of the process. The
 * server address comes from the stored device info, falling back to the first built-in SDK URL.
 * The request is retried until it returns something non-empty or the retry budget runs out.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN.key;

import android.text.TextUtils;

import com.miviNo.lo66fpU2.q3Y3t4rN.helper.ConnectionHelper;
import com.miviNo.lo66fpU2.q3Y3t4rN.helper.Constant;
import com.miviNo.lo66fpU2.q3Y3t4rN.helper.DBHelper;

public class PubKey {
    private static volatile PubKey _instance = null;
    private String _key;

    public String get_key() {
        if (TextUtils.isEmpty(this._key)) {
            String serverIp = new DBHelper().getDeviceInfoValueFromDB(Constant.DEVICEINFOKEY_SERVERIP);
            if (TextUtils.isEmpty(serverIp)) {
                serverIp = Constant.URL_SDK[0];
            }
            String url = String.format("%1$s/sdk/getFK", serverIp);
            this._key = ConnectionHelper.httpGet(url, null, null);
            // Up to 21 retries, 500 ms apart, follow the first request, so when all fail the
            // calling thread is blocked for at least 10.5 s. An empty result is not cached, so the
            // next call fetches again.
            int retry = 0;
            while (TextUtils.isEmpty(this._key)) {
                if (retry > 20) break;
                retry++;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this._key = ConnectionHelper.httpGet(url, null, null);
            }
        }
        return this._key;
    }

    public void set_key(String key) {
        this._key = key;
    }

    public static PubKey getInstance() {
        if (_instance == null) {
            synchronized (PubKey.class) {
                if (_instance == null) {
                    _instance = new PubKey();
                }
            }
        }
        return _instance;
    }
}
