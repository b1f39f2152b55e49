package com.fenbelio.mobile.di.modules.jobscheduler;

/**
 * The app's background jobs: each with its job id and the JobService that runs it.
 */
public enum JobTypes {
    DOWNLOAD_FILE(1, "com.fenbelio.mobile.engine.file.download.FileDownloadJobService");

    private final int jobId;

    private final String serviceClassName;

    JobTypes(int jobId, String serviceClassName) {
        this.jobId = jobId;
        this.serviceClassName = serviceClassName;
    }

    public int getJobId() {
        return jobId;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }
}
