/*
 * Keeps one process-wide Context in a lazily built singleton; getContext gives null until
 * setContext has run.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN;

import android.content.Context;

/**
 * Process-wide holder of the application Context. Whatever starts the SDK sets it once.
 */
public class CoreContext {

    private static volatile CoreContext _instance = null;
    private Context _context;

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see the finished
     * instance.
     */
    public static CoreContext getInstance() {
        if (_instance == null) {
            synchronized (CoreContext.class) {
                if (_instance == null) {
                    _instance = new CoreContext();
                }
            }
        }
        return _instance;
    }

    public Context getContext() {
        return _context;
    }

    public void setContext(Context context) {
        _context = context;
    }
}
