/*
 * Forwards thread, AsyncTask and Executor launches made under the
 * com.google.ads.interactivemedia.v3 package key after sending a thread report through
 * ThreadBridge. Unlike the Pim and Files bridges, nothing here is gated. Each method reports, then
 * always delegates and returns whatever the platform call returns.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

public class InteractiveMediaAdsThreadBridge {
    public static void threadStart(Thread thread) {
        Logger.d("InteractiveMediaAdsThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/InteractiveMediaAdsThreadBridge;->threadStart(Ljava/lang/Thread;)V");

        // The report goes out before start, so it is recorded even if start then throws, for
        // instance IllegalThreadStateException on a thread that was already started.
        ThreadBridge.sendThreadReport("com.google.ads.interactivemedia.v3");

        thread.start();
    }

    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask asyncTask, Object... params) {
        Logger.d("InteractiveMediaAdsThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/InteractiveMediaAdsThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");

        ThreadBridge.sendThreadReport("com.google.ads.interactivemedia.v3");

        // AsyncTask.execute returns the task itself; the raw parameter type is what lets it come
        // back typed as AsyncTask<Object, Object, Object>.
        return asyncTask.execute(params);
    }

    public static AsyncTask<Object, Object, Object> asyncTaskExecuteOnExecutor(AsyncTask asyncTask, Executor executor, Object... params) {
        Logger.d("InteractiveMediaAdsThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/InteractiveMediaAdsThreadBridge;->" +
                "asyncTaskExecuteOnExecutor(Landroid/os/AsyncTask;Ljava/util/concurrent/Executor;" +
                "[Ljava/lang/Object;)Landroid/os/AsyncTask;");

        ThreadBridge.sendThreadReport("com.google.ads.interactivemedia.v3");

        return asyncTask.executeOnExecutor(executor, params);
    }

    public static void executorExecute(Executor executor, Runnable command) {
        Logger.d("InteractiveMediaAdsThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/InteractiveMediaAdsThreadBridge;->" +
                "executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");

        ThreadBridge.sendThreadReport("com.google.ads.interactivemedia.v3");

        executor.execute(command);
    }
}
