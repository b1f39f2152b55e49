/*
 * Submits one uploaded image of a local album to the gallery and then shows a success notification
 * with the submission's thumbnail. onRun checks the cancellation flag, then
 * queryLatestHashForLocalAlbumId picks the id of the most recently succeeded image from the upload
 * queue. SubmitToGalleryTask sends it as an image item, and the thumbnail is downloaded through
 * Glide so that its file Uri and the item link go to UploadNotificationHelper. Failures are not
 * retried.
 */
package com.fenbelio.mobile.creation.upload.queue;

import com.bumptech.glide.request.target.Target;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.UploadService;
import com.fenbelio.mobile.creation.upload.notification.UploadNotificationHelper;
import com.fenbelio.mobile.creation.upload.tasks.SubmitToGalleryTask;
import com.fenbelio.mobile.model.GalleryItem;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.File;

public class SubmitImageToGalleryJob extends Job {
    private static final int PRIORITY = 1;

    private String mTitle;
    private String mTopic;
    private String mLocalAlbumId;
    private String matureContent;

    private static final String[] PROJECTION_LATEST_IMAGE_HASH = new String[]{
            "imgurid"
    };


    public SubmitImageToGalleryJob(String title, String topic, String localAlbumId, String isMatureContent) {
        super(new Params(PRIORITY).requireNetwork().persist().groupBy(localAlbumId));

        this.mTitle = title;
        this.mTopic = topic;
        this.mLocalAlbumId = localAlbumId;
        this.matureContent = isMatureContent;
    }

    @Override
    public void onAdded() {
        // nothing to do
    }

    @Override
    public void onRun() throws Throwable {
        Context context = ImgurApplication.getAppContext();
        // Cancellation shows an error notification only for a committed job, then aborts through
        // the exception.
        if (UploadService.isCancelled(mLocalAlbumId)) {
            if (UploadService.isJobCommitted(mLocalAlbumId)) {
                UploadNotificationHelper.showUploadErrorNotification(context, mLocalAlbumId, context.getString(R.string.cancelled_upload));
            }
            throw new CancelUploadException();
        }

        // Only one image is submitted even if the local album has several successful rows, namely
        // the one with the latest success date.
        String lastHash = queryLatestHashForLocalAlbumId();

        // Null or empty means no non-deleted row has a success date, so the job fails before any
        // gallery call.
        if (TextUtils.isEmpty(lastHash)) {
            throw new IllegalStateException("Imgur hash not available for uploaded image");
        }

        SubmitToGalleryTask task = new SubmitToGalleryTask(SubmitToGalleryTask.GalleryItemType.IMAGE, lastHash, mTitle, mTopic, matureContent);
        GalleryItem galleryItemData = task.doInBackground();

        // Integer.MIN_VALUE requests the original size
        Uri loadBitmap = Uri.fromFile(Glide.with(context).download(galleryItemData.getProfileSubmissionThumbnailUri()).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get());

        // Post success image.
        UploadNotificationHelper.showGallerySubmitSuccessNotification(context, mLocalAlbumId, galleryItemData.getLink(), loadBitmap);
    }

    @Override
    protected void onCancel() {
        // nothing to do
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    private String queryLatestHashForLocalAlbumId() {
        String hash = null;
        // Sorting by successdate descending and reading only the first row picks the newest; for
        // example, rows with dates t1 < t2 return the id of the t2 row.
        Cursor cursor = ImgurApplication.getAppContext().getContentResolver().query(UploadQueueColumns.getContentUri(),
                PROJECTION_LATEST_IMAGE_HASH,
                "localalbumid=? AND deleted<>? AND successdate IS NOT NULL",
                new String[] {
                        mLocalAlbumId,
                        "1"
                },
                "successdate DESC");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    hash = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }

        // This stays null when the cursor is null or no row matches.
        return hash;
    }
}
