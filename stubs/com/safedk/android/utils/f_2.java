/*
 * Stand-in for the SafeDK runtime's notice of a refused user-data access: logs it.
 */
package com.safedk.android.utils;

public final class f_2 implements Runnable {
    private final String sdkPackage;
    private final String category;

    public f_2(String sdkPackage, String category) {
        this.sdkPackage = sdkPackage;
        this.category = category;
    }

    @Override
    public void run() {
        Logger.d("SafeDK", sdkPackage + " was refused access to " + category);
    }
}
