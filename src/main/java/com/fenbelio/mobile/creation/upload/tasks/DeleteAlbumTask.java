/*
 * Deletes one album, identified by its ID or its delete hash, through the shared API client on a
 * background thread, and reports true only when the response counts as successful; an IOException
 * gives false.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import android.os.AsyncTask;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

public class DeleteAlbumTask extends AsyncTask<Void, Long, Boolean> {

    private String albumIdOrDeleteHash;


    public DeleteAlbumTask(String entityId) {
        super();
        albumIdOrDeleteHash = entityId;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        boolean isSuccess = false;
        try {
            isSuccess = ResponseUtils.isSuccess(ImgurApis.getApi().deleteAlbum(albumIdOrDeleteHash).execute());
        } catch (IOException e) {
        }
        return isSuccess;
    }
}
