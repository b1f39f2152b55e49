/*
 * Creates a remote album from the images already uploaded for one local album and records the
 * result against the local album id. onRun first checks the cancellation flag kept by
 * UploadService. It then reads the uploaded image ids from the upload queue provider in album
 * order, builds a CreateAlbumTask with the BLOG layout, and passes its result to
 * UploadService.setAlbumForLocalAlbumId. The job is persisted, needs network, and is grouped by
 * the local album id, so the queue runs it one at a time with that album's other jobs.
 */
package com.fenbelio.mobile.creation.upload.queue;

import android.database.Cursor;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.creation.upload.AlbumLayout;
import com.fenbelio.mobile.creation.upload.UploadService;
import com.fenbelio.mobile.creation.upload.tasks.CreateAlbumTask;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.ArrayList;

public class CreateAlbumJob extends Job {
    private static final int PRIORITY = 1;
    private static final String[] PROJECTION_IMAGE_IDS_ORDER = new String[]{
            "imgurid"
    };

    private String mTitle;
    private String mDescription;
    private String mLocalAlbumId;

    public CreateAlbumJob(String title, String description, String localAlbumId) {
        super(new Params(PRIORITY).requireNetwork().persist().groupBy(localAlbumId));

        this.mTitle = title;
        this.mDescription = description;
        this.mLocalAlbumId = localAlbumId;
    }

    @Override
    public void onAdded() {
        // nothing to do on job add
    }

    @Override
    public void onRun() throws Throwable {
        // Throwing here, rather than returning, makes the job fail, and because
        // shouldReRunOnThrowable returns false it is not retried.
        if (UploadService.isCancelled(mLocalAlbumId)) {
            // get out of here
            throw new CancelUploadException();
        }

        String[] imgurIds = getImgurImageIdsInOrder();

        AlbumLayout layoutToUse = AlbumLayout.BLOG;

        CreateAlbumTask action = new CreateAlbumTask(imgurIds,
                mTitle,
                mDescription,
                null,
                layoutToUse,
                null);

        // success!
        UploadService.setAlbumForLocalAlbumId(action.doInBackground(), mLocalAlbumId);
    }

    @Override
    protected void onCancel() {
        // nothing to do
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    private String[] getImgurImageIdsInOrder() {
        final ArrayList<String> imgurIdList = new ArrayList<>();
        // Rows marked deleted are left out, and sorting by albumorder keeps the album order; for
        // example, rows with albumorder 2, 0, 1 yield their ids in the order 0, 1, 2.
        Cursor cursor = ImgurApplication.getAppContext().getContentResolver().query(UploadQueueColumns.getContentUri(),
                PROJECTION_IMAGE_IDS_ORDER,
                "localalbumid=? AND deleted<>?",
                new String[] {
                        mLocalAlbumId,
                        "1"
                },
                "albumorder ASC");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        imgurIdList.add(cursor.getString(0));
                    } while(cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }

        // An empty array comes back when the cursor is null or no row matches, and the task is
        // still built with it.
        return imgurIdList.toArray(new String[imgurIdList.size()]);
    }
}
