/*
 * Runs a job queue with a single consumer. It turns the queued image rows of a local album into
 * upload jobs, then adds the album, gallery or notice jobs and an end job that finish the upload.
 * Bound clients send Messages to UploadJobHandler, which calls the private add methods, while
 * started intents either stop the service or cancel an album. State for each album lives in one
 * SharedPreferences file, under keys built from a prefix plus the local album id. Static helpers
 * read and write that state so jobs can use it without the service instance. Image jobs come from
 * an asynchronous content query, while the finishing jobs are added right away after a blocking
 * image count.
 */
package com.fenbelio.mobile.creation.upload;

import android.app.PendingIntent;
import android.app.Service;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.widget.Toast;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.notification.UploadNotificationHelper;
import com.fenbelio.mobile.creation.upload.queue.CreateAlbumJob;
import com.fenbelio.mobile.creation.upload.queue.EndUploadJob;
import com.fenbelio.mobile.creation.upload.queue.SubmitAlbumToGalleryJob;
import com.fenbelio.mobile.creation.upload.queue.SubmitImageToGalleryJob;
import com.fenbelio.mobile.creation.upload.queue.UnlistedUploadNotificationJob;
import com.fenbelio.mobile.creation.upload.queue.UpdateImageDetailsJob;
import com.fenbelio.mobile.creation.upload.queue.UploadImageJob;
import com.fenbelio.mobile.creation.upload.queue.UploadQueueColumns;
import com.fenbelio.mobile.common.model.Album;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

import timber.log.Timber;

/**
 * Uses background jobs to stage uploads for an album including image uploads, create album, resubmit album and end upload.
 */
public class UploadService extends Service {

    //region Member fields

    /**
     * ID used to identify jobs for upload.
     */
    private static final String JOB_MANAGER_ID = "UploadService";

    /**
     * Values for Message.what handled by UploadJobHandler; any other value is only logged.
     */
    public static final int MSG_JOBS_COMPLETE = 1;
    public static final int MSG_ADD_IMAGE_UPLOAD = 2;
    public static final int MSG_ADD_UPLOAD_TO_QUEUE = 3;
    public static final int MSG_UPDATE_IMAGE_DETAILS = 4;
    public static final int MSG_CANCEL_UPLOADS = 5;


    /**
     * Name of the preferences file that getSharedPreferences opens for every key below.
     */
    private static final String SHARED_PREFS_UPLOAD_QUEUE = "com.fenbelio.mobile.SHARED_PREFS_UPLOAD_QUEUE";
    /**
     * Prefixes ending in a dot get the local album id appended, e.g. PREF_UPLOAD_COMMITTED + "7",
     * giving one flag or string per album; PREF_CURRENT_LOCAL_ALBUM_ID has no dot because it holds
     * one counter for all albums.
     */
    public static final String PREF_UPLOAD_COMMITTED = "com.fenbelio.mobile.PREF_UPLOAD_COMMITTED.";
    private static final String PREF_CURRENT_LOCAL_ALBUM_ID = "com.fenbelio.mobile.PREF_CURRENT_LOCAL_ALBUM_ID";
    private static final String PREF_ALBUM_HASH = "com.fenbelio.mobile.PREF_CURRENT_ALBUM_HASH.";
    private static final String PREF_ALBUM_DELETEHASH = "com.fenbelio.mobile.PREF_CURRENT_ALBUM_DELETEHASH.";
    public static final String PREF_ALBUM_CANCELLED = "com.fenbelio.mobile.PREF_ALBUM_CANCELLED.";

    /**
     * Intent actions checked in onStartCommand; any other action falls through to the default
     * start behaviour.
     */
    public static final String ACTION_STOP_SELF_IF_NO_MORE_JOBS = "com.fenbelio.mobile.creation.upload.ACTION_STOP_SELF_IF_NO_MORE_JOBS";
    public static final String ACTION_CANCEL_UPLOADS = "com.fenbelio.mobile.creation.upload.ACTION_CANCEL_UPLOADS";

    //endregion Member fields

    public static final String EXTRA_LOCAL_ALBUM_ID = "com.fenbelio.mobile.creation.upload.EXTRA_LOCAL_ALBUM_ID";

    /**
     * Token passed to startQuery and matched in onQueryComplete to choose how the result cursor is
     * handled.
     */
    private static final int QUERY_IMAGE_UPLOADS_WITHOUT_JOB = 1;
    /**
     * Only the row count of this query is used, so one column is enough.
     */
    private static final String[] PROJECTION_IMAGE_COUNT = {
            "_id",
    };

    private static final String[] PROJECTION_IMAGE_UPLOADS_WITHOUT_JOB = {
            "_id",
            "localuri",
            "title",
            "description",
            "localalbumid",
    };
    /**
     * Cursor column indexes; each must equal the position of its name in
     * PROJECTION_IMAGE_UPLOADS_WITHOUT_JOB, so the two change together.
     */
    private static final int COLUMN_ID = 0;
    private static final int COLUMN_LOCAL_URI = 1;
    private static final int COLUMN_TITLE = 2;
    private static final int COLUMN_DESCRIPTION = 3;
    private static final int COLUMN_LOCAL_ALBUM_ID = 4;

    /**
     * Created in onCreate and stopped in onDestroy; the query handler gets the same instance, so
     * async results add jobs to this queue.
     */
    private JobManager mJobManager;
    private AsyncQueryHandler mAsyncQueryHandler;

    /**
     * Stops this service if the job queue is empty.
     *
     * @param context The calling service or activity
     */
    public static void stopServiceIfNoMoreUploadJobs(Context context) {
        // The action reaches onStartCommand, which stops the service only when no jobs are left;
        // otherwise it is handled as a normal start.
        Intent service = new Intent(ACTION_STOP_SELF_IF_NO_MORE_JOBS, null, context, UploadService.class);
        context.startService(service);
    }


    /**
     * Creates a pending intent for canceling the running upload.
     *
     * @return PendingIntent for launching this service to cancel upload
     */
    public static PendingIntent getCancelUploadsPendingIntent(String localAlbumId) {
        // The album id travels as an extra and is read back in onStartCommand to set that album's
        // cancelled flag; String.valueOf turns a null id into "null" instead of throwing.
        Intent service = new Intent(ACTION_CANCEL_UPLOADS, null, ImgurApplication.getAppContext(), UploadService.class);
        service.putExtra(EXTRA_LOCAL_ALBUM_ID, localAlbumId);
        // Extras are not part of PendingIntent identity, so the request code is derived from the
        // album id to keep one PendingIntent per album.
        return PendingIntent.getService(ImgurApplication.getAppContext(), String.valueOf(localAlbumId).hashCode(), service, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Queues an image upload job for each row returned by the upload queue query.
     */
    private static class MyAsyncQueryHandler extends AsyncQueryHandler {
        private final JobManager mJobManager;

        public MyAsyncQueryHandler(ContentResolver resolver, JobManager jobManager) {
            super(resolver);
            mJobManager = jobManager;
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // Rows arrive sorted by album and then by albumorder, so jobs are added in album
            // order; a null or empty cursor adds no jobs.
            switch (token) {

                case QUERY_IMAGE_UPLOADS_WITHOUT_JOB:
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            long id = cursor.getLong(COLUMN_ID);
                            String localUri = cursor.getString(COLUMN_LOCAL_URI);
                            String title = cursor.getString(COLUMN_TITLE);
                            String description = cursor.getString(COLUMN_DESCRIPTION);
                            String localAlbumId = cursor.getString(COLUMN_LOCAL_ALBUM_ID);

                            UploadImageJob uploadImageJob = new UploadImageJob(id, localUri, title, description, localAlbumId);
                            mJobManager.addJob(uploadImageJob);
                        } while (cursor.moveToNext());
                    }
                    // The cursor is closed here whether or not it held rows.
                    if (cursor != null) {
                        cursor.close();
                    }
                    return;

            }
            // Reached only for tokens other than QUERY_IMAGE_UPLOADS_WITHOUT_JOB, which are logged
            // and otherwise ignored.
            Timber.w("Unknown async query complete token: %d", token);
        }
    }

    /**
     * Handles top level messages for an upload
     */
    public static class UploadJobHandler extends Handler {
        /**
         * Holds the service so it can reach its job manager and private add methods; onBind makes
         * a new handler for each bind.
         */
        private UploadService mUploadService;

        public UploadJobHandler(UploadService uploadService) {
            mUploadService = uploadService;
        }

        @Override
        public void handleMessage(Message msg) {
            // Each case casts msg.obj to the args class of its message type, so a sender must put
            // the matching args object in obj or the cast throws.
            switch (msg.what) {
                case MSG_JOBS_COMPLETE: {
                    // Sent when jobs finish; the service stops only if the queue is empty at that
                    // moment, so jobs added meanwhile keep it running.
                    if (mUploadService.mJobManager.count() == 0) {
                        mUploadService.stopSelf();
                    }
                    return;
                }

                case MSG_ADD_IMAGE_UPLOAD: {
                    AddImageUploadArgs args = (AddImageUploadArgs) msg.obj;
                    // Only starts the async query; the jobs are added later, when onQueryComplete
                    // runs.
                    mUploadService.addImageUploadsForLocalAlbumId(args.getLocalAlbumId());
                    return;
                }

                case MSG_ADD_UPLOAD_TO_QUEUE: {
                    AddUploadToQueueArgs args = (AddUploadToQueueArgs) msg.obj;
                    mUploadService.addUploadToQueue(args.isForceCreateAlbum(), args.isPublicGallery(), args.getLocalAlbumId(), args.getAlbumTitle(), args.getAlbumDescription(), args.getGalleryTopic(), args.getMatureContent());
                    return;
                }

                case MSG_UPDATE_IMAGE_DETAILS: {
                    UpdateImageDetailsArgs args = (UpdateImageDetailsArgs) msg.obj;
                    mUploadService.addUpdateImageDetailsJob(args.getImageId(), args.getAlbumId());
                    return;
                }

                case MSG_CANCEL_UPLOADS:
                    CancelImageUploadArgs args = (CancelImageUploadArgs) msg.obj;
                    // Sets the album's cancelled flag, then queues only an EndUploadJob for it,
                    // with no album or gallery jobs; unlike the intent path in onStartCommand, the
                    // progress notification is left as is.
                    cancelUploads(args.getLocalAlbumId());
                    mUploadService.addEndJobOnly(args.getLocalAlbumId());
                    return;
            }
            Timber.w("Unknown message type: %d", msg.what);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The Handler binds to the looper of the thread calling onBind, which is the service's
        // main thread, so handleMessage and the blocking count query in addUploadToQueue run
        // there.
        return new Messenger(new UploadJobHandler(this)).getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // With one consumer at most one job runs at a time, so an album's jobs run one after
        // another; the id names this queue.
        mJobManager = new JobManager(this, new Configuration.Builder(this)
                .id(JOB_MANAGER_ID)
                .maxConsumerCount(1)
                .build());
        // Built on the main thread, so onQueryComplete callbacks come back to that thread.
        mAsyncQueryHandler = new MyAsyncQueryHandler(getContentResolver(), mJobManager);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, skips both actions.
        if (intent != null) {
            if (ACTION_STOP_SELF_IF_NO_MORE_JOBS.equals(intent.getAction())) {
                // While jobs are still queued the service stays up and falls through to the
                // default start result.
                if (mJobManager.count() == 0) {
                    stopSelf();
                    return Service.START_NOT_STICKY;
                }
            } else if (ACTION_CANCEL_UPLOADS.equals(intent.getAction())) {
                String localAlbumId = intent.getStringExtra(EXTRA_LOCAL_ALBUM_ID);

                // Marks the album cancelled, removes its progress notification and shows a toast;
                // no jobs are added or removed here.
                cancelUploads(localAlbumId);
                UploadNotificationHelper.cancelUploadProgress(this, localAlbumId);
                Toast.makeText(this, R.string.cancelled_upload, Toast.LENGTH_LONG).show();
            }
        }
        // The base Service result, normally START_STICKY, lets the system restart the service with
        // a null intent if it is killed while started.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Stops the job manager's consumers before the service goes away.
        mJobManager.stop();
        super.onDestroy();
    }

    /**
     * Adds image upload jobs for all queued, not deleted images of the local album that have no job yet.
     */
    private void addImageUploadsForLocalAlbumId(String localAlbumId) {
        // The selection arguments bind in order to the three placeholders: the album id, a
        // jobstate of 0, and the string "1" for deleted rows to exclude; sorting by albumorder
        // queues the images in album order.
        mAsyncQueryHandler.startQuery(QUERY_IMAGE_UPLOADS_WITHOUT_JOB, null,
                UploadQueueColumns.getContentUri(),
                PROJECTION_IMAGE_UPLOADS_WITHOUT_JOB,
                "localalbumid=? AND jobstate=? AND deleted<>?",
                new String[]{
                        localAlbumId,
                        String.valueOf(0),
                        "1"
                },
                "localalbumid DESC, albumorder ASC");
    }

    /**
     * Adds the jobs that finish an upload: create album, submit to gallery or notify about the unlisted upload, and end upload.
     *
     * @param publicGallery     flag to submit the album to the public gallery or keep private.
     * @param localAlbumId      local ID of the album set
     * @param albumTitle        title for the album
     * @param albumDescription  description for the album
     * @param galleryTopic      topic which the album should be submitted to
     * @param matureContent     mature content value passed to the gallery submission
     */
    private void addUploadToQueue(boolean forceCreateAlbum, boolean publicGallery, String localAlbumId, String albumTitle, String albumDescription, String galleryTopic, String matureContent) {
        // The committed flag is written before any job is added, so isJobCommitted is true for
        // this album from here on.
        setJobCommitted(localAlbumId);

        // Counts every row of the album that is not deleted, whether or not it already has a job;
        // the query blocks the calling thread.
        int totalImageCount = getImageCountForLocalAlbumId(localAlbumId);
        // An album is made when forced or when there is more than one image: 3 images give true,
        // while 1 or 0 images give false unless forced.
        boolean shouldCreateAlbum = forceCreateAlbum || totalImageCount > 1;

        // Add an album if we should
        if (shouldCreateAlbum) {
            CreateAlbumJob createAlbumJob = new CreateAlbumJob(albumTitle, albumDescription, localAlbumId);
            mJobManager.addJob(createAlbumJob);
        }

        // Exactly one follow-up job is added here: the album submit, the image submit or the
        // unlisted notification.
        if (publicGallery) {
            // Submit the album if one was created, otherwise the single image.
            if (shouldCreateAlbum) {
                SubmitAlbumToGalleryJob submitAlbumToGalleryJob = new SubmitAlbumToGalleryJob(albumTitle, galleryTopic, localAlbumId, matureContent);
                mJobManager.addJob(submitAlbumToGalleryJob);
            } else {
                // With 1 image and publicGallery true, no album job exists, so the single image is
                // submitted instead.
                SubmitImageToGalleryJob submitImageToGalleryJob = new SubmitImageToGalleryJob(albumTitle, galleryTopic, localAlbumId, matureContent);
                mJobManager.addJob(submitImageToGalleryJob);
            }

        } else {
            // Submit the notification that the upload completed
            UnlistedUploadNotificationJob unlistedUploadNotificationJob = new UnlistedUploadNotificationJob(localAlbumId);
            mJobManager.addJob(unlistedUploadNotificationJob);
        }

        // Added on every path and after the others, e.g. 3 public images give CreateAlbumJob,
        // SubmitAlbumToGalleryJob, then EndUploadJob.
        EndUploadJob endUploadJob = new EndUploadJob(localAlbumId);
        mJobManager.addJob(endUploadJob);
    }

    /**
     * Adds a job to update image details.
     *
     * @param albumId local album ID
     */
    private void addUpdateImageDetailsJob(long imageId, String albumId) {
        UpdateImageDetailsJob job = new UpdateImageDetailsJob(imageId, albumId);
        mJobManager.addJob(job);
    }

    /**
     * Adds only the job that ends this upload.
     *
     * @param localAlbumId local album ID
     */
    private void addEndJobOnly(String localAlbumId) {
        // Used by the cancel message, so a cancelled upload still gets an end job although no
        // album or gallery jobs are added.
        EndUploadJob endUploadJob = new EndUploadJob(localAlbumId);
        mJobManager.addJob(endUploadJob);
    }

    /**
     * Gets the number of images in the queue for processing associated with a particular album set.
     *
     * @return count of images in queue
     */
    private int getImageCountForLocalAlbumId(String localAlbumId) {
        Cursor cursor = getContentResolver().query(
                UploadQueueColumns.getContentUri(),
                PROJECTION_IMAGE_COUNT,
                "localalbumid=? AND deleted<>?",
                new String[]{
                        localAlbumId,
                        "1"
                },
                null);

        // A null cursor counts as 0 images; otherwise the count is read and the cursor closed in
        // finally.
        if (cursor != null) {
            try {
                return cursor.getCount();
            } finally {
                cursor.close();
            }
        }

        return 0;
    }

    public static SharedPreferences getSharedPreferences() {
        // Uses the application context, so the static helpers work from jobs and other code that
        // has no Context.
        return ImgurApplication.getAppContext().getSharedPreferences(
                SHARED_PREFS_UPLOAD_QUEUE,
                Context.MODE_PRIVATE);
    }

    private static void cancelUploads(String localAlbumId) {
        // apply() updates the in-memory preferences at once and writes to disk later, so
        // isCancelled in this process sees true immediately.
        getSharedPreferences().edit()
                .putBoolean(PREF_ALBUM_CANCELLED + localAlbumId, true)
                .apply();
    }

    public static boolean isCancelled(String localAlbumId) {
        // False for albums that were never cancelled, since that is the default.
        return getSharedPreferences().getBoolean(PREF_ALBUM_CANCELLED + localAlbumId, false);
    }

    /**
     * Keeps track of the current album being worked on.
     *
     * @param album album to set
     */
    public static void setAlbumForLocalAlbumId(Album album, String localAlbumId) {
        // A non-null album stores its id and deletehash in one edit; null removes both, after
        // which getAlbumHash and getAlbumDeletehash return null.
        if (album != null) {
            getSharedPreferences()
                    .edit()
                    .putString(PREF_ALBUM_HASH + localAlbumId, album.getId())
                    .putString(PREF_ALBUM_DELETEHASH + localAlbumId, album.getDeletehash())
                    .apply();
        } else {
            getSharedPreferences()
                    .edit()
                    .remove(PREF_ALBUM_HASH + localAlbumId)
                    .remove(PREF_ALBUM_DELETEHASH + localAlbumId)
                    .apply();
        }
    }

    /**
     * Set by addUploadToQueue before it queues the finishing jobs; nothing in this class clears
     * it.
     */
    public static void setJobCommitted(String localAlbumId) {
        getSharedPreferences()
                .edit()
                .putBoolean(PREF_UPLOAD_COMMITTED + localAlbumId, true)
                .apply();
    }

    public static boolean isJobCommitted(String localAlbumId) {
        return getSharedPreferences().getBoolean(PREF_UPLOAD_COMMITTED + localAlbumId, false);
    }

    public static String getAlbumHash(String localAlbumId) {
        // Null until setAlbumForLocalAlbumId stores an album for this id.
        return getSharedPreferences().getString(PREF_ALBUM_HASH + localAlbumId, null);
    }

    public static String getAlbumDeletehash(String localAlbumId) {
        return getSharedPreferences().getString(PREF_ALBUM_DELETEHASH + localAlbumId, null);
    }

    public static String getCurrentLocalAlbumId() {
        // Returns "0" before any id has been generated, because 0 is the default.
        return String.valueOf(getSharedPreferences().getInt(PREF_CURRENT_LOCAL_ALBUM_ID, 0));
    }

    public static String generateNewLocalAlbumId() {
        SharedPreferences sharedPreferences = getSharedPreferences();

        // Reads the counter, adds one, stores it and returns it as text: a stored 4 gives "5", and
        // with nothing stored the first id is "1".
        int currentLocalAlbumId = sharedPreferences.getInt(PREF_CURRENT_LOCAL_ALBUM_ID, 0);
        currentLocalAlbumId++;

        sharedPreferences.edit()
                .putInt(PREF_CURRENT_LOCAL_ALBUM_ID, currentLocalAlbumId)
                .apply();

        return String.valueOf(currentLocalAlbumId);
    }

    /**
     * Responsible for holding arguments to be used for the update image detail messages.
     */
    public static class UpdateImageDetailsArgs {
        private long imageId;
        private String albumId;

        public long getImageId() {
            return imageId;
        }

        public void setImageId(long imageId) {
            this.imageId = imageId;
        }

        public String getAlbumId() {
            return albumId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }
    }

    /**
     * Holds the album id for MSG_CANCEL_UPLOADS; like the other args classes it goes in
     * Message.obj, which carries such plain objects only within one process.
     */
    public static class CancelImageUploadArgs {
        private String localAlbumId;

        public String getLocalAlbumId() {
            return localAlbumId;
        }

        public void setLocalAlbumId(String localAlbumId) {
            this.localAlbumId = localAlbumId;
        }
    }

    /**
     * Responsible for holding arguments to be used for the add upload to queue messages.
     */
    public static class AddUploadToQueueArgs {
        private boolean forceCreateAlbum;
        private boolean publicGallery;
        private String localAlbumId;
        private String albumTitle;
        private String albumDescription;
        private String galleryTopic;
        private String matureContent;

        public boolean isForceCreateAlbum() {
            return forceCreateAlbum;
        }

        public void setForceCreateAlbum(boolean forceCreateAlbum) {
            this.forceCreateAlbum = forceCreateAlbum;
        }

        public boolean isPublicGallery() {
            return publicGallery;
        }

        public void setPublicGallery(boolean publicGallery) {
            this.publicGallery = publicGallery;
        }

        public String getLocalAlbumId() {
            return localAlbumId;
        }

        public void setLocalAlbumId(String localAlbumId) {
            this.localAlbumId = localAlbumId;
        }

        public String getAlbumTitle() {
            return albumTitle;
        }

        public void setAlbumTitle(String albumTitle) {
            this.albumTitle = albumTitle;
        }

        public String getAlbumDescription() {
            return albumDescription;
        }

        public void setAlbumDescription(String albumDescription) {
            this.albumDescription = albumDescription;
        }

        public String getGalleryTopic() {
            return galleryTopic;
        }

        public void setGalleryTopic(String galleryTopic) {
            this.galleryTopic = galleryTopic;
        }

        public String getMatureContent() {
            return matureContent;
        }

        public void setMatureContent(String matureContent) {
            this.matureContent = matureContent;
        }
    }

    /**
     * Holds the album id for MSG_ADD_IMAGE_UPLOAD messages.
     */
    public static class AddImageUploadArgs {
        private String localAlbumId;

        public String getLocalAlbumId() {
            return localAlbumId;
        }

        public void setLocalAlbumId(String localAlbumId) {
            this.localAlbumId = localAlbumId;
        }
    }
}
