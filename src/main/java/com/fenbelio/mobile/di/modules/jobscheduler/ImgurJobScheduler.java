/*
 * Wraps the system JobScheduler taken from the Context at construction. Callers check
 * isJobAlreadyScheduled, build a JobInfo with getJobBuilder, which ties the JobTypes id to its
 * service class, and pass it to schedule. The same job id links all three steps.
 */
package com.fenbelio.mobile.di.modules.jobscheduler;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

/**
 * Schedules the app's background jobs (JobTypes) on the system JobScheduler.
 */
public class ImgurJobScheduler {

    private final Context context;

    private final JobScheduler jobScheduler;

    public ImgurJobScheduler(Context context) {
        this.context = context;
        this.jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public boolean isJobAlreadyScheduled(JobTypes type) {
        // A pending job with the type's id means a job of that type is already queued.
        return jobScheduler.getPendingJob(type.getJobId()) != null;
    }

    public JobInfo.Builder getJobBuilder(JobTypes type) {
        return new JobInfo.Builder(type.getJobId(), new ComponentName(context, type.getServiceClassName()));
    }

    /**
     * @return JobScheduler.RESULT_SUCCESS or RESULT_FAILURE.
     */
    public int schedule(JobInfo jobInfo) {
        return jobScheduler.schedule(jobInfo);
    }
}
