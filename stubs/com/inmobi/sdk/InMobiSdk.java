package com.inmobi.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the InMobi ad SDK's entry point, which no registry serves. An ad service is not
 * rebuilt here: the app's consent manager hands it the user's consent, and this keeps it only for
 * the log; init reports that the SDK is ready, and no ad is ever served.
 */
public final class InMobiSdk {

    public enum LogLevel { NONE, ERROR, DEBUG }

    private InMobiSdk() {
    }

    public static void init(Context context, String accountId, JSONObject consentObject,
            SdkInitializationListener listener) {
        Log.d("InMobiSdk", "init " + accountId + " consent " + consentObject);
        listener.onInitializationComplete(null);
    }

    public static void setLogLevel(LogLevel logLevel) {
    }
}
