/*
 * Extends the image view model with video playback state. It holds a VideoModel built from the
 * item's MP4 URL, size, dimensions and audio flag, and a processing status fixed at construction.
 * It also keeps a user pause flag and an analytics model that exists only when analytics are
 * enabled.
 */
package com.fenbelio.mobile.gallery.inside.models;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.fenbelio.androidshared.ui.videoplayer.VideoModel;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.gallery.inside.analytics.VideoAnalyticsModel;

import timber.log.Timber;

public class VideoViewModel extends ImageViewModel {
    private final VideoModel videoModel;
    private final ProcessingStatus processingStatus;
    // Used to set pause/play states based on user selections.
    private boolean isPausedByUser = false;
    @Nullable
    private final VideoAnalyticsModel analyticsModel;

    /**
     * Processing state of a video as reported by the API
     */
    public enum ProcessingStatus {

        COMPLETED("completed"),
        STARTED("started"),
        PENDING("pending"),
        FAILED("failed"),
        UNKNOWN("");

        /**
         * Compared in setProcessingStatus against the status string of the item's processing
         * status.
         */
        private final String apiResponse;

        ProcessingStatus(String apiResponse) {

            this.apiResponse = apiResponse;
        }

        public String getApiResponse() {
            return apiResponse;
        }
    }

    /**
     * Analytics are only tracked when {@code enableAnalytics} is set.
     */
    public VideoViewModel(String postHash, ImageItem imageItem, boolean enableAnalytics) {
        super(imageItem);
        // Setup Player Model
        videoModel = new VideoModel(Uri.parse(getImageItem().getMp4()), imageItem.getSize(),
            imageItem.getWidth(), imageItem.getHeight(), imageItem.isAudioEnabled());
        // Computed once here, so later changes to the item's processing status are not seen by
        // this model.
        processingStatus = setProcessingStatus(imageItem);

        if (enableAnalytics) {
            // Uses the item id as the video hash and shares this VideoModel, so the analytics
            // duration comes from it.
            analyticsModel = new VideoAnalyticsModel(postHash, imageItem.getId(), videoModel);
        } else {
            analyticsModel = null;
        }
    }

    /**
     * Maps the API status onto COMPLETED, FAILED or PENDING only. For example, a status of started
     * yields PENDING, so STARTED and UNKNOWN are never returned here.
     */
    public static ProcessingStatus setProcessingStatus(ImageItem imageItem) {
        if (imageItem.getProcessingStatus() == null) {
            Timber.d("Processing Status is null for provided ImageItem. Considering it completed.");
            return ProcessingStatus.COMPLETED;
        } else if (ProcessingStatus.COMPLETED.getApiResponse().equals(imageItem.getProcessingStatus().getStatus())) {
            return ProcessingStatus.COMPLETED;
        } else if (ProcessingStatus.FAILED.getApiResponse().equals(imageItem.getProcessingStatus().getStatus())) {
            return ProcessingStatus.FAILED;
        }
        // treat everything as pending if it is not completed or failed
        return ProcessingStatus.PENDING;
    }

    @Nullable
    public VideoAnalyticsModel getAnalyticsModel() {
        return analyticsModel;
    }

    public ProcessingStatus getProcessingStatus() {
        // a missing status is treated as completed
        return processingStatus == null ? ProcessingStatus.COMPLETED : processingStatus;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public boolean isCompleted() {
        return processingStatus == ProcessingStatus.COMPLETED;
    }

    public boolean isPausedByUser() {
        return isPausedByUser;
    }

    /**
     * True for PENDING, which also covers unrecognised API statuses; FAILED gives false both here
     * and in isCompleted.
     */
    public boolean isProcessing() {
        return processingStatus == ProcessingStatus.PENDING;
    }

    public void setPausedByUser(boolean isPausedByUser) {
        this.isPausedByUser = isPausedByUser;
    }
}
