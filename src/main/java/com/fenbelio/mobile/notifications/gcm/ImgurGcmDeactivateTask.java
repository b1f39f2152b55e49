/*
 * Background task that asks the backend API to deactivate one GCM registration id, returning true
 * only when the call completes and ResponseUtils judges the response a success.
 */
package com.fenbelio.mobile.notifications.gcm;

import android.os.AsyncTask;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

public class ImgurGcmDeactivateTask extends AsyncTask<Void, Long, Boolean> {

    private String registrationId;

    public ImgurGcmDeactivateTask(String registrationId) {
        this.registrationId = registrationId;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        boolean success = false;

        try {
            // execute() runs the HTTP call synchronously on the task's thread; GcmHelper waits on
            // get() for it.
            success = ResponseUtils.isSuccess(ImgurApis.getApi().deactivateGcm(registrationId).execute());
        } catch (IOException e) {
            // A failed request counts as not deactivated.
        }

        return success;
    }
}
