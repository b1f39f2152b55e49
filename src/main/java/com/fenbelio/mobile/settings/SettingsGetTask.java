/*
 * Fetches the user's settings on a background thread and copies the show_mature flag into the
 * default shared preferences under the pref_show_mature_key string. The execute arguments are not
 * read.
 */
package com.fenbelio.mobile.settings;

import android.content.Context;
import android.os.AsyncTask;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;
import java.util.Map;

import retrofit2.Response;

public class SettingsGetTask extends AsyncTask<String, Long, Boolean> {
    public static final String MATURE_KEY = "show_mature";

    private String username;


    public SettingsGetTask(String username) {
        this.username = username;
    }


    @SuppressWarnings("unchecked")
    @Override
    protected Boolean doInBackground(String params[]) {
        try {
            Response<BasicApiV3Response> response = ImgurApis.getApi().getSettings(username, null).execute();
            if (ResponseUtils.isSuccess(response)) {
                Map<String, Object> data = response.body().getData();
                // Preferences stay unchanged when the response fails or lacks the key. apply()
                // writes them asynchronously.
                if (data != null && data.containsKey(MATURE_KEY)) {
                    boolean showMature = (Boolean) data.get(MATURE_KEY);

                    Context context = ImgurApplication.getAppContext();
                    ImgurSharedPrefs.getDefaultPrefs().edit().putBoolean(context.getString(R.string.pref_show_mature_key), showMature).apply();
                }
            }

            // Returns true for any request that completes, even with an unsuccessful response.
            // Only an IOException gives false.
            return true;
        }
        catch (IOException ex) {
            return false;
        }
    }
}
