/*
 * Works through the analytics send queue from a JobScheduler job, one task at a time. Each task is
 * peeked, not removed, and run with the shared TaskCallback. Only a true result removes it and
 * moves on, so a task stays at the head until it succeeds. A false result or an error ends the job
 * and asks for a reschedule. An empty queue ends the job without one.
 */
package com.fenbelio.mobile.analytics;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.fenbelio.mobile.ImgurApplication;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Implementation of {@link JobService}
 * Used to schedule tasks that will try to run until it succeeds
 */

@Deprecated
public class SendAnalyticsJobService extends JobService {

    private final SendAnalyticsJobTaskQueue queue =
            ((SendAnalyticsJobTaskQueue) ImgurApplication.component()
                    .imgurAnalytics()
                    .getQueueManager()
                    .getSendAnalyticsTaskQueue());
    private SendAnalyticsJobTask currentTask;
    private JobParameters currentJobParams;
    private boolean isCancelled;
    private final TaskCallback taskCallback = new TaskCallback();

    /**
     * Returns true while a task runs asynchronously, and onStartJob passes that back so the job
     * stays active.
     */
    private boolean executeNext() {
        currentTask = queue.peek();
        if (currentTask != null) {
            currentTask.execute(taskCallback);
            return true;
        } else {
            Timber.i("Job Finished");
            jobFinished(currentJobParams, false);
            stopSelf();
            return false;
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        currentJobParams = params;
        isCancelled = false;
        Timber.i("Job Starting - Queue size: %d", queue.size());
        return executeNext();
    }

    /**
     * Marks the job cancelled before cancelling the task, so any later onError from that task
     * returns early. Returning true asks the scheduler to reschedule.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        Timber.i("Job Stopped - Queue size: %d", queue.size());
        if (currentTask != null) {
            isCancelled = true;
            currentTask.cancel();
        }
        return true;
    }

    class TaskCallback extends SingleSubscriber<Boolean> {

        @Override
        public void onError(Throwable e) {
            if (isCancelled) {
                return;
            }

            ImgurApplication.component().crashlytics().logException(e);
            Timber.i("Rescheduling Job due to error: %s", e.getMessage());
            jobFinished(currentJobParams, true);
        }

        @Override
        public void onSuccess(Boolean value) {
            // A null or false result leaves the head task in the queue for the rescheduled run.
            if (value != null && value) {
                if (queue.size() > 0) {
                    queue.remove();
                }
                executeNext();
            } else {
                Timber.i("Rescheduling Job");
                jobFinished(currentJobParams, true);
            }
        }
    }
}
