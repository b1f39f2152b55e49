/*
 * Uploads one queued image as a persistent job that needs the network, and mirrors its progress
 * into the upload-queue provider row selected by the database id and the local album id. When the
 * job queue accepts the job, onAdded marks the row added. onRun stops early if the album's upload
 * is cancelled or the row is flagged deleted; otherwise it marks the row running and uploads
 * synchronously using the image's 1-based position in the album. On success it stores the returned
 * id, delete hash and time, then logs an analytics event. Nothing that onRun throws is retried,
 * and onCancel marks the row failed.
 */
package com.fenbelio.mobile.creation.upload.queue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.creation.ImageUploadSource;
import com.fenbelio.mobile.creation.upload.UploadService;
import com.fenbelio.mobile.creation.upload.tasks.UploadImageTask;
import com.fenbelio.mobile.common.model.ImageItem;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.HashMap;
import java.util.Map;

/**
 * Job for uploading a single image from the upload queue.
 */
public class UploadImageJob extends Job {

    private static final int PRIORITY = 1;

    /**
     * The row _ID and album id together select this job's row in every provider query and update
     * below; the remaining fields go unchanged to UploadImageTask. All are plain long and String
     * values stored with the job, since persist() keeps it across restarts.
     */
    private long mDbId;
    private String mImageUri;
    private String mTitle;
    private String mDescription;
    private String mLocalAlbumId;

    /**
     * Single-column projections: the job-state one only feeds a row count, and the upload-source
     * one is read with getString(0).
     */
    private static final String[] PROJECTION_IMAGE_INDEX =
            new String[] {
                    UploadQueueColumns.JOB_STATE
            };
    private static final String[] PROJECTION_IMAGE_UPLOAD_SOURCE =
            new String[] {
                    UploadQueueColumns.IMAGE_UPLOAD_SOURCE
            };
    private static final String[] PROJECTION_ID =
            new String[] {
                    UploadQueueColumns._ID
            };
    /**
     * Argument for DELETED=?, matching only rows flagged with 1.
     */
    private static final String[] SELECTION_DELETED =
            new String[] {
                    "1"
            };

    public UploadImageJob(long dbId,
                          String imageUri,
                          String title,
                          String description,
                          String localAlbumId) {
        // groupBy(localAlbumId) puts every image of one album in the same job group, which the job
        // queue runs one at a time; requireNetwork() holds the job until a connection exists.
        super(new Params(PRIORITY).requireNetwork().persist().groupBy(localAlbumId));

        mDbId = dbId;
        mImageUri = imageUri;
        mTitle = title;
        mDescription = description;
        mLocalAlbumId = localAlbumId;
    }

    @Override
    public void onAdded() {
        // added to JobManager, set state to added
        ContentValues contentValues = new ContentValues();
        // The extra JOB_STATE=NONE condition makes this a one-way step: a row already past NONE,
        // for example 3 (succeeded), matches nothing and keeps its state.
        contentValues.put(UploadQueueColumns.JOB_STATE, UploadQueueColumns.JOB_STATE_ADDED);

        ImgurApplication.getAppContext().getContentResolver().update(UploadQueueColumns.getContentUri(),
                contentValues,
                UploadQueueColumns._ID + "=? AND " + UploadQueueColumns.LOCAL_ALBUM_ID + "=? AND " +
                        UploadQueueColumns.JOB_STATE + "=?",
                new String[] {String.valueOf(mDbId), mLocalAlbumId, String.valueOf(UploadQueueColumns.JOB_STATE_NONE)});
    }

    @Override
    public void onRun() throws Throwable {
        // Check if upload for this image's album has been requested to be cancelled
        if(UploadService.isCancelled(mLocalAlbumId)){
            // Throwing ends the run before any database write; because shouldReRunOnThrowable
            // returns false, the job is not retried.
            throw new CancelUploadException();
        }

        // check if this image has been deleted from the queue
        if (isImageQueueItemDeletedInDb()) {
            // A row flagged deleted is abandoned the same way, before it can be marked running.
            throw new CancelUploadException();
        }

        // updateJobState has no state guard, so this overwrites whatever state the row holds.
        updateJobState(UploadQueueColumns.JOB_STATE_RUNNING);

        // The position is computed at run time from the album's already finished rows (see
        // getImageIndexFromOne) rather than stored with the job.
        UploadImageTask uploadImageTask =
                new UploadImageTask(mImageUri, mTitle, mDescription, getImageIndexFromOne(), mLocalAlbumId);
        // doInBackground is called directly, so the upload runs synchronously on the job's thread;
        // a null result is the only failure signal checked.
        ImageItem uploadedImageItem = uploadImageTask.doInBackground();
        if (uploadedImageItem == null) {
            // upload failed
            throw new UploadException();
        }

        // Server results are written to the row first; the analytics event then reads the upload
        // source back from that row.
        updateDbWithImgurIds(uploadedImageItem);
        generateAnalyticsEventUpload();
    }

    /**
     * Queries the single-row URI for this _ID with DELETED=1; any returned row means the item was
     * removed from the queue. A null cursor or an empty result counts as not deleted.
     */
    private boolean isImageQueueItemDeletedInDb() {
        Uri uri =
                ContentUris.withAppendedId(UploadQueueColumns.getContentUri(), mDbId);
        boolean isDeleted = false;
        Cursor cursor = ImgurApplication.getAppContext().getContentResolver().query(uri, PROJECTION_ID, UploadQueueColumns.DELETED + "=?", SELECTION_DELETED, null);
        if (cursor != null) {
            try {
                isDeleted = cursor.moveToFirst();
            } finally {
                cursor.close();
            }
        }

        return isDeleted;
    }

    /**
     * Sets JOB_STATE on the row matching both _ID and album id whatever its current state; used
     * here for RUNNING and FAILURE.
     */
    private void updateJobState(int jobState) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(UploadQueueColumns.JOB_STATE, jobState);

        ImgurApplication.getAppContext().getContentResolver().update(UploadQueueColumns.getContentUri(),
                contentValues,
                UploadQueueColumns._ID + "=? AND " + UploadQueueColumns.LOCAL_ALBUM_ID + "=?",
                new String[] {String.valueOf(mDbId), mLocalAlbumId});
    }

    private void updateDbWithImgurIds(ImageItem imageItem) {
        // Update queue item with imgur id, deletehash, success date, and flag as succeeded.
        ContentValues cvItem = new ContentValues();
        // Milliseconds since the epoch, matching the INTEGER (long) column.
        cvItem.put(UploadQueueColumns.DATE_SUCCESSFUL_UPLOAD, System.currentTimeMillis());
        cvItem.put(UploadQueueColumns.JOB_STATE, UploadQueueColumns.JOB_STATE_SUCCESS);
        cvItem.put(UploadQueueColumns.IMGUR_ID, imageItem.getId());
        cvItem.put(UploadQueueColumns.IMGUR_DELETEHASH, imageItem.getDeletehash());
        ImgurApplication.getAppContext().getContentResolver()
                .update(UploadQueueColumns.getContentUri(), cvItem,
                        UploadQueueColumns._ID + "=? AND " + UploadQueueColumns.LOCAL_ALBUM_ID + "=?",
                        new String[]{String.valueOf(mDbId), mLocalAlbumId});
    }

    @Override
    protected void onCancel() {
        // Records failure so that a given-up job's row no longer reads as added or running.
        updateJobState(UploadQueueColumns.JOB_STATE_FAILURE);
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // No throwable from onRun is retried, including CancelUploadException and UploadException.
        return false;
    }

    // Must be 1-based index
    private int getImageIndexFromOne() {
        String jobStateSuccess = String.valueOf(UploadQueueColumns.JOB_STATE_SUCCESS);
        String jobStateFailure = String.valueOf(UploadQueueColumns.JOB_STATE_FAILURE);

        // get the count for this imageitem - that gives the 1-based index of this imageitem to upload
        int rowCount = 0;
        // Counts the album's non-deleted rows that have already finished, whether they succeeded
        // or failed. For example, two succeeded, one failed and one deleted row give a count of 3
        // and a position of 4.
        Cursor cursor = ImgurApplication.getAppContext().getContentResolver().query(UploadQueueColumns.getContentUri(),
                PROJECTION_IMAGE_INDEX,
                UploadQueueColumns.LOCAL_ALBUM_ID + "=? AND " + UploadQueueColumns.DELETED + "<>? AND " +
                        "(" + UploadQueueColumns.JOB_STATE + " =? OR " + UploadQueueColumns.JOB_STATE + "=?)",
                new String[]{mLocalAlbumId, "1", jobStateSuccess, jobStateFailure},
                null);
        if (cursor != null) {
            try {
                rowCount = cursor.getCount();
            } finally {
                cursor.close();
            }
        }
        // With no finished rows, or a null cursor, the result is 1.
        return rowCount + 1;
    }

    private ImageUploadSource queryImageUploadSource() {
        ImageUploadSource imageUploadSource = ImageUploadSource.UNKNOWN;

        Cursor cursor = ImgurApplication.getAppContext().getContentResolver().query(UploadQueueColumns.getContentUri(),
                PROJECTION_IMAGE_UPLOAD_SOURCE,
                UploadQueueColumns._ID + "=? AND " + UploadQueueColumns.LOCAL_ALBUM_ID + "=?",
                new String[] {String.valueOf(mDbId), mLocalAlbumId}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String imageUploadSourceString = cursor.getString(0);
                    // valueOf needs the stored text to be an enum constant name; the provider
                    // writes UNKNOWN's name when none is supplied. A missing row leaves UNKNOWN.
                    imageUploadSource = ImageUploadSource.valueOf(imageUploadSourceString);
                }
            } finally {
                cursor.close();
            }
        }

        return imageUploadSource;
    }

    private void generateAnalyticsEventUpload() {
        ImageUploadSource imageUploadSource = queryImageUploadSource();

        Map<String, Object> paramMap = new HashMap<>();
        // The source's analytics method is the only parameter of the "upload" event.
        paramMap.put("method", imageUploadSource.getAnalyticsMethod());
        ImgurApplication.getInstance().getAnalytics().generateEvent("upload", paramMap);
    }
}
