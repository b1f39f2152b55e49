/*
 * Sends the username and a mature-content value, the first execute argument, to the API on a
 * background thread. It returns true only for a successful response, and false when the request
 * throws IOException.
 */
package com.fenbelio.mobile.settings;

import android.os.AsyncTask;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

public class MatureTogglePostTask extends AsyncTask<String, Long, Boolean> {

    private String username;

    public MatureTogglePostTask(String username) {
        this.username = username;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            return ResponseUtils.isSuccess(ImgurApis.getApi().updateMatureToggle(username, params[0]).execute());
        }
        catch (IOException e) {
            return false;
        }
    }
}
