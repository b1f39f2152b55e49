package com.fenbelio.mobile.auth;

import android.os.AsyncTask;

import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.model.BasicApiV3Response;

import retrofit.RetrofitError;

/**
 * Worker Thread that can be extended so that resetting password doesn't block UI thread
 */
public class ResetPasswordTask extends AsyncTask<String, Long, Boolean> {
    private String username;

    public ResetPasswordTask(String username) {
        this.username = username;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        BasicApiV3Response basicResult = null;
        try {
            basicResult = ImgurApis.getPrivateApi().resetPassword(username);
        } catch (RetrofitError e) {
            // A failed request counts as an unsuccessful reset.
        }
        // Returns true only when a response arrived and reports success. A request error or a null
        // result gives false, never null.
        return basicResult != null && basicResult.isSuccess();
    }
}
