/*
 * Stand-in for the SafeDK runtime's thread report: logs that an SDK started a thread.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

public class ThreadBridge {
    public static void sendThreadReport(String sdkPackage) {
        Logger.d("SafeDKThread", "thread started by " + sdkPackage + " in " + Thread.currentThread().getName());
    }
}
