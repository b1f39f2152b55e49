/*
 * Callback through which an upload task reports byte progress, success, or failure by task type,
 * with each failure classed as fatal, rate-limited or generic.
 */
package com.fenbelio.mobile.creation.upload;

public interface UploadTaskCallback {
    void onTaskProgress(String identifier, int totalBytes, int bytesUploaded, int lastProgress);

    void onTaskFailure(BaseUploadTask.UploadTaskType task, String errorMessage, UploadFailureType uploadFailureType);

    void onTaskFailure(BaseUploadTask.UploadTaskType task, UploadFailureType uploadFailureType);

    void onTaskSuccess(BaseUploadTask.UploadTaskType task);

    enum UploadFailureType {
        FATAL, RATE_LIMIT, GENERIC
    }
}
