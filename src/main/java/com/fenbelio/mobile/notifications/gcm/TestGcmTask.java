/*
 * Fires a single test GCM request at the backend API on a background thread; the response is
 * discarded and network failures are only logged as warnings.
 */
package com.fenbelio.mobile.notifications.gcm;

import android.os.AsyncTask;

import com.fenbelio.mobile.common.http.ImgurApis;

import timber.log.Timber;

import java.io.IOException;

public class TestGcmTask extends AsyncTask<Void, Long, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            ImgurApis.getApi().testGcm().execute();
        } catch (IOException e) {
            Timber.w(e, "Failed to execute test GCM request");
        }

        return null;
    }
}
