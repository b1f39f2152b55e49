/*
 * Reports each thread or task launch for the fixed key "com.monet.bidder" through
 * ThreadBridge.sendThreadReport and then performs the launch unchanged. No gate is applied: the
 * report always comes first and the launch always follows. The class holds no state.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

public class AppMonetThreadBridge {

    public static void threadStart(Thread thread) {
        Logger.d("AppMonetThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/AppMonetThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("com.monet.bidder");
        // The report is sent before start, so it is still sent if start throws because the thread
        // was already started.
        thread.start();
    }

    // Methods that submit tasks for concurrent execution.
    public static void asyncTaskExecute(Runnable runnable)
    {
        Logger.d("AppMonetThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/AppMonetThreadBridge;->asyncTaskExecute(Ljava/lang/Runnable;)V");
        ThreadBridge.sendThreadReport("com.monet.bidder");
        // The static AsyncTask.execute runs the Runnable on the platform's serial executor.
        AsyncTask.execute(runnable);
    }

    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask task, Object... arg0)
    {
        Logger.d("AppMonetThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/AppMonetThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        ThreadBridge.sendThreadReport("com.monet.bidder");
        // The task is returned so callers can chain on it; the raw AsyncTask argument makes this
        // return an unchecked conversion.
        return task.execute(arg0);
    }

    public static void executorExecute(Executor executor, Runnable runnable) {
        Logger.d("AppMonetThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/AppMonetThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");
        ThreadBridge.sendThreadReport("com.monet.bidder");
        // If the executor rejects the runnable, the report has already been sent and the rejection
        // propagates to the caller.
        executor.execute(runnable);
    }
}
