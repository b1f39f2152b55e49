/*
 * Final step of one local album's upload. After a normal finish it logs an analytics event. After
 * cancellation it deletes whatever was already uploaded, first the images and then the remote
 * album. In both cases it then clears the stored album for the local album id and asks
 * UploadService to stop if no upload jobs remain. Unlike the other jobs, its params do not require
 * network, and grouping by local album id keeps it serial with that album's jobs.
 */
package com.fenbelio.mobile.creation.upload.queue;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.UploadService;
import com.fenbelio.mobile.creation.upload.tasks.DeleteAlbumTask;
import com.fenbelio.mobile.creation.upload.tasks.DeleteImagesTask;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.ArrayList;

public class EndUploadJob extends Job {
    private static final int PRIORITY = 1;

    private static final String[] PROJECTION_DELETE = new String[]{
            "imgurid",
            "imgurdeletehash"
    };

    private String mLocalAlbumId;

    public EndUploadJob(String localAlbumId) {
        super(new Params(PRIORITY).persist().groupBy(localAlbumId));

        this.mLocalAlbumId = localAlbumId;
    }

    @Override
    public void onAdded() {
        // nothing to do
    }

    @Override
    public void onRun() throws Throwable {
        Context context = ImgurApplication.getAppContext();

        // Cancellation is checked here instead of thrown, because this job must run its cleanup in
        // both cases.
        if (!UploadService.isCancelled(mLocalAlbumId)) {
            ImgurApplication application = ImgurApplication.getInstance();

            application.getAnalytics().generateEvent(application.getString(R.string.analytics_creation_upload_flow_complete));

            // nothing to do. success.
        } else {
            // delete uploaded images & potential imgur.com album
            String[] idsToDelete = getIdsToDelete();
            // The delete task is skipped when no row holds an id or a delete hash.
            if (idsToDelete.length > 0) {
                new DeleteImagesTask(idsToDelete).doInBackground();
            }

            String albumDeleteHash = UploadService.getAlbumDeletehash(mLocalAlbumId);

            if (TextUtils.isEmpty(albumDeleteHash)) {
                // No delete hash was stored; fall back to the album hash to delete the imgur.com album
                String mobileAlbumHash = UploadService.getAlbumHash(mLocalAlbumId);
                if (!TextUtils.isEmpty(mobileAlbumHash)) {
                    new DeleteAlbumTask(mobileAlbumHash).doInBackground();
                }
            } else {
                // Album delete hash present. Delete immediately
                new DeleteAlbumTask(albumDeleteHash).doInBackground();
            }
        }

        // This runs on both branches, so the stored album is cleared for this local album id
        // whatever the outcome; the service stop check comes last, after this job's own work.
        UploadService.setAlbumForLocalAlbumId(null, mLocalAlbumId);
        UploadService.stopServiceIfNoMoreUploadJobs(context);
    }

    @Override
    protected void onCancel() {
        // nothing to do
    }

    private String[] getIdsToDelete() {
        final ArrayList<String> imgurIdList = new ArrayList<>();
        // This matches rows of the album that have either value set, including rows marked
        // deleted, since no deleted filter appears here.
        Cursor cursor = ImgurApplication.getAppContext().getContentResolver().query(UploadQueueColumns.getContentUri(),
                PROJECTION_DELETE,
                "localalbumid=? AND (imgurid IS NOT NULL OR imgurdeletehash IS NOT NULL)",
                new String[] {
                        mLocalAlbumId
                },
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // A row's delete hash is used when present and its id only as the
                        // fallback; for example, a row with id X and no hash contributes X.
                        if (!cursor.isNull(1)) {
                            imgurIdList.add(cursor.getString(1)); // imgur delete hash
                        } else {
                            imgurIdList.add(cursor.getString(0)); // imgur id
                        }
                    } while(cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }

        return imgurIdList.toArray(new String[imgurIdList.size()]);
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
