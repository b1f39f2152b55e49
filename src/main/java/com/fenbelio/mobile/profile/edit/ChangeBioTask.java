/*
 * Sends a bio update for one user on a background thread and reports whether the server accepted
 * it. The username is fixed at construction, and the bio is the first argument passed to execute.
 */
package com.fenbelio.mobile.profile.edit;

import android.os.AsyncTask;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.BasicApiV3Response;

import java.io.IOException;

public class ChangeBioTask extends AsyncTask<String, Long, Boolean>{
    private String username;

    public ChangeBioTask(String username){
        this.username = username;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            // With no arguments the bio sent is null.
            String bio = params != null && params.length > 0 ? params[0] : null;
            // The call runs synchronously, which doInBackground allows because it runs off the
            // main thread; a missing body counts as failure below.
            BasicApiV3Response response = ImgurApis.getApi().updateBio(username, bio).execute().body();

            if (response != null && response.isSuccess()) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            // A network failure returns false, the same as a rejected update, instead of
            // propagating.
            return false;
        }
    }

}
