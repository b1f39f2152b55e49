package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

/**
 * {@link AsyncTask} helper class
 * Provides thread report capabilities on Criteo thread calls
 */
public class CriteoThreadBridge {

    /**
     * Key under which thread usage is reported. This class never blocks a call; it only reports
     * and then forwards.
     */
    private static final String COMPANY_NAME = "com.criteo";
    private static final String AUTHOR_NAME = "CriteoThread";

	/**
	 * {@link AsyncTask #executeOnExecutor(Executor, Object...)}
	 * @param targetInstance
	 * @param exec
	 * @param args
	 * @return
	 */
	public static AsyncTask<Object, Object, Object> asyncTaskExecuteOnExecutor(AsyncTask targetInstance, Executor exec, Object... args) {
		Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/CriteoThreadBridge;->asyncTaskExecuteOnExecutor(Landroid/os/AsyncTask;Ljava/util/concurrent/Executor;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        // The report goes out before the task starts. It is sent even if executeOnExecutor then
        // throws, for instance on a task that was already started.
        ThreadBridge.sendThreadReport(COMPANY_NAME);
		return targetInstance.executeOnExecutor(exec, args);
	}

    /**
     * {@link java.util.concurrent.Executor #execute(Runnable)}
     * @param targetInstance
     * @param command
     */
    public static void executorExecute(Executor targetInstance, Runnable command) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/CriteoThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");
        ThreadBridge.sendThreadReport(COMPANY_NAME);
        targetInstance.execute(command);
    }
}
