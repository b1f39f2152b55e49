package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

/**
 * GetStream chat network thread partial bridge. 
 */

    public class StreamChatThreadBridge {

        /**
         * Thread.start partial bridge
         *
         * @param targetInstance Thread object to start
         */
    public static void threadStart(Thread targetInstance) {
        Logger.d("StreamChatThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/StreamChatThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        // The report is sent first, and the start is never gated.
        ThreadBridge.sendThreadReport("com.qualerex.sdk.chat");
        targetInstance.start();
        }
    
    /**
     * AsyncTask execute partial bridge
     *
     * @param runnable Runnable
     */
    
    public static void asyncTaskExecute(Runnable runnable) {
                Logger.d("StreamChatThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/StreamChatThreadBridge;->asyncTaskExecute(Ljava/lang/Runnable;)V");
                ThreadBridge.sendThreadReport("com.qualerex.sdk.chat");
                // The static execute runs the runnable on AsyncTask's serial executor. One report
                // is sent per runnable.
                AsyncTask.execute(runnable);
    }

    /**
     * AsyncTask execute partial bridge
     *
     * @param asyncTask AsyncTask
     * @param objects   Parameters to execute with
     * @return the executed AsyncTask
     */
    
    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask asyncTask, Object... objects) {
                Logger.d("StreamChatThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/StreamChatThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
                ThreadBridge.sendThreadReport("com.qualerex.sdk.chat");
                // execute must be called on the main thread and throws if the task already ran.
                // The report has been sent by then either way.
                return asyncTask.execute(objects);
    }

}
