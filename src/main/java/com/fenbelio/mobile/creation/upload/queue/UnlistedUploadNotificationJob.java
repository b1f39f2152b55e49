/*
 * Shows the final notification for a local album's upload. When every non-deleted row has
 * succeeded, it shows a success notification with the uploaded ids, delete hashes, album hash,
 * album delete hash and a preview bitmap; when any row has failed, it shows an error with the
 * failure count. onRun checks cancellation, then querySuccesses tallies the queue rows into a
 * QueryResult. getPreviewImageBitmap fetches a cover either through the album API or from the CDN
 * using the first image id. The network call and the image loads block the job thread.
 */
package com.fenbelio.mobile.creation.upload.queue;

import com.bumptech.glide.request.target.Target;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.UploadService;
import com.fenbelio.mobile.creation.upload.notification.UploadNotificationHelper;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.Album;
import com.fenbelio.mobile.model.AlbumResponse;
import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class UnlistedUploadNotificationJob extends Job {
    private static final int PRIORITY = 1;
    private static final String[] PROJECTION_QUERY = new String[]{
            "jobstate",
            "imgurid",
            "imgurdeletehash",
            "deleted"
    };

    private String mLocalAlbumId;

    public UnlistedUploadNotificationJob(String localAlbumId) {
        super(new Params(PRIORITY).requireNetwork().persist().groupBy(localAlbumId));

        this.mLocalAlbumId = localAlbumId;
    }

    @Override
    public void onAdded() {
        // nothing to do
    }

    @Override
    public void onRun() throws Throwable {
        Context context = ImgurApplication.getAppContext();
        // After a cancel, only a committed job gets the error notification, and the exception ends
        // the job without a retry.
        if (UploadService.isCancelled(mLocalAlbumId)) {
            if (UploadService.isJobCommitted(mLocalAlbumId)) {
                UploadNotificationHelper.showUploadErrorNotification(context, mLocalAlbumId, context.getString(R.string.cancelled_upload));
            }

            throw new CancelUploadException();
        }

        final QueryResult queryResult = querySuccesses();

        // Success needs every counted row to have succeeded and at least one row; for example, 3
        // of 3 succeeds, 0 of 0 falls through, and 2 successes plus 1 failure out of 3 goes to the
        // failure branch.
        if (queryResult.successes == queryResult.total && queryResult.total > 0) {
            // success
            String albumHash = UploadService.getAlbumHash(mLocalAlbumId);
            UploadNotificationHelper.showUploadSuccessNotification(context,
                    mLocalAlbumId,
                    queryResult.imgurIds.toArray(new String[queryResult.imgurIds.size()]),
                    queryResult.imgurDeletehashes.toArray(new String[queryResult.imgurDeletehashes.size()]),
                    albumHash,
                    UploadService.getAlbumDeletehash(mLocalAlbumId),
                    getPreviewImageBitmap(albumHash, queryResult));
        } else if (queryResult.failures > 0) {
            // The plural resource picks its wording by count; when rows are still pending and none
            // has failed, neither notification is shown.
            String message = context.getResources().getQuantityString(R.plurals.upload_n_failed, queryResult.failures, queryResult.failures);

            UploadNotificationHelper.showUploadErrorNotification(context, mLocalAlbumId, message);
        }
    }

    @Override
    protected void onCancel() {
        // nothing to do
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    private QueryResult querySuccesses() {
        final QueryResult result = new QueryResult();
        // The query has no deleted filter; deleted rows are skipped in the loop instead.
        Cursor cursor = ImgurApplication.getAppContext().getContentResolver().query(UploadQueueColumns.getContentUri(),
                PROJECTION_QUERY,
                "localalbumid=?",
                new String[] {
                        mLocalAlbumId
                },
                null);
        if (cursor != null) {
            try {
                // The cursor starts before the first row, so calling moveToNext alone visits every
                // row.
                while (cursor.moveToNext()) {
                    int jobState = cursor.getInt(0);
                    String imgurId = cursor.getString(1);
                    String imgurDeleteHash = cursor.getString(2);
                    // A null deleted column counts as not deleted, and only the value 1 marks a
                    // deletion.
                    boolean deleted = !cursor.isNull(3) && cursor.getInt(3) == 1;

                    if (!deleted) {
                        if (jobState == UploadQueueColumns.JOB_STATE_SUCCESS) {
                            result.successes++;
                            result.imgurIds.add(imgurId);
                            result.imgurDeletehashes.add(imgurDeleteHash);
                        } else if (jobState == UploadQueueColumns.JOB_STATE_FAILURE) {
                            result.failures++;
                        }

                        // The total counts every non-deleted row, including rows that have neither
                        // succeeded nor failed, which is what blocks success while uploads are
                        // pending.
                        result.total++;
                    }
                }
            } finally {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Blocks on a network call and an image load, and any failure propagates out of onRun. With an
     * album hash and an album response body, the album's own preview is used. Otherwise imgurIds.get(0) is used, which the
     * success check guarantees exists.
     */
    private Bitmap getPreviewImageBitmap(String albumHash, QueryResult queryResult) throws IOException, ExecutionException, InterruptedException {
        Bitmap bitmap = null;
        // An empty album hash skips the API call, and a response with no body also falls back to
        // the first image.
        AlbumResponse data = TextUtils.isEmpty(albumHash) ? null : ImgurApis.getApi().album(albumHash).execute().body();
        if (data != null) {
            // show unlisted with the album's cover image
            Album album = data.getData();
            bitmap = Glide.with(ImgurApplication.getAppContext())
                    .asBitmap().load(album.getUploadNotificationPreviewUri()).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } else {
            // for unlisted default images, use the first uploaded image as the thumbnail
            String imgurId = queryResult.imgurIds.get(0);
            // The path is the image id followed by the large thumbnail suffix and .jpg, resolved
            // against the CDN base URI.
            bitmap = Glide.with(ImgurApplication.getAppContext())
                    .asBitmap().load(EndpointConfig.getCdnUri().buildUpon().path(imgurId + ThumbnailSize.LARGE_THUMBNAIL.getSuffix() + ".jpg").build()).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        }

        return bitmap;
    }

    /**
     * Mutable tally filled by querySuccesses. The two lists grow together, one entry per
     * successful row, so index i in each list refers to the same image.
     */
    private static class QueryResult {
        int successes, failures, total;
        final ArrayList<String> imgurIds = new ArrayList<>();
        final ArrayList<String> imgurDeletehashes = new ArrayList<>();
    }
}
