package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform (UMP), which is served by no registry reachable
 * here: the error a request or a form ends with.
 */
public class FormError {
    public static final int INTERNAL_ERROR = 1;
    public static final int INVALID_OPERATION = 3;

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
