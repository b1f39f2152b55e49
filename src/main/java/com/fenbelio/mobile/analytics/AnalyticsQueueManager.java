/*
 * Turns analytics events into JSON and sends them in batches. generateEvent adds device, session
 * and account fields to each event and stores it as UTF-8 bytes in a file-backed pending queue.
 * Once three or more events wait, sendEvents moves them in groups of up to three into the query
 * string of the pixel URL. Each finished URL becomes a SendAnalyticsJobTask on a second task
 * queue, and sendAllAnalyticsEvents also flushes a partial last group. Synchronized getters open
 * both queues lazily, and these methods share them when AnalyticsHandler calls them on its looper
 * thread.
 */
package com.fenbelio.mobile.analytics;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.engine.sessionmanager.SessionManager;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ViewUtils;

import com.google.gson.Gson;
import com.squareup.tape.QueueFile;
import com.squareup.tape.TaskQueue;

import java.io.IOException;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Formats and manages the queue for adding and sending analytics
 */
@Deprecated
public class AnalyticsQueueManager {
    // The debug URL is used for non-production builds
    public static final String ANALYTICS_DEBUG_URL = "https://i.fenbelio.com/blank.gif";
    /**
     * Only the path of this URL is used, because sendEvents replaces its scheme and authority with
     * the CDN URI's.
     */
    public static final String ANALYTICS_URL = "https://i.fenbelio.com/lumbar.gif";

    private static final String CHARSET_NAME = "UTF-8";

    /**
     * The file name inside the app's files directory that holds the pending queue, so events left
     * unsent are still there on the next run.
     */
    private static final String FILENAME_ANALYTICS_EVENTS_PENDING = "pending_analytics_events";

    // Do not send more analytics events than this in a single request
    private static final int MAX_EVENTS_PER_REQUEST = 3;

    /**
     * Both base URIs are parsed once, at class load.
     */
    private static final Uri DEBUG_BASE_ANALYTICS_URI = Uri.parse(ANALYTICS_DEBUG_URL);
    private static final Uri BASE_ANALYTICS_URI = Uri.parse(ANALYTICS_URL);

    /**
     * Holds one entry per built event until it is batched; it stays null until
     * getPendingEventsQueue first opens it.
     */
    private QueueFile mPendingEventsQueue;
    /**
     * Each task on this queue holds one batch URL.
     */
    private TaskQueue mSendAnalyticsTaskQueue;

    private String uniqueUserId;
    private SessionManager sessionManager;

    public AnalyticsQueueManager(String uniqueUserId, SessionManager sessionManager) {
        this.uniqueUserId = uniqueUserId;
        this.sessionManager = sessionManager;
    }

    private void addToEventQueue(String eventJSON) {
        try {
            // UTF-8 here matches the decoding in sendEvents, so the JSON comes back unchanged.
            byte[] eventAsBytes = eventJSON.getBytes(CHARSET_NAME);
            QueueFile queue = getPendingEventsQueue();
            queue.add(eventAsBytes);
            // With a limit of 3, the third queued event triggers a send. For example, with 2
            // entries waiting, adding one gives size 3, one batch of a, b and c is made, and the
            // queue is left empty. sendEvents(false) only takes full batches, so 0 to 2 entries
            // stay behind.
            if (queue.size() >= MAX_EVENTS_PER_REQUEST) {
                sendEvents(false);
            }
        } catch (IOException e) {
            // When the add fails, the event is only logged and is not retried.
            Timber.e(e, "Could not add event to queue");
        }
    }

    public static boolean isProductionUri() {
        // Production means the app's debuggable flag is clear. A debuggable build uses the debug
        // pixel path instead.
        return 0 == (ImgurApplication.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    private void sendEvents(boolean sendAll) {
        // The analytics pixel is on the CDN's host, which the developer-endpoint setting can point elsewhere.
        Uri cdnUri = EndpointConfig.getCdnUri();
        // The path comes from the production or debug constant, while the scheme and host (with
        // port) come from the CDN URI.
        Uri baseUri = (isProductionUri() ? BASE_ANALYTICS_URI : DEBUG_BASE_ANALYTICS_URI).buildUpon()
                .scheme(cdnUri.getScheme()).encodedAuthority(cdnUri.getEncodedAuthority()).build();
        // Collects the query parameters of the current batch and is replaced by a fresh builder
        // after each batch.
        Uri.Builder analyticsNextPassUriBuilder = baseUri.buildUpon();
        QueueFile eventQueue;
        try {
            eventQueue = getPendingEventsQueue();
        } catch (IOException e) {
            Timber.e(e, "Could not get pending events queue");
            // When the queue file cannot be opened, nothing is sent and any stored events stay on
            // disk.
            return;
        }
        try {
            // Takes batches while a full batch waits. With sendAll set, it also takes a partial
            // last batch, looping until eventQueue.isEmpty() returns true.
            while (eventQueue.size() >= MAX_EVENTS_PER_REQUEST || (sendAll && !eventQueue.isEmpty())) {
                // Parameter names restart at 'a' for each batch, so a full batch reads
                // ?a=<json>&b=<json>&c=<json>, and appendQueryParameter encodes each JSON value.
                char queueName = 'a';
                for (int i = 0; i < MAX_EVENTS_PER_REQUEST && !eventQueue.isEmpty(); i++, queueName++) {
                    try {
                        // The head entry is removed only after it has been appended, so an entry
                        // whose read fails stays at the head of the queue.
                        String eventJSON = new String(eventQueue.peek(), CHARSET_NAME);
                        analyticsNextPassUriBuilder.appendQueryParameter(String.valueOf(queueName), eventJSON);
                        eventQueue.remove();
                    } catch (IOException e) {
                        ImgurApplication.component().crashlytics().logException(e);
                        Timber.e(e, "Problem transferring event from pending queue to batch to send");
                    }
                }
                // The batch goes to the send queue, whose job service sends it.
                getSendAnalyticsTaskQueue().add(new SendAnalyticsJobTask(analyticsNextPassUriBuilder.build().toString()));
                // A fresh builder keeps the parameters of this batch out of the next one.
                analyticsNextPassUriBuilder = baseUri.buildUpon();
            }
        } catch (Exception e) {
            // Any other failure while batching is logged and reported, then the pending queue is
            // cleared.
            Timber.e(e, "Problem building the batch of analytics events to send");
            ImgurApplication.component().crashlytics().logException(e);
            try {
                // Clearing drops every pending event, including those not yet put in a batch.
                eventQueue.clear();
            } catch (IOException ex) {
                Timber.e(ex, "Could not get pending events queue");
            }
        }
    }

    /**
     * Each entry goes into the top level of the event. Because generateEvent calls this after
     * setting its standard fields, a key such as "timestamp" replaces the value set earlier, while
     * "action" is put afterwards and cannot be overridden this way.
     */
    protected void addTopLevelKeyVals(JSONObject j, Map<String, Object> keyValMap) throws JSONException {
        if (keyValMap != null) {
            for (Map.Entry<String, Object> entry : keyValMap.entrySet()) {
                j.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Builds an object of the form {"event":..., "trigger":..., "meta":{...}}. trigger is left out
     * when it is null or empty, and meta only when the map is null, so an empty map gives
     * "meta":{}.
     */
    protected JSONObject buildActionObject(String event, String trigger, Map<String, Object> keyVals) throws JSONException {
        JSONObject j = new JSONObject();
        j.put("event", event);

        if (!TextUtils.isEmpty(trigger)) {
            j.put("trigger", trigger);
        }

        if (keyVals != null) {
            JSONObject meta = new JSONObject(keyVals);
            j.put("meta", meta);
        }

        return j;
    }

    /**
     * Runs on the analytics thread, so the timestamp is the moment the event is built there, not
     * when a screen called ImgurAnalytics.generateEvent. Any exception thrown while building is
     * caught and logged, and the event is dropped.
     */
    public void generateEvent(ImgurAnalyticsEvent analyticsEvent) {
        try {
            ImgurApplication.component().sharedPrefs();
            JSONObject analyticsEventJSON = new JSONObject();
            analyticsEventJSON.put("UID", uniqueUserId);
            long accountId = ImgurApplication.component().imgurAuth().getAccountId();
            // An account id of -1 stands for no signed-in account, so "accountID" is left out.
            if (accountId != -1) {
                analyticsEventJSON.put("accountID", accountId);
            }
            analyticsEventJSON.put("platform", ImgurAnalytics.ANALYTICS_PLATFORM);
            analyticsEventJSON.put("source", ImgurAnalytics.ANALYTICS_SOURCE);
            analyticsEventJSON.put("version", ImgurAnalytics.ANALYTICS_BUILD_VERSION_CODE);
            analyticsEventJSON.put("platformVersion", ImgurAnalytics.ANALYTICS_PLATFORM_VERSION);

            analyticsEventJSON.put("timestamp", System.currentTimeMillis());
            // Both flags come from the session count: a count of 1 gives firstSession true and
            // secondSession false, and a count of 3 gives both false.
            analyticsEventJSON.put("firstSession", sessionManager.getSessionCount() == 1);
            analyticsEventJSON.put("secondSession", sessionManager.getSessionCount() == 2);
            analyticsEventJSON.put("tablet", ImgurApplication.getAppContext().getResources().getBoolean(R.bool.is_tablet));

            analyticsEventJSON.put("orientation", ViewUtils.isPortrait() ? "portrait" : "landscape");

            if (!TextUtils.isEmpty(analyticsEvent.getLocation())) {
                analyticsEventJSON.put("location", analyticsEvent.getLocation());
            }

            addTopLevelKeyVals(analyticsEventJSON, analyticsEvent.getTopLevelKeyVals());
            // The action is added after the top-level keys, so those keys cannot replace it.
            analyticsEventJSON.put("action", buildActionObject(analyticsEvent.getEvent(), analyticsEvent.getTrigger(), analyticsEvent.getMeta()));

            doABTestAnalytics(analyticsEventJSON);

            addToEventQueue(analyticsEventJSON.toString());

            // The last event time is written even when addToEventQueue could not store the event,
            // because that method catches its own IO errors.
            if (analyticsEvent.isSaveEventTime()) {
                ImgurSharedPrefs.getDefaultPrefs().edit()
                        .putLong("com.fenbelio.mobile.LAST_EVENT_TIME", Calendar.getInstance().getTimeInMillis())
                        .apply();
            }
        } catch (Exception e) {
            // failures while building an event are logged
            Timber.e(e, "Could not build analytics event");
        }
    }

    /**
     * Being synchronized keeps two threads from opening two QueueFile objects on the same file. If
     * opening throws, the field stays null and the next call tries again.
     */
    synchronized QueueFile getPendingEventsQueue() throws IOException {
        if (mPendingEventsQueue == null) {
            mPendingEventsQueue = new QueueFile(ImgurApplication.getAppContext().getFileStreamPath(FILENAME_ANALYTICS_EVENTS_PENDING));
        }

        return mPendingEventsQueue;
    }

    /**
     * The queue of batches to send, stored in the app's files directory; created on first use.
     */
    synchronized TaskQueue getSendAnalyticsTaskQueue() {
        if (mSendAnalyticsTaskQueue == null) {
            mSendAnalyticsTaskQueue = SendAnalyticsJobTaskQueue.create(ImgurApplication.getAppContext(), new Gson());
        }

        return mSendAnalyticsTaskQueue;
    }

    /**
     * Does nothing when the pending queue is empty. Otherwise it drains every batch, including a
     * partial last one.
     */
    public void sendAllAnalyticsEvents() {
        try {
            // This check also opens the queue file, so an open failure ends up in the catch below.
            if (!getPendingEventsQueue().isEmpty()) {
                // The queue isn't empty, there are events to send
                sendEvents(true);
            }
        } catch (Exception e) {
            // This also catches anything sendEvents throws.
            Timber.e(e, "Could not get pending events queue");
        }
    }

    /**
     * Hook for A/B test values; currently adds nothing.
     *
     * @param analyticsEventJSON the event JSONObject
     */
    private void doABTestAnalytics(JSONObject analyticsEventJSON) {
    }

}
