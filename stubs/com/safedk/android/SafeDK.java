/*
 * Stand-in for the SafeDK runtime's entry point: holds the application context that
 * DexBridge.appClassOnCreateBefore hands it.
 */
package com.safedk.android;

import android.content.Context;

public final class SafeDK {
    private static final SafeDK INSTANCE = new SafeDK();

    private Context applicationContext;

    public static SafeDK getInstance() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
