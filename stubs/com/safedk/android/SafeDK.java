/*
 * Stand-in for the SafeDK runtime's entry point: holds the application context that
 * DexBridge.appClassOnCreateBefore hands it, and each SDK's toggles, all on.
 */
package com.safedk.android;

import android.content.Context;

public final class SafeDK {
    private static final SafeDK INSTANCE = new SafeDK();
    private static final Toggles ALL_ON = new Toggles();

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

    /** The toggles of the SDK with this package. */
    public Toggles a(String sdkPackage) {
        return ALL_ON;
    }

    /** Whether a refused access is shown to the user: no access is refused here. */
    public boolean h() {
        return false;
    }

    /** One SDK's access toggles: files, camera, notifications, accelerometer, network and user data. */
    public static final class Toggles {
        public boolean a() { return true; }
        public boolean b() { return true; }
        public boolean c() { return true; }
        public boolean d() { return true; }
        public boolean e() { return true; }
        /** Accounts. */
        public boolean f() { return true; }
        /** Call log. */
        public boolean g() { return true; }
        /** Contacts. */
        public boolean h() { return true; }
        /** Calendar. */
        public boolean i() { return true; }
        /** Browser. */
        public boolean j() { return true; }
        /** SMS. */
        public boolean k() { return true; }
    }
}
