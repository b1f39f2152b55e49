/*
 * Background task that sends a GCM registration id to the backend API together with the app's
 * version code and the "store" build type, returning true only for a successful response.
 */
package com.fenbelio.mobile.notifications.gcm;

import android.os.AsyncTask;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.util.AppUtils;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

public class ImgurGcmRegisterTask extends AsyncTask<String, Long, Boolean> {

    private static final String BUILD_TYPE_BETA = "beta";
    private static final String BUILD_TYPE_STORE = "store";

    private String regId = null;

    /**
     * The id is fixed when the task is built, so it is executed without arguments.
     */
    public ImgurGcmRegisterTask(String registrationId) {
        regId = registrationId;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Uses the application context, so the task needs no context from its caller.
        String appVersion = AppUtils.getAppVersionCodeString(ImgurApplication.getAppContext());
        boolean success = false;

        try {
            success = ResponseUtils.isSuccess(ImgurApis.getApi().registerGcm(regId, appVersion, BUILD_TYPE_STORE).execute());
        } catch (IOException e) {
            // A failed request counts as not registered.
        }

        return success;
    }
}
