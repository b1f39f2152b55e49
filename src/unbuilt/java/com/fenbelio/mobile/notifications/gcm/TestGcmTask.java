package com.fenbelio.mobile.notifications.gcm;

import android.os.AsyncTask;

import com.fenbelio.mobile.http.ImgurApis;

import h.a.AppLog;

import java.io.IOException;

public class TestGcmTask extends AsyncTask<Void, Long, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // The response is ignored. Only a network IOException is noticed, and it is logged as
            // a warning.
            ImgurApis.getApi().testGcm().execute();
        } catch (IOException e) {
            AppLog.logWarning(e, "Failed to execute test GCM request");
        }

        return null;
    }
}
