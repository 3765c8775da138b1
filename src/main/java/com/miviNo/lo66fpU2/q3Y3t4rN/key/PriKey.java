/*
 * Holds one process-wide generated key that expires an hour after it is made. get_key creates the
 * key on first use. It replaces the key once the current 14-digit timestamp from TimeHelper is
 * later than the stored expiry. set_key overrides the key without touching the expiry.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN.key;

import android.text.TextUtils;
import android.util.Log;

import com.miviNo.lo66fpU2.q3Y3t4rN.CoreContext;
import com.miviNo.lo66fpU2.q3Y3t4rN.helper.TimeHelper;

import java.util.Calendar;
import java.util.UUID;

public class PriKey {

    private static volatile PriKey _instance = null;
    private String _key;
    private String _time;

    public String get_key() {
        if (TextUtils.isEmpty(this._key)) {
            Log.e("key","new1");
            this._key = CreatePriKey(CoreContext.getInstance().getContext());
            this._time = TimeHelper.getNewTimeout(Calendar.HOUR, 1);
        } else if (!TextUtils.isEmpty(this._time) && TimeHelper.compareTime(TimeHelper.getCurrTime(), this._time) == 1) {
            Log.e("key","new2");
            this._key = CreatePriKey(CoreContext.getInstance().getContext());
            this._time = TimeHelper.getNewTimeout(Calendar.HOUR, 1);
        }
        return this._key;
    }

    public void set_key(String key) {
        this._key = key;
    }

    public static PriKey getInstance() {
        if (_instance == null) {
            synchronized (PriKey.class) {
                if (_instance == null) {
                    _instance = new PriKey();
                }
            }
        }
        return _instance;
    }


    public static String CreatePriKey(Object sender) {
        String guid = UUID.randomUUID().toString().replace("-", "");
        // Without dashes the UUID has 32 hex chars; chars 1 to 13 follow sns, giving a 16-char
        // key.
        return "sns" + guid.substring(1, 14);
    }
}
