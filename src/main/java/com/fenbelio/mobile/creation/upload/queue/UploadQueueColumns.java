package com.fenbelio.mobile.creation.upload.queue;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The contract between the upload queue provider and applications. Contains definitions for the supported URIs and columns.
 */
public final class UploadQueueColumns implements BaseColumns {
    // This class cannot be instantiated
    private UploadQueueColumns() {
    }

    /**
     * The authority for the provider
     */
    public static final String AUTHORITY = "com.fenbelio.mobile.creation.upload.queue.uploadqueueprovider";

    /**
     * The content:// style URL for this table
     */
    private static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/uploadqueue");

    /**
     * The provider and the upload jobs both address the table through this one Uri.
     */
    public static Uri getContentUri(){
        return CONTENT_URI;
    }

    /**
     * The default sort order for this table
     */
    public static final String DEFAULT_SORT_ORDER = UploadQueueColumns.LOCAL_ALBUM_ID + " DESC, " + UploadQueueColumns.ALBUM_ORDER + " ASC";

    /**
     * The local album ID
     * <P>Type: INTEGER</P>
     */
    public static final String LOCAL_ALBUM_ID = "localalbumid";

    /**
     * The position of the image within the local album
     * <P>Type: INTEGER</P>
     */
    public static final String ALBUM_ORDER = "albumorder";

    /**
     * The String representation of the local Uri
     * <P>Type: TEXT</P>
     */
    public static final String LOCAL_URI = "localuri";

    /**
     * The title of the image
     * <P>Type: TEXT</P>
     */
    public static final String TITLE = "title";

    /**
     * The description of the image
     * <P>Type: TEXT</P>
     */
    public static final String DESCRIPTION = "description";

    /**
     * The imgur ID
     * <P>Type: TEXT</P>
     */
    public static final String IMGUR_ID = "imgurid";

    /**
     * The imgur delete hash
     * <P>Type: TEXT</P>
     */
    public static final String IMGUR_DELETEHASH = "imgurdeletehash";

    /**
     * The date the image was successfully uploaded
     * <P>Type: INTEGER (long)</P>
     */
    public static final String DATE_SUCCESSFUL_UPLOAD = "successdate";

    /**
     * The date the image was added to the queue
     * <P>Type: INTEGER (long)</P>
     */
    public static final String DATE_ADDED_TO_QUEUE = "initialqueuedate";

    /**
     * The job state of the queue item
     * <P>Type: int</P>
     */
    public static final String JOB_STATE = "jobstate";
    /**
     * A new row starts at NONE, which is the column default. onAdded moves it to ADDED, onRun
     * moves it to RUNNING, and it ends in SUCCESS or FAILURE. Only the last two count as finished
     * when numbering images in an album. The numbers are stored in the database, so existing
     * values must not be renumbered.
     */
    public static final int JOB_STATE_NONE = 0;
    public static final int JOB_STATE_ADDED = 1;
    public static final int JOB_STATE_RUNNING = 2;
    public static final int JOB_STATE_SUCCESS = 3;
    public static final int JOB_STATE_FAILURE = 4;

    /**
     * The source from which the image was uploaded
     * <P>Type: TEXT</P>
     */
    public static final String IMAGE_UPLOAD_SOURCE = "imageuploadsource";

    /**
     * Flag indicating whether or not the image has been deleted from the queue
     * <P>Type: int</P>
     */
    public static final String DELETED = "deleted";
}
