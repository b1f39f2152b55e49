package com.fenbelio.mobile.analytics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenbelio.mobile.ImgurApplication;

import timber.log.Timber;

import java.io.IOException;

/**
 * Service taking care of sending queued analytics events to the imgur analytics endpoint,
 * one task at a time.
 *
 * - If this service doesn't have any work to do, then it calls stopSelf() without any intervention
 * - This service can be manually shutdown by calling stopService()
 * - If a service is killed by the system due to low resources, the system will recreate it
 *   and restart
 */
@Deprecated
public class SendAnalyticsTaskService extends Service implements SendAnalyticsTask.Callback {

    /**
     * This blocks a second task from starting while one is in flight. It is only read and set on
     * the main thread, where both onStartCommand and the task callbacks run.
     */
    private boolean running;
    private SendAnalyticsTaskQueue queue;

    @Override
    public void onCreate() {
        super.onCreate();
        queue = (SendAnalyticsTaskQueue) ImgurApplication.component().imgurAnalytics().getQueueManager()
                .getSendAnalyticsTaskQueue();
        Timber.d("Service starting!");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start request only kicks the chain. If a task is already running, the chain picks up
        // newly queued work when that task finishes.
        executeNext();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Executes a task if there isn't one already running and then flags this this service as
     * running
     */
    private void executeNext() {
        if (running) {
            return;
        }
        // peek, not remove, so the task stays at the head of the queue until its callback fires.
        SendAnalyticsTask task = queue.peek();
        if (task != null) {
            running = true;
            task.execute(this);
        } else {
            Timber.d("Service stopping!");
            stopSelf();
        }
    }

    @Override
    public void onSuccess(String unsentBatch) {
        running = false;
        queue.remove();
        executeNext();
    }

    @Override
    public void onFailure(String unsentBatch) {
        running = false;
        // A failed batch is removed just like a sent one, so this service never retries it.
        queue.remove();
        logBatchFailure();
        executeNext();
    }

    /**
     * In the event of a failure, log the exception to crashlytics in production
     */
    private void logBatchFailure() {
        SendAnalyticsBatchException ex = new SendAnalyticsBatchException("Unable to send analytics batch");
        // We only want to report them in production.
        if (AnalyticsQueueManager.isProductionUri()) {
            ImgurApplication.component().crashlytics().logException(ex);
        } else {
            Timber.e(ex, "Unable to send analytics batch");
        }
    }

    public static class SendAnalyticsBatchException extends IOException {

        public SendAnalyticsBatchException(String message) {
            super(message);
        }

    }
}
