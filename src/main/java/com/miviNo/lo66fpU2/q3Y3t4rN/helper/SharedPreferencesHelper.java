/*
 * Stores and reads string values in one app-private SharedPreferences file whose name is built
 * from a byte array. The constructor keeps a Context, and each set or get opens the file through
 * it again, so every instance sees the same data.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

    private Context _context;
    private static final String SHAREDPREFERENCESNAME = new String(new byte[]{85, 77});

    public SharedPreferencesHelper(Context context) {
        _context = context;
    }

    /**
     * 保存到sharedpreferences
     */
    public void setSharedPreferences(String key, String value) {
        try {
            SharedPreferences preferences = _context.getSharedPreferences(
                    SHAREDPREFERENCESNAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // commit writes synchronously, so the value is on disk when the method returns; any
            // exception is only printed.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从sharedpreferences读取
     */
    public String getSharedPreferences(String key) {
        try {
            SharedPreferences preferences = _context.getSharedPreferences(
                    SHAREDPREFERENCESNAME, Context.MODE_PRIVATE);
            // Returns null both for a missing key and, through the catch, on any exception.
            return preferences.getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
