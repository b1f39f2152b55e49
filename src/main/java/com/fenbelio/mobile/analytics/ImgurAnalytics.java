/*
 * Entry point that screens use to record analytics events and to add analytics headers to outgoing
 * HTTP requests. The constructor reads ANDROID_ID as the user id, fills a static ordered header
 * set, creates the queue manager, and starts a background HandlerThread whose looper drives
 * AnalyticsHandler. The generateEvent overloads all end in the ImgurAnalyticsEvent overload, which
 * posts a message so that building and queuing happen off the caller's thread. The Bundle helpers
 * store an event in a Bundle so trackFromBundle can fire it later, and convertMapToBundle turns a
 * map into typed Bundle entries.
 */
package com.fenbelio.mobile.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.ui.intentfilter.ImgurUrlRouter;
import com.fenbelio.mobile.engine.sessionmanager.SessionManager;
import com.fenbelio.mobile.util.AppUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONObject;

import okhttp3.Request;

import timber.log.Timber;

@Deprecated
public class ImgurAnalytics {
    /**
     * Sent as "platformVersion" in each event and as the X-Platform-Version header.
     */
    static final String ANALYTICS_PLATFORM_VERSION = String.valueOf(Build.VERSION.SDK_INT);
    /**
     * A fixed version value, stored as a string and sent as "version" in each event.
     */
    static final String ANALYTICS_BUILD_VERSION_CODE = String.valueOf(587);
    static final String ANALYTICS_PLATFORM = "android";
    static final String ANALYTICS_SOURCE = "frontend";

    public static final String ANALYTICS_LOG_TAG = "ANALYTICS";

    static final String EXTRA_ANALYTICS = "extra_analytics";
    static final String EXTRA_EVENT_NAME = "extra_event_name";
    static final String EXTRA_SAVE_EVENT_TIME = "extra_save_event_time";

    /**
     * Static and insertion-ordered, so headers are added in a fixed order. Pair compares both
     * members, so building another instance with the same values adds no duplicates, but different
     * values would add more pairs.
     */
    private static final LinkedHashSet<Pair<String, String>> ANALYTICS_HEADERS;

    static {
        ANALYTICS_HEADERS = new LinkedHashSet();
    }

    private final HandlerThread analyticsThread;
    private final Handler analyticsHandler;
    private final AnalyticsQueueManager queueManager;
    private SessionManager sessionManager;

    public ImgurAnalytics(Context context, final SharedPreferences sharedPrefs, SessionManager sessionManager) {
        // This id becomes the UID of every event and the value of the IMGURUIDJAFO header.
        String uniqueUserId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        ANALYTICS_HEADERS.add(new Pair("IMGURUIDJAFO", uniqueUserId));
        ANALYTICS_HEADERS.add(new Pair("IMGURPLATFORM", ANALYTICS_PLATFORM));
        ANALYTICS_HEADERS.add(new Pair("X-Platform-Version", ANALYTICS_PLATFORM_VERSION));
        ANALYTICS_HEADERS.add(new Pair("X-Android-Version", AppUtils.getAppVersionCodeString(context)));

        this.sessionManager = sessionManager;
        queueManager = new AnalyticsQueueManager(uniqueUserId, sessionManager);

        analyticsThread = new HandlerThread("analyticsThread", Process.THREAD_PRIORITY_BACKGROUND);
        // start() has to come before getLooper(), which returns null for a thread that has not
        // started.
        analyticsThread.start();
        analyticsHandler = new AnalyticsHandler(analyticsThread.getLooper(), queueManager);
    }

    /** The Application's instance, as the older screens ask for it. */
    public static ImgurAnalytics getInstance() {
        return ImgurApplication.getInstance().getAnalytics();
    }

    public void generateEvent(String eventName) {
        // This overload passes saveEventTime as false, overriding the Builder's default of true.
        generateEvent(eventName, null, null, null);
    }

    /** An event whose meta data the older screens hand over as JSON (each key with its value). */
    public void generateEvent(String eventName, JSONObject metaData) {
        // metaData must not be null, because keys() is called on it directly. Nested JSON values
        // are kept as JSONObject or JSONArray objects in the map.
        Map<String, Object> meta = new HashMap<>();
        for (java.util.Iterator<String> keys = metaData.keys(); keys.hasNext(); ) {
            String key = keys.next();
            meta.put(key, metaData.opt(key));
        }
        // This path reaches the map overload, so saveEventTime is false.
        generateEvent(eventName, meta);
    }

    public void generateEvent(String eventName, String trigger, String location, Map<String, Object> metaKeyVals) {
        generateEvent(eventName, trigger, location, metaKeyVals, false);
    }

    public void generateEvent(String eventName, String trigger, String location,
                              Map<String, Object> metaKeyVals, boolean saveEventTime) {
        // Each argument may be null, and the explicit saveEventTime replaces the Builder default.
        generateEvent(new ImgurAnalyticsEvent.Builder(eventName).trigger(trigger).location(location)
                .meta(metaKeyVals).saveEventTime(saveEventTime).build());
    }

    public void generateEvent(String eventName, Map<String, Object> metaKeyValues) {
        generateEvent(eventName, null, null, metaKeyValues);
    }

    public void generateEvent(String eventName, Map<String, Object> metaKeyValues, boolean saveEventTime) {
        generateEvent(eventName, null, null, metaKeyValues, saveEventTime);
    }

    /**
     * The event is built into JSON and queued on the analytics thread (AnalyticsHandler).
     */
    public void generateEvent(ImgurAnalyticsEvent event) {
        // Posts message code 0 with the event to the analytics thread and returns at once, so
        // building and queuing happen later on that thread.
        analyticsHandler.obtainMessage(AnalyticsHandler.MSG_GENERATE_EVENT, event).sendToTarget();
    }

    public Request.Builder applyAnalyticsHeaders(Request.Builder builder, Uri uri) {
        // Only hosts accepted by ImgurUrlRouter get the headers; for any other host the builder is
        // returned untouched.
        if (ImgurUrlRouter.isImgurHost(uri)) {
            for (Pair<String, String> header : ANALYTICS_HEADERS) {
                // The returned builder is ignored. When the wrapper declines to add a header it
                // returns null, and the loop simply moves on to the next header.
                safedk_Request$Builder_addHeader_36c78498aee092d41f3b13b21e116328(builder, header.first, header.second);
            }
        }

        return builder;
    }

    AnalyticsQueueManager getQueueManager() {
        return queueManager;
    }

    /**
     * Logs the call and checks DexBridge.isSDKEnabled("okhttp3"). When that check fails it returns
     * null without adding anything; otherwise it times builder.addHeader between startMeasure and
     * stopMeasure and returns that call's result.
     */
    public static Request.Builder safedk_Request$Builder_addHeader_36c78498aee092d41f3b13b21e116328(Request.Builder builder,
            String name, String value) {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->addHeader(Ljava/lang/String;Ljava/lang/String;)Lokhttp3/Request$Builder;");
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("okhttp3",
                "Lokhttp3/Request$Builder;->addHeader(Ljava/lang/String;Ljava/lang/String;)Lokhttp3/Request$Builder;");
        Request.Builder result = builder.addHeader(name, value);
        startTimeStats.stopMeasure("Lokhttp3/Request$Builder;->addHeader(Ljava/lang/String;Ljava/lang/String;)Lokhttp3/Request$Builder;");
        return result;
    }

    /*
     * Stores an analytics event in a copy of the bundle so it can be
     * tracked later with trackFromBundle.
     */

    public static Bundle addMapToBundle(String eventName, boolean saveEventTime, Map<String, Object> keyValues, Bundle bundle) {
        // The values are copied into a HashMap so they can be stored as one Serializable.
        // keyValues must not be null, and its values need to be serializable for the Bundle to be
        // written.
        HashMap<String, Object> analyticsValues = new HashMap<>(keyValues);

        // Writing into a new Bundle leaves the caller's bundle without the new keys.
        Bundle bundleToReturn = new Bundle(bundle);
        bundleToReturn.putSerializable(EXTRA_ANALYTICS, analyticsValues);
        bundleToReturn.putString(EXTRA_EVENT_NAME, eventName);
        bundleToReturn.putBoolean(EXTRA_SAVE_EVENT_TIME, saveEventTime);

        return bundleToReturn;
    }

    public static Bundle convertMapToBundle(Map<String, Object> keyValues) {
        // A null map gives an empty Bundle rather than null.
        if (keyValues == null) {
            return new Bundle();
        }

        Bundle b = new Bundle();

        for (Map.Entry<String, Object> entry : keyValues.entrySet()) {
            // Keys are cut to at most 23 characters. For example, a 30-character key keeps its
            // first 23, so two keys sharing those characters collide and the later one in
            // iteration order wins.
            String key = truncateString(entry.getKey(), 24);

            // Only String, Integer, Long and Boolean values are kept; any other type, or a null
            // value, is skipped.
            if (entry.getValue() instanceof String) {
                b.putString(key, (String) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                b.putInt(key, (int) entry.getValue());
            } else if (entry.getValue() instanceof Long) {
                b.putLong(key, (long) entry.getValue());
            } else if (entry.getValue() instanceof Boolean) {
                b.putBoolean(key, (boolean) entry.getValue());
            }
        }

        return b;
    }


    public static void trackFromBundle(Bundle bundleWithAnalytics) {
        // A null bundle, or one without the analytics key, does nothing.
        if (bundleWithAnalytics != null && bundleWithAnalytics.containsKey(EXTRA_ANALYTICS)) {
            try {
                // An unchecked cast; if the stored value is not a Map, the ClassCastException is
                // caught below.
                Map<String, Object> analyticsMap = (Map<String, Object>) bundleWithAnalytics.getSerializable(EXTRA_ANALYTICS);

                if (analyticsMap != null) {
                    boolean saveEventTime = bundleWithAnalytics.getBoolean(EXTRA_SAVE_EVENT_TIME, false);
                    String eventName = bundleWithAnalytics.getString(EXTRA_EVENT_NAME, null);

                    // Without an event name nothing is tracked, even if a map is present.
                    if (eventName != null) {
                        ImgurApplication.getInstance().getAnalytics().generateEvent(eventName, analyticsMap, saveEventTime);
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Error getting analytics map from bundle");
                ImgurApplication.component().crashlytics().logException(e);
            }
        }
    }

    /**
     * Cuts the string down to maxLength - 1 characters when it is at least maxLength long.
     */
    private static String truncateString(String str, int maxLength) {
        // A null or empty string is returned as is. With maxLength 24, a 24-character string
        // becomes 23 characters, while a 23-character string is unchanged.
        if (!TextUtils.isEmpty(str) && str.length() >= maxLength) {
            return str.substring(0, maxLength - 1);
        }

        return str;
    }
}
