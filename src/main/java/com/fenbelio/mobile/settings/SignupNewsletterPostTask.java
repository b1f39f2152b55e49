/*
 * Posts the username and a newsletter subscription value, the first execute argument, to the API
 * on a background thread. It returns true only on a successful response, and an IOException falls
 * through to false.
 */
package com.fenbelio.mobile.settings;

import android.os.AsyncTask;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

public class SignupNewsletterPostTask extends AsyncTask<String, Long, Boolean> {

    private String username;

    public SignupNewsletterPostTask(String username) {
        this.username = username;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            return ResponseUtils.isSuccess(ImgurApis.getApi().updateNewsletterSubscription(username, params[0]).execute());
        }
        catch (IOException e) {
        }
        return false;
    }
}
