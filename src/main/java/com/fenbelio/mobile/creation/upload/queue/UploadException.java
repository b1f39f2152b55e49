/*
 * Checked exception with an optional message and cause, offering the four standard Exception
 * constructors.
 */
package com.fenbelio.mobile.creation.upload.queue;

public class UploadException extends Exception {
    public UploadException() {
        super();
    }

    public UploadException(String message) {
        super(message);
    }

    public UploadException(String message, Throwable cause) {
        super(message, cause);
    }

    public UploadException(Throwable cause) {
        super(cause);
    }
}
