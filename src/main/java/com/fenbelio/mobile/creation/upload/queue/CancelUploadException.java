package com.fenbelio.mobile.creation.upload.queue;

/**
 * Thrown by a job's onRun when its local album has been cancelled. Every job here returns false
 * from shouldReRunOnThrowable, so throwing this ends the job without a retry.
 */
public class CancelUploadException extends Exception{
    /**
     * Constructs a new {@code Exception} that includes the current stack trace.
     */
    public CancelUploadException() {
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public CancelUploadException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace,
     * the specified detail message and the specified cause.
     *
     * @param message the detail message for this exception.
     * @param cause   the cause of this exception.
     */
    public CancelUploadException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the
     * specified cause.
     *
     * @param cause the cause of this exception.
     */
    public CancelUploadException(Throwable cause) {
        super(cause);
    }
}
