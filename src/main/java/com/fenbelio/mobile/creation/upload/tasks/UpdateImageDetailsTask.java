/*
 * Updates an image's title and description through the shared API client on a background thread.
 * It returns the parsed response body when the response counts as successful, or null on failure
 * or an IOException.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import android.os.AsyncTask;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

import retrofit2.Response;

public class UpdateImageDetailsTask extends AsyncTask<String, Long, BasicApiV3Response> {

    private String imageId;
    private String title;
    private String description;

    public UpdateImageDetailsTask(String id, String title, String description) {
        super();
        imageId = id;
        this.title = title;
        this.description = description;
    }

    @Override
    public BasicApiV3Response doInBackground(String... params) {
        BasicApiV3Response result = null;
        try {
            Response<BasicApiV3Response> response = ImgurApis.getApi().updateImageDetails(imageId, title, description).execute();
            // Only the body is kept; the HTTP status and headers are dropped once success has been
            // checked.
            result = ResponseUtils.isSuccess(response) ? response.body() : null;
        } catch (IOException e) {
        }
        return result;
    }
}
