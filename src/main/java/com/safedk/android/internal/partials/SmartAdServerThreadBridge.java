package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

/**
 * Smart Ad Server network thread partial bridge. 
 */

    public class SmartAdServerThreadBridge {

        /**
         * Thread.start partial bridge
         *
         * @param targetInstance Thread object to start
         */
    public static void threadStart(Thread targetInstance) {
        Logger.d("SmartAdServerThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/SmartAdServerThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        // The report is sent before start, and the start itself is never gated, so the thread
        // always runs.
        ThreadBridge.sendThreadReport("com.smartadserver");
        targetInstance.start();
        }
}
