/*
 * Shared base for upload jobs tied to a local album. Subclasses implement execute, cancelTask and
 * getTaskType, may keep a weak callback, and report failures through logTaskFailureEvent. That
 * method logs the status code and a response body of at most 100 characters as a custom event.
 */
package com.fenbelio.mobile.creation.upload;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.CrashlyticsUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Base class for an upload task
 */
public abstract class BaseUploadTask {

    // the album id this job is associated with
    protected String localAlbumId;

    /**
     * transient keeps the callback out of serialized task state, and the weak reference lets the
     * callback be collected while the task lives. Check hasCallbackRef before use.
     */
    protected transient WeakReference<UploadTaskCallback> callbackRef;

    public enum UploadTaskType {
        UploadImageType,
        UpdateImageDetailsType,
        TrimVideoType,
        DeleteImagesType,
        CreateAlbumType,
        SubmitToGalleryType,
        UploadConfirmType,
        ClaimImagesType,
        ShowNotificationType
    }

    public BaseUploadTask() {

    }

    /**
     * Execute this task
     */
    public abstract void execute(@Nullable  UploadTaskCallback callback);

    /**
     * Cancel this task
     */
    public abstract void cancelTask();

    /**
     * Get type for the current task
     */
    public abstract @NonNull
    UploadTaskType getTaskType();

    public String getLocalAlbumId() {
        return localAlbumId;
    }

    protected boolean hasCallbackRef() {
        return callbackRef != null && callbackRef.get() != null;
    }

    protected void logTaskFailureEvent(@StringRes int eventResId, int statusCode, String responseBody) {
        // Status code and body are put straight into the returned map, so getUserInfoMap must give
        // a mutable map.
        Map<String, Object> eventContext = CrashlyticsUtils.getUserInfoMap();
        eventContext.put("status_code", statusCode);
        // A null or empty body becomes a placeholder, so the event always carries text.
        responseBody = TextUtils.isEmpty(responseBody) ? "No error message from server" : responseBody;
        // Example: a 250-character body is passed in full to crashInDebugAndLogToCrashlyticsInProd
        // and then cut to its first 100 characters for the event.
        if(responseBody.length() > 100) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new Exception("Upload is failing: " + eventResId + " with Status code: " + statusCode + "\n" + responseBody));
            responseBody = responseBody.substring(0, 100);
        }
        eventContext.put("response_body", responseBody);

        ImgurApplication.component().events().logCustom(eventResId, eventContext);
    }
}
