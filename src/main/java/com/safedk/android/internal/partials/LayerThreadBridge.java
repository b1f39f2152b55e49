/*
 * Wraps Thread.start, AsyncTask.execute and Executor.execute. Each wrapper calls
 * ThreadBridge.sendThreadReport with the fixed layer id before the real call. No setting is
 * checked, so nothing is ever blocked.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

/**
 * Wraps thread and task launches from "com.calroto". A report is sent first, and the launch always
 * proceeds.
 */
public class LayerThreadBridge {


	public static void threadStart(Thread thread) {
		Logger.d("LayerThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/LayerThreadBridge;->threadStart(Ljava/lang/Thread;)V");
		final String layerId = "com.calroto";
		// The report comes before start, so it is sent even if start then throws
		// IllegalThreadStateException for a thread that was already started.
		ThreadBridge.sendThreadReport(layerId);
		thread.start();
	}


	public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask asyncTask, Object... params) {
		Logger.d("LayerThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/LayerThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
		final String layerId = "com.calroto";
		ThreadBridge.sendThreadReport(layerId);
		// AsyncTask.execute returns the task itself, so the caller gets back the object it passed
		// in.
		return asyncTask.execute(params);
	}


	public static void executorExecute(Executor executor, Runnable runnable) {
		Logger.d("LayerThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/LayerThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");
		final String layerId = "com.calroto";
		ThreadBridge.sendThreadReport(layerId);
		// The runnable goes to the caller's executor unchanged, and the report is sent before the
		// executor runs it.
		executor.execute(runnable);
	}

}
