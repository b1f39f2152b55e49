/*
 * Pushes the title and description stored for one upload queue row to the remote image. onRun
 * loads the row by its id and picks the image id when a user is logged in, or the delete hash
 * otherwise; it then runs UpdateImageDetailsTask. A missing row, a row in state NONE or FAILURE,
 * or a null or unsuccessful response each ends in an IOException, which is not retried.
 */
package com.fenbelio.mobile.creation.upload.queue;

import android.content.ContentUris;
import android.database.Cursor;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.creation.upload.tasks.UpdateImageDetailsTask;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.IOException;

public class UpdateImageDetailsJob extends Job {
    private static final int PRIORITY = 1;

    /**
     * mId is the upload queue row id. The other fields stay unset until getImgurIdAndDetails fills
     * them at the start of onRun.
     */
    private long mId;
    private String mImgurId, mDeleteHash, mTitle, mDescription, mAlbumId;

    public UpdateImageDetailsJob(long id, String localAlbumId) {
        super(new Params(PRIORITY).requireNetwork().persist().groupBy(localAlbumId));

        mId = id;
        mAlbumId = localAlbumId;
    }

    @Override
    public void onAdded() {
        // nothing to do
    }

    @Override
    public void onRun() throws Throwable {
        if (!getImgurIdAndDetails()) {
            throw new IOException();
        }

        UpdateImageDetailsTask task;
        // Logged-in uploads are addressed by image id, anonymous ones by delete hash.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            task = new UpdateImageDetailsTask(mImgurId, mTitle, mDescription);
        } else {
            task = new UpdateImageDetailsTask(mDeleteHash, mTitle, mDescription);
        }

        BasicApiV3Response response = task.doInBackground();
        if (response == null || !response.isSuccess()) {
            throw new IOException();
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

    private boolean getImgurIdAndDetails() {
        // The row is selected both through the id appended to the URI and through the _id
        // selection, each using the same mId.
        Cursor cursor = ImgurApplication.getAppContext().getContentResolver()
                .query(ContentUris.withAppendedId(UploadQueueColumns.getContentUri(), mId),
                        new String[]{
                                "imgurid",
                                "title",
                                "description",
                                "jobstate",
                                "imgurdeletehash"
                        },
                        "_id=?",
                        new String[]{String.valueOf(mId)},
                        null);

        try {
            if (cursor.moveToFirst()) {
                // Only the NONE and FAILURE states reject the row; any other state goes on to read
                // the details.
                int state = cursor.getInt(cursor.getColumnIndex("jobstate"));
                if (state == UploadQueueColumns.JOB_STATE_FAILURE || state == UploadQueueColumns.JOB_STATE_NONE) {
                    return false;
                }

                mImgurId = cursor.getString(cursor.getColumnIndex("imgurid"));
                mDeleteHash = cursor.getString(cursor.getColumnIndex("imgurdeletehash"));
                mTitle = cursor.getString(cursor.getColumnIndex("title"));
                mDescription = cursor.getString(cursor.getColumnIndex("description"));

                // A null title or description is sent as an empty string.
                if (mTitle == null) mTitle = "";

                if (mDescription == null) mDescription = "";
            } else {
                return false;
            }
        } finally {
            cursor.close();
        }

        return true;
    }
}
