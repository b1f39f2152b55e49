/*
 * Deletes several images in a single API call on a background thread, returning true only for a
 * successful response and false on an IOException.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

public class DeleteImagesTask extends AsyncTask<Void, Long, Boolean> {

    private String csvIds;


    // takes in an array of image IDs
    public DeleteImagesTask(String[] albumDeletehashes) {
        super();
        // The ids are joined once here, so {"x","y"} is sent as "x,y".
        csvIds = TextUtils.join(",", albumDeletehashes);
    }

    @Override
    public Boolean doInBackground(Void... params) {
        boolean isSuccess = false;
        try {
            isSuccess = ResponseUtils.isSuccess(ImgurApis.getApi().deleteImages(csvIds).execute());
        } catch (IOException e) {
        }
        return isSuccess;
    }
}
