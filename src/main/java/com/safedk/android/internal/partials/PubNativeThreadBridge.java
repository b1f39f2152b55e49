package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

/**
 * PubNative network thread partial bridge.
 */
@SuppressWarnings("unused")
public class PubNativeThreadBridge {

    /**
     * Thread.start partial bridge
     *
     * @param targetInstance Thread object to start
     */
    public static void threadStart(Thread targetInstance) {
        Logger.d("PubNativeThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/PubNativeThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        // The report is sent before start. It is recorded even when start throws, for example on a
        // thread that was already started. Thread starts are never blocked.
        ThreadBridge.sendThreadReport("net.pubnative");
        targetInstance.start();
    }

    /**
     * AsyncTask.executeOnExecutor partial bridge
     *
     * @param targetInstance AsyncTask
     * @param executor       Thread Executor
     * @param params         Parameters to execute on Executor
     * @return AsyncTask partial bridged.
     */

    public static AsyncTask<Object, Object, Object> asyncTaskExecuteOnExecutor(AsyncTask targetInstance, Executor executor, Object... params) {
        Logger.d("PubNativeThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/PubNativeThreadBridge;->asyncTaskExecuteOnExecutor(Landroid/os/AsyncTask;Ljava/util/concurrent/Executor;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        ThreadBridge.sendThreadReport("net.pubnative");
        // The report precedes executeOnExecutor, so it is also sent for a task that then throws
        // because it is already running or finished.
        return targetInstance.executeOnExecutor(executor, params);
    }

    /**
     * Executor.execute partial bridge
     *
     * @param targetInstance Target Executor
     * @param command        Parameter to execute on Executor
     */
    public static void executorExecute(Executor targetInstance, Runnable command) {
        Logger.d("PubNativeThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/PubNativeThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");
        ThreadBridge.sendThreadReport("net.pubnative");
        // One report is sent per submitted command, not per worker thread the executor creates.
        targetInstance.execute(command);
    }
}
