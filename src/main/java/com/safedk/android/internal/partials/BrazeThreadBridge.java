/*
 * Reports each thread or task launch for the fixed key "com.appboy" through
 * ThreadBridge.sendThreadReport and then performs the launch unchanged, with no gate. The class
 * holds no state.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

public class BrazeThreadBridge {

    public static void threadStart(Thread thread) {
        Logger.d("BrazeThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/BrazeThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("com.appboy");
        // The report precedes start, so it is sent even if start then throws.
        thread.start();
    }

    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask task, Object... arg0)
    {
        Logger.d("BrazeThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/BrazeThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        ThreadBridge.sendThreadReport("com.appboy");
        // The task is returned so callers can chain on it; execute runs on the platform's serial
        // executor.
        return task.execute(arg0);
    }

    public static void executorExecute(Executor executor, Runnable runnable) {
        Logger.d("BrazeThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/BrazeThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");
        ThreadBridge.sendThreadReport("com.appboy");
        // If the executor rejects the runnable, the report has already been sent.
        executor.execute(runnable);
    }
}
