/*
 * Keeps string values under string keys in the single table of sdk.db; each get or set opens the
 * database and closes the helper afterwards, so a caller can build a DBHelper, make one call and
 * drop it.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miviNo.lo66fpU2.q3Y3t4rN.CoreContext;

/**
 * SQLite device-info key/value table, opened on CoreContext's context.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "sdk.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_DEVICEINFO = "deviceinfo";

    public DBHelper() {
        // CoreContext must already hold a Context when this runs.
        super(CoreContext.getInstance().getContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key is the primary key, so each key has at most one row.
        db.execSQL("CREATE TABLE " + TABLE_DEVICEINFO + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 读取设备信息, null when the key is not stored.
     */
    public String getDeviceInfoValueFromDB(String key) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT value FROM " + TABLE_DEVICEINFO + " WHERE key = ?", new String[]{key});
        try {
            // An absent key and a stored null value both read back as null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            close();
        }
    }

    /**
     * 保存设备信息, replacing any value stored under the key.
     */
    public void setDeviceInfoValueToDB(String key, String value) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // INSERT OR REPLACE overwrites the row of an existing key instead of failing on the
            // primary key.
            db.execSQL("INSERT OR REPLACE INTO " + TABLE_DEVICEINFO + " (key, value) VALUES (?, ?)", new Object[]{key, value});
        } finally {
            close();
        }
    }
}
