/*
 * Keeps SendAnalyticsJobTask entries in a file-backed Tape queue so that pending batches survive
 * restarts. It schedules SendAnalyticsJobService through JobScheduler whenever a task is added or
 * tasks are left over from an earlier run. Entries are serialized with Gson, and the scheduled job
 * needs a network and backs off exponentially.
 */
package com.fenbelio.mobile.analytics;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.google.gson.Gson;
import com.fenbelio.mobile.util.GsonConverter;
import com.squareup.tape.FileObjectQueue;
import com.squareup.tape.ObjectQueue;
import com.squareup.tape.TaskQueue;

import java.io.File;
import java.io.IOException;

/**
 * Runs a {@code TaskQueue} of {@code SendAnalyticsJobTask}s
 */
@Deprecated
public class SendAnalyticsJobTaskQueue extends TaskQueue<SendAnalyticsJobTask> {
    /**
     * 30 * 1000 = 30000 ms initial backoff. Under the exponential policy, later retries wait
     * longer.
     */
    private static final int INITIAL_BACKOFF_DELAY_MILLI = 30 * 1000;
    private static final String FILENAME = "send_analytics_task_queue";
    static final int JOB_ID = 5001;

    private final Context context;

    /**
     * The queue file lives in the app's files directory. An IOException while opening it is
     * rethrown unchecked, so callers get a RuntimeException instead of a queue.
     */
    static SendAnalyticsJobTaskQueue create(Context context, Gson gson) {
        GsonConverter converter = new GsonConverter<>(gson, SendAnalyticsJobTask.class);
        File taskQueueFile = new File(context.getFilesDir(), FILENAME);
        ObjectQueue fileStorage;
        try {
            fileStorage = new FileObjectQueue<>(taskQueueFile, converter);
        } catch (IOException e) {
            throw new RuntimeException("Unable to create file queue.", e);
        }
        return new SendAnalyticsJobTaskQueue(fileStorage, context);
    }

    private SendAnalyticsJobTaskQueue(ObjectQueue<SendAnalyticsJobTask> storage, Context context) {
        super(storage);
        this.context = context;

        // Tasks left in the file from an earlier run get a job scheduled right away.
        if (size() > 0) {
            processEntry();
        }
    }

    @Override
    public void remove() {
        // Removing from an empty queue is a no-op rather than a call through to the base class.
        if (size() > 0) {
            super.remove();
        }
    }

    @Override
    public void add(SendAnalyticsJobTask task) {
        // The task is stored before scheduling, so it is already in the queue when the job runs.
        super.add(task);
        processEntry();
    }

    /**
     * Schedules SendAnalyticsJobService, which sends the queued batches while a network is there.
     */
    private void processEntry() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Scheduling with the same JOB_ID replaces any pending job, so repeated adds keep a single
        // job.
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, SendAnalyticsJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setBackoffCriteria(INITIAL_BACKOFF_DELAY_MILLI, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                .build());
    }


}
