/*
 * Submits the remote album created for a local album to the gallery and then shows a success
 * notification with the submission's thumbnail. It reads the album hash stored by UploadService
 * and runs SubmitToGalleryTask for an album item. It then downloads the thumbnail to a file
 * through Glide and passes that file's Uri and the item link to UploadNotificationHelper. Grouping
 * by local album id keeps it serial with that album's other jobs.
 */
package com.fenbelio.mobile.creation.upload.queue;

import com.bumptech.glide.request.target.Target;
import android.content.Context;
import android.net.Uri;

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

public class SubmitAlbumToGalleryJob extends Job {
    private static final int PRIORITY = 1;

    private String mTitle;
    private String mTopic;
    private String mLocalAlbumId;
    private String matureContent;


    public SubmitAlbumToGalleryJob(String title, String topic,
                                   String localAlbumId, String isMatureContent) {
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
        // After a cancel, the error notification is shown only if the job was committed, and the
        // exception ends the job without a rerun.
        if (UploadService.isCancelled(mLocalAlbumId)) {
            if (UploadService.isJobCommitted(mLocalAlbumId)) {
                UploadNotificationHelper.showUploadErrorNotification(context, mLocalAlbumId, context.getString(R.string.cancelled_upload));
            }
            throw new CancelUploadException();
        }

        String lastHash = UploadService.getAlbumHash(mLocalAlbumId);

        SubmitToGalleryTask task = new SubmitToGalleryTask(SubmitToGalleryTask.GalleryItemType.ALBUM, lastHash, mTitle, mTopic, matureContent);
        // The task and the Glide get() both block the job thread, and any failure propagates out
        // of onRun; because shouldReRunOnThrowable is false, the job is not run again.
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
}
