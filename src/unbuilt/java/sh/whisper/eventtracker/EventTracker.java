/*
 * Collects analytics events, merges each with a shared set of super properties, queues them in
 * memory and posts them in base64-encoded JSON batches through ApiClient. Public calls post
 * Runnables onto one background HandlerThread, so after init the queue, super properties and user
 * id are changed on that thread in call order. A flush runs every 20 seconds while the app is in
 * the foreground, immediately once the queue reaches ten events, and when the app is paused. The
 * queue is capped at 200 entries. init must run first, and the auth session later supplies the
 * user id through onUserReady.
 */
package sh.whisper.eventtracker;

import ai.brireno.medialabauth.AuthException;
import ai.brireno.medialabauth.BrireNoAuth;
import ai.brireno.medialabauth.BrireNoAuthListener;
import ai.brireno.medialabauth.BrireNoUser;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.gson.o;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Main event tracker class.
 * Tracked events are queued and sent in batches to the events API.
 */
public class EventTracker implements BrireNoAuthListener {

    /**
     * Eagerly created single instance; the private constructor leaves getInstance as the way to
     * reach it.
     */
    private static final EventTracker INSTANCE = new EventTracker();

    public static final String KEY_HEARTBEAT_COUNT = "ai.brireno.heartbeats";
    public static final String KEY_LAST_SESSION_HEARTBEAT_COUNT = "ai.brireno.last_session_heartbeats";

    private static final String TAG = "EventTracker";
    /**
     * flushIfQueueFull starts a send as soon as the queue holds this many events.
     */
    private static final int MAX_BATCH_SIZE = 10;
    /**
     * 10 * 20 = 200 events; trimQueue drops the oldest entries beyond this, which bounds memory
     * while sends keep failing.
     */
    private static final int MAX_QUEUE_CAPACITY = MAX_BATCH_SIZE * 20;
    /**
     * 20000 ms, so a scheduled flush runs 20 seconds after it is posted.
     */
    private static final int SEND_EVENT_INTERVAL_MS = 20000;

    /**
     * Kept as one object so that removeCallbacks(flushRunnable) can cancel a pending flush before
     * another is posted, which keeps scheduled flushes from stacking up.
     */
    private Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            EventLog.debug(TAG, "Running scheduled flush");
            flushEventQueue();
        }
    };

    private Context appContext;
    private ApiClient api;
    private Handler handler;
    /**
     * Checked under the instance lock before a flush is rescheduled; false ends the periodic cycle
     * after the next flush.
     */
    private boolean inForeground;
    /**
     * Set on the network callback thread; addDeviceProperties copies it into the $wifi super
     * property, and later changes reach that property through updateWifiState.
     */
    private boolean wifiConnected;
    /**
     * volatile so that ensureInitialized, which runs without the lock, sees the value set inside
     * synchronized init.
     */
    private volatile boolean initialized;
    /**
     * Besides the list's own locking, notifyListeners iterates under the instance lock that
     * addEventListener and removeEventListener also take.
     */
    private List<EventListener> eventListeners = Collections.synchronizedList(new ArrayList<EventListener>());
    /**
     * Null until the task posted by setUserId runs; it is sent with every batch and decides
     * whether an IOException is reported as an event.
     */
    private String userId;
    /**
     * Accessed only on the handler thread after init creates it, which is why it is not locked;
     * the oldest events sit at the head.
     */
    private ArrayDeque<JSONObject> eventQueue;
    /**
     * Merged into every queued event; it is created in createBaseProperties, then changed by
     * Runnables on the handler thread and saved through persister after each register or
     * unregister.
     */
    private JSONObject superProperties;
    private PropertyStore persister = PropertyStore.getInstance();
    /**
     * Compared with the current configuration by updateScreenOrientation before each event is
     * built.
     */
    private ScreenOrientation screenOrientation = ScreenOrientation.UNKNOWN;
    private fb.a_2 mixpanel;

    /**
     * Initializes the {@link EventTracker} without Mixpanel support.
     *
     * @param context Application or activity context.
     */
    public void init(Context context) {
        init(context, null);
    }

    /**
     * Sets the user id for use in future events.
     *
     * @param userId The user id.
     */
    private void setUserId(final String userId) {
        // Throws before init, because handler is still null until then.
        ensureInitialized();
        // Runs on the handler thread, so the new id applies to events posted after this task, not
        // to those already waiting in front of it.
        Runnable setUserId = new Runnable() {
            @Override
            public void run() {
                EventLog.debug(TAG, "setUserId: " + userId);
                EventTracker.this.userId = userId;
                identify(EventTracker.this.userId);
                if (getPeople() != null) {
                    getPeople().b(EventTracker.this.userId);
                }
                // registerSuperProperties posts another task behind anything already queued, so
                // events posted before this point still carry the old uid and distinct_id.
                registerSuperProperties(new Pair<String, Object>("uid", EventTracker.this.userId),
                        new Pair<String, Object>("distinct_id", EventTracker.this.userId));
            }
        };
        handler.post(setUserId);
    }

    /**
     * Identifies the user; only checks the tracker state.
     *
     * @param userId The user id.
     */
    public void identify(String userId) {
        if (isDisabled()) {
            return;
        }
        // Throws IllegalStateException before init; the id itself is not used here.
        ensureInitialized();
    }

    /**
     * Returns the people profile handle.
     *
     * @return Always null.
     */
    public fb.a_2.a_3 getPeople() {
        if (isDisabled()) {
            return null;
        }
        ensureInitialized();
        // Returns null once initialized, and setUserId and setPeopleProperties test for null
        // before using the handle.
        return null;
    }

    /**
     * Retrieves the versions name and stores it.
     *
     * @param context Application or activity context.
     */
    private void storeAppVersion(final Context context) {
        // Stays null when the package manager is missing or the lookup fails, and ApiClient is
        // then left unchanged.
        String appVersion = null;
        PackageManager manager = context.getPackageManager();
        if (manager != null) {
            try {
                // Flags value 0 asks for the basic PackageInfo, which is enough for versionName.
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                if (info != null) {
                    appVersion = info.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                EventLog.error(TAG, e.toString());
            }
        }
        if (appVersion != null) {
            ApiClient.getInstance().setAppVersion(appVersion);
        }
    }

    /**
     * Called when app is going into the background. Flushes the event queue.
     */
    void onPause() {
        // Cleared before the flush is posted, so the flush that follows sees background mode and
        // schedules no further flush.
        inForeground = false;
        EventLog.debug(TAG, "process onPause");
        // handler is null before init; this check keeps the ensureInitialized call inside
        // flushEvents from throwing when a pause arrives first.
        if (handler != null) {
            flushEvents();
        }
    }

    /**
     * Called when the app is returning to the foreground.
     */
    void onResume() {
        inForeground = true;
        EventLog.debug(TAG, "process onResume");
        if (handler != null) {
            // Restarts the periodic cycle, which stopped when a flush ran while in the background.
            // Done on the handler thread so that any pending or running flush is replaced, not doubled.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // inForeground is re-checked on the handler thread, so if a pause came after
                    // this task was posted, no cycle is restarted.
                    synchronized (EventTracker.this) {
                        if (inForeground) {
                            handler.removeCallbacks(flushRunnable);
                            handler.postDelayed(flushRunnable, SEND_EVENT_INTERVAL_MS);
                        }
                    }
                }
            });
        }
    }

    /**
     * Initializes the tracker.
     *
     * @param context Context for initializing the tracker.
     * @param mixpanel Not used.
     */
    public synchronized void init(@NonNull Context context, fb.a_2 mixpanel) {
        if (isDisabled()) { return; }

        // synchronized together with this flag makes repeated init calls only log and return, and
        // the context passed to later calls is ignored.
        if (!initialized) {
            EventLog.debug(TAG, "Initializing EventTracker v2.10.4");
            // The application context is kept, so the singleton holds no activity.
            appContext = context.getApplicationContext();
            // Needs appContext, and runs before handler exists, so early wifi callbacks only set
            // wifiConnected, which createBaseProperties then reads.
            registerNetworkCallback();
            persister.load(appContext);
            AppLifecycleObserver.getInstance().register();
            // Must be set before the registerSuperProperties call below, whose ensureInitialized
            // would otherwise throw.
            initialized = true;
            eventQueue = new ArrayDeque<>();
            api = ApiClient.getInstance();
            // Dedicated looper thread; every queued event, super property change and network send
            // runs here, one at a time.
            HandlerThread thread = new HandlerThread("EventTrackingThread");
            thread.setPriority(Thread.NORM_PRIORITY);
            thread.start();
            inForeground = true;
            handler = new Handler(thread.getLooper());
            // Starts the periodic cycle; each run of flushEventQueue schedules the next one while
            // the app is in the foreground.
            handler.postDelayed(flushRunnable, SEND_EVENT_INTERVAL_MS);
            // Builds superProperties synchronously, before the task posted by
            // registerSuperProperties below reads it.
            createBaseProperties(appContext);
            storeAppVersion(appContext);
            screenOrientation = ScreenOrientation.fromOrientation(appContext.getResources().getConfiguration().orientation);
            registerSuperProperties(new Pair<String, Object>("screen_orientation", screenOrientation.toString()));
            Log.v(TAG, "Initializing auth from EventTracker");
            BrireNoAuth.getInstance().initialize(appContext);
            // This tracker is passed as the auth listener, and the user id arrives later through
            // onUserReady.
            BrireNoAuth.getInstance().startSession(this);
        } else {
            EventLog.debug(TAG, "Already initialized EventTracker v2.10.4");
        }
    }

    /**
     * Track an event with provided properties.
     * Event will contain all super properties.
     *
     * @param event Event name.
     * @param params Event parameters.
     */
    public void trackEvent(String event, Pair... params) {
        // Defaults the flag to true.
        trackEvent(event, true, params);
    }

    /**
     * Track an event with provided properties.
     * Event will contain all super properties.
     *
     * @param event Event name.
     * @param sendToMixpanel Mixpanel flag; the event is only queued for the events API.
     * @param params Event parameters.
     */
    public void trackEvent(String event, boolean sendToMixpanel, Pair... params) {
        if (isDisabled()) { return; }

        ensureInitialized();
        // The timestamp is taken on the caller's thread, so it records the time of the call even
        // if the handler thread is busy sending.
        final EventTask eventTask = new EventTask(event, System.currentTimeMillis(), sendToMixpanel, params);
        // The orientation check, JSON building and queueing all happen later on the handler
        // thread.
        handler.post(eventTask);
    }

    /**
     * Flushes the event queue.
     */
    private void flushEventQueue() {
        // Runs only on the handler thread, from flushRunnable or flushIfQueueFull, so the queue
        // cannot change while a batch is built and sent; the blocking execute also delays every
        // other posted task until it returns.
        EventLog.debug(TAG, "flushEventQueues - size: " + eventQueue.size());
        if (eventQueue.size() > 0) {
            // Snapshot of the whole queue, oldest first; nothing is removed until the outcome is
            // known, so an IOException or a non-400 failure keeps every event for the next flush.
            JSONObject[] events = new JSONObject[eventQueue.size()];
            events = eventQueue.toArray(events);
            Call<Void> call = null;
            long duration;
            // Stays -1 when the request or body is missing, or when the body reports an unknown
            // length.
            long contentLength = -1;
            long startTime = 0;
            try {
                JSONArray eventsArray = new JSONArray();
                for (JSONObject json : events) {
                    eventsArray.put(json);
                }
                // The JSON array text is UTF-8 encoded and base64-encoded, then handed to
                // sendEvents with the current user id.
                String data = base64Encode(eventsArray.toString());
                call = api.sendEvents(userId, data);
                if (call.request() != null) {
                    RequestBody body = call.request().body();
                    if (body != null) {
                        contentLength = body.contentLength();
                    }
                }
                // The clock starts just before execute, so on success or failure the duration
                // covers the network round trip.
                startTime = SystemClock.elapsedRealtime();
                Response<Void> response = call.execute();
                if (!response.isSuccessful()) {
                    duration = SystemClock.elapsedRealtime() - startTime;
                    int statusCode = response.code();
                    String message = response.message();
                    // A 400 drops the whole batch, while any other failure code keeps it for the
                    // next attempt.
                    if (statusCode == 400) {
                        EventLog.error(TAG, "Received 400. Dropping events. Content length: " + contentLength);
                        // Clear the queue; don't re-send data that will trigger 400.
                        eventQueue.clear();
                    }
                    EventLog.error(TAG, "Track failure - code: " +
                            statusCode + " duration: " + duration + " message: " + message + " content length: " + contentLength);
                    // trackEvent posts a new task, so this failure event is queued after the flush
                    // returns and goes out with a later batch.
                    trackEvent("Datametrical Failure", new Pair("object_type", response.code()), new Pair("object_id", message), new Pair("duration", duration));
                } else {
                    EventLog.debug(TAG, "Successfully tracked events. Content length: " + contentLength);
                    // Success clears the queue; nothing could have been added during the send,
                    // because enqueueing runs on this same thread.
                    eventQueue.clear();
                }
            } catch (JSONException | UnsupportedEncodingException e) {
                EventLog.error(TAG, "Exception while flushing. Content length: " + contentLength);
                // Encoding failures clear the queue, so the same data is not built and sent again.
                eventQueue.clear();
                trackEvent("Datametrical Exception", new Pair("object_type", e.getClass().getName()), new Pair("object_id", e.getMessage()));
            } catch (IOException e) {
                duration = SystemClock.elapsedRealtime() - startTime;
                EventLog.error(TAG, "IOException while flushing. Duration: " + duration + " Content length: " + contentLength + " message: " + e.getMessage());
                // Don't post a failure event if this is thrown when trying to 'flush' with no connection, or if user hasn't logged in yet.
                if (!(e instanceof UnknownHostException) && userId != null) {
                    trackEvent("Datametrical Exception", new Pair("object_type", e.getClass().getName()), new Pair("object_id", e.getMessage()), new Pair("duration", duration));
                }
            }
        }

        // Reschedules only in the foreground, so after onPause this flush is the last one until
        // onResume restarts the cycle; the lock matches the check in onResume.
        synchronized (EventTracker.this) {
            if (inForeground) {
                handler.postDelayed(flushRunnable, SEND_EVENT_INTERVAL_MS);
            }
        }
    }

    /**
     * Creates and enqueues an event.
     *
     * @param event Event name.
     * @param timestamp Event timestamp.
     * @param data Event parameters.
     * @param sendToMixpanel Mixpanel flag; not used.
     */
    private void enqueueEvent(String event, long timestamp, JSONObject data, boolean sendToMixpanel) {
        // This overload drops the flag, and the event goes into the same queue either way.
        enqueueEvent(event, timestamp, data);
    }

    /**
     * Enqueue the event.
     *
     * @param event Event name.
     * @param timestamp Event timestamp.
     * @param data Event parameters.
     */
    private void enqueueEvent(String event, long timestamp, JSONObject data) {
        // Runs on the handler thread, called from EventTask.
        JSONObject e = new JSONObject();
        JSONObject mergedProperties;
        try {
            // superProperties is copied through a string round trip and the event data is merged
            // over the copy, so event values win on key clashes and later super property changes
            // leave this queued event unchanged.
            mergedProperties = mergeJson(data, new JSONObject(superProperties.toString()));
            // Set after the merge, so a caller-supplied "time" is replaced by the time of the
            // trackEvent call.
            mergedProperties.put("time", timestamp);
            e.put("event", event);
            e.put("properties", mergedProperties);
        } catch (JSONException ex) {
            EventLog.error(EventTracker.TAG, ex.toString());
        }

        EventLog.debug(EventTracker.TAG, "trackEventToWeaver: " + event + " - Merged properties: " + e.toString());
        // Listeners get the raw event data, without super properties; an exception thrown by a
        // listener leaves this method before the event is queued.
        notifyListeners(event, data);
        eventQueue.offer(e);
        // Trimming runs before the size check, so flushIfQueueFull sees at most 200 events.
        trimQueue();
        flushIfQueueFull();
    }

    /**
     * Removes old entries from the queue.
     * We need to avoid keeping events in memory indefinitely, in case network is down.
     */
    private void trimQueue() {
        // Example: an offer that brings the queue to 201 events leads to a single poll, which
        // removes the oldest; the loop also handles any larger excess.
        if (eventQueue.size() > MAX_QUEUE_CAPACITY) {
            EventLog.error(TAG, "Queue at capacity. Dropping events.");
            do {
                JSONObject old = eventQueue.poll();
                EventLog.debug(TAG, "Dropped event: " + old);
            } while (eventQueue.size() > MAX_QUEUE_CAPACITY);
        }
    }

    /**
     * Flushes the event queue, if above max size.
     */
    private void flushIfQueueFull() {
        EventLog.debug(EventTracker.TAG, "flushQueueIfNecessary - size: " + eventQueue.size());
        // At 10 or more events the pending timed flush is cancelled and a flush runs inline, which
        // posts a fresh 20-second timer; while sends keep failing the queue stays at 10 or more,
        // so each new event triggers another send attempt.
        if (eventQueue.size() >= MAX_BATCH_SIZE) {
            handler.removeCallbacks(flushRunnable);
            flushEventQueue();
        }
    }

    /**
     * Notify all registered {@link EventListener}s of a new event.
     *
     * @param event Event name.
     * @param data Event parameters.
     */
    private synchronized void notifyListeners(String event, JSONObject data) {
        // Holding the instance lock keeps addEventListener and removeEventListener from changing
        // the list during iteration.
        for (EventListener listener : eventListeners) {
            listener.onEvent(event, data);
        }
    }

    /**
     * Encodes the given String in base64.
     *
     * @param text Input.
     * @return Base64-encoded text.
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    private String base64Encode(final String text) throws UnsupportedEncodingException, JSONException {
        // UTF-8 bytes keep non-ASCII text intact through the encoding.
        return Base64.encodeToString(text.getBytes("UTF-8"), Base64.DEFAULT);
    }

    /**
     * Merges JSONObject passed in 'a' over JSONObject 'b'; values of 'a' take precedence.
     *
     * @param a JSON object to merge over 'b'.
     * @param b JSON object to merge into.
     * @return Compound JSONObject containing values of 'a' and 'b'.
     * @throws JSONException
     */
    private JSONObject mergeJson(final JSONObject a, final JSONObject b) throws JSONException {
        // When one side is null, the other object itself is returned, not a copy.
        if (a == null) {
            return b;
        } else if (b == null) {
            return a;
        }
        // Starts from a copy of b, so neither input is modified.
        JSONObject c = new JSONObject(b.toString());
        Iterator iter = a.keys();
        while (iter.hasNext()) {
            String key = (String)iter.next();
            Object objectA = a.get(key);
            // Keys found only in a are added unchanged.
            if (!b.has(key)) {
                c.put(key, objectA);
            } else  {
                // Nested objects merge recursively; if b's value is not an object, optJSONObject
                // gives null and a's object replaces it. Example: a={x:1,p:{k:2}} over
                // b={x:0,p:{k:1,m:3}} gives {x:1,p:{k:2,m:3}}.
                if (objectA instanceof JSONObject) {
                    JSONObject jsonObj = (JSONObject) objectA;
                    JSONObject subJsonObj = b.optJSONObject(key);
                    c.put(key, mergeJson(jsonObj, subJsonObj));
                } else {
                    // Any value from a that is not an object overwrites b's value.
                    c.put(key, objectA);
                }
            }
        }

        return c;
    }

    /**
     * Creates the base super properties.
     *
     * @param context Application or activity context.
     */
    private void createBaseProperties(Context context) {
        EventLog.debug(TAG, "createBaseWeaverProperties");
        // Replaces any previous set; it is only called from init.
        superProperties = new JSONObject();
        try {
            // userId is normally still null here, and JSONObject.put with a null value leaves the
            // key out until setUserId registers it.
            superProperties.put("distinct_id", userId);
            superProperties.put("app_id", context.getPackageName());
            addDeviceProperties(context, superProperties);
            // Saved right away, so persister holds the base set before any later registration.
            persister.save(superProperties);
        } catch (JSONException e) {
            EventLog.error(TAG, "createBaseWeaverProperties - ex: " + e);
        }
    }

    /**
     * Adds device properties to the given JSON object.
     * @param context Application or activity context.
     * @param properties JSON object to save properties into.
     * @throws JSONException
     */
    private void addDeviceProperties(Context context, JSONObject properties) throws JSONException {
        properties.put("mp_lib", "android");

        // Build fields that may be null are written as UNKNOWN, so each of these keys is present.
        properties.put("$os", "Android");
        String osVersion = Build.VERSION.RELEASE;
        properties.put("$os_version", (osVersion == null) ? "UNKNOWN" : osVersion);

        String manufacturer = Build.MANUFACTURER;
        properties.put("$manufacturer", (manufacturer == null) ? "UNKNOWN" : manufacturer);

        String brand = Build.BRAND;
        properties.put("$brand", (brand == null) ? "UNKNOWN" : brand);

        String model = Build.MODEL;
        properties.put("$model", (model == null) ? "UNKNOWN" : model);

        // Screen metrics are added only when both the window manager and the default display
        // exist.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wManager != null) {
            Display display = wManager.getDefaultDisplay();
            if (display != null) {
                display.getMetrics(metrics);
                properties.put("$screen_dpi", metrics.densityDpi);
                properties.put("$screen_height", metrics.heightPixels);
                properties.put("$screen_width", metrics.widthPixels);
            }
        }
        String applicationVersionName = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pInfo != null) {
                applicationVersionName = pInfo.versionName;
                if (applicationVersionName != null) {
                    properties.put("$app_version", applicationVersionName);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            EventLog.warn(TAG, "System information constructed with a context that apparently doesn't exist.");
        }

        // The key is left out when there is no telephony service; an empty operator name is still
        // stored.
        String carrier = getCarrierName(context);
        if (carrier != null) {
            properties.put("$carrier", carrier);
        }

        // Value as of init; later changes reach superProperties through updateWifiState.
        properties.put("$wifi", wifiConnected);
    }

    /**
     * Retrieves the carrier name, if available.
     *
     * @param input Application or activity context.
     * @return Carrier name.
     */
    private String getCarrierName(Context input) {
        String carrier = null;
        TelephonyManager manager = (TelephonyManager) input.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            carrier = manager.getNetworkOperatorName();
        }
        return carrier;
    }

    /**
     * Updates the wifi state and the matching super property.
     */
    private void updateWifiState(final boolean connected) {
        // The field is set on the callback thread immediately, while the super property is changed
        // later on the handler thread.
        wifiConnected = connected;
        // The lock orders this with synchronized init, so a callback either sees null and skips
        // the update, or sees the handler that init assigned.
        synchronized (this) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (superProperties != null) {
                        try {
                            superProperties.put("$wifi", connected);
                        } catch (JSONException e) {
                            Log.e(TAG, "updateSuperPropertiesWifiState ex: " + e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Converts Gson JSON objects in the pairs to JSONObjects.
     * @param pairs
     */
    private void convertJsonPairs(final Pair... pairs) {
        // Replaces entries in the passed array itself, so the caller's varargs array, and
        // EventTask.pairs, end up holding the converted values.
        for (int i=0; i<pairs.length; i++) {
            Pair pair = pairs[i];
            // Values of type o are reparsed from their toString text into a JSONObject; if parsing
            // fails, the original value is kept.
            if (pair.second instanceof o) {
                EventLog.debug(TAG, "Converting json for " + pair.first);
                o json = (o)pair.second;
                EventLog.debug(TAG, "Old json: " + json.toString());
                JSONObject newJson = null;
                try {
                    newJson = new JSONObject(json.toString());
                } catch (JSONException jsonEx) {
                    Log.e(TAG, "Error converting json: " + jsonEx);
                }
                if (newJson != null) {
                    EventLog.debug(TAG, "New JSON: " + newJson.toString());
                    pairs[i] = new Pair(pair.first, newJson);
                }
            }
        }
    }

    /**
     * Check that initialization has completed.
     */
    private void ensureInitialized() {
        // Guards the entry points that post to handler, which is only created in init.
        if (!initialized) {
            throw new IllegalStateException("Must call init first.");
        }
    }

    /**
     * Private constructor; use {@link EventTracker#getInstance}.
     */
    private EventTracker() {
    }

    /**
     * Whether tracking is disabled.
     * @return True if we should disable everything.
     */
    private boolean isDisabled() {
        // Returns false in every case, so every isDisabled check lets the call continue.
        return false;
    }

    /**
     * Track changes to wifi state.
     */
    private void registerNetworkCallback() {
        // Without ACCESS_NETWORK_STATE no callback is registered, and wifiConnected stays false.
        if (appContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // The request matches wifi transport only, so the callbacks report wifi networks.
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .build();
                cm.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        updateWifiState(true);
                    }

                    @Override
                    public void onUnavailable() {
                        updateWifiState(false);
                    }

                    @Override
                    public void onLost(@NonNull Network network) {
                        updateWifiState(false);
                    }
                });
            }
        }
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Updates the screen orientation super property and tracks the change, if it changed.
     */
    private void updateScreenOrientation() {
        // Runs on the handler thread at the start of each EventTask.
        ScreenOrientation orientation = ScreenOrientation.fromOrientation(appContext.getResources().getConfiguration().orientation);
        if (screenOrientation != orientation) {
            EventLog.debug(TAG, "updateScreenOrientation - old: " + screenOrientation.toString() + " new: " + orientation.toString());
            screenOrientation = orientation;
            // Both calls post new tasks, so the event whose task detected the change is merged
            // with the old screen_orientation, while the change event that follows carries the new
            // one.
            registerSuperProperties(new Pair<String, Object>("screen_orientation", orientation.toString()));
            trackEvent("Screen Orientation Changed", new Pair("extra", orientation.toString()));
        }
    }

    /**
     * Asynchronous task for {@link EventTracker#trackEvent}.
     */
    private class EventTask implements Runnable {

        private final String eventName;
        private final long timestamp;
        private final boolean sendToMixpanel;
        /**
         * The caller's varargs array, which convertJsonPairs converts in place during run.
         */
        private final Pair[] pairs;

        EventTask(String eventName, long timestamp, boolean sendToMixpanel, Pair... pairs) {
            this.eventName = eventName;
            this.timestamp = timestamp;
            this.sendToMixpanel = sendToMixpanel;
            this.pairs = pairs;
        }

        @Override
        public void run() {

            // Update screen orientation if it has changed
            updateScreenOrientation();

            // Convert any Gson JSON objects in the pairs array to JSONObjects.
            convertJsonPairs(pairs);

            // Get properties of event
            JSONObject event = new JSONObject();

            try {
                // Later pairs overwrite earlier ones with the same key, a null value leaves the
                // key out, and each first element must be a String.
                for (Pair pair : pairs) {
                    event.put((String) pair.first, pair.second);
                }
            } catch (JSONException ex) {
                EventLog.error(EventTracker.TAG, ex.toString());
            }

            enqueueEvent(eventName, timestamp, event, sendToMixpanel);

        }
    }

    /**
     * Interface for receiving events from the {@link EventTracker}.
     */
    public interface EventListener {
        /**
         * Called on the handler thread with the event's own properties, before the event is
         * queued.
         */
        void onEvent(String eventName, JSONObject eventProperties);
    }

    public synchronized void addEventListener(EventListener listener) {
        if (isDisabled()) {
            return;
        }
        // Null listeners are ignored; adding the same listener twice stores it twice, so it is
        // notified twice.
        if (listener != null) {
            eventListeners.add(listener);
        }
    }

    public synchronized void removeEventListener(EventListener listener) {
        if (isDisabled()) {
            return;
        }
        if (listener != null) {
            // List.remove drops only the first matching entry.
            eventListeners.remove(listener);
        }
    }

    public void flushEvents() {
        if (isDisabled()) {
            return;
        }
        ensureInitialized();
        EventLog.debug(TAG, "flushEvents");
        // Cancels the pending timed flush and posts one to run next on the handler; that flush
        // reschedules only while the app is in the foreground.
        handler.removeCallbacks(flushRunnable);
        handler.post(flushRunnable);
    }

    public void registerSuperProperties(final Pair...pairs) {
        if (isDisabled()) {
            return;
        }
        ensureInitialized();
        // Runs on the handler thread after all earlier posted tasks, so events already posted keep
        // the old values; a pair with a null value is left out of o and leaves an existing key
        // unchanged.
        Runnable registerSuperProperties = new Runnable() {
            @Override
            public void run() {
                convertJsonPairs(pairs);
                JSONObject o = new JSONObject();
                try {
                    for (Pair p : pairs) {
                        o.put((String) p.first, p.second);
                    }
                } catch (JSONException ex) {
                    EventLog.error(EventTracker.TAG, ex.toString());
                }
                Iterator keys = o.keys();
                while (keys.hasNext()) {
                    String newKey = (String) keys.next();
                    try {
                        superProperties.put(newKey, o.get(newKey));
                    } catch (JSONException ex) {
                        EventLog.error(EventTracker.TAG, "Exception registering super property: " + ex);
                    }
                }
                // Saved after every registration, so persister matches the in-memory set.
                persister.save(superProperties);
            }
        };
        handler.post(registerSuperProperties);
    }

    public void unregisterSuperProperties(final String ...keys) {
        if (isDisabled()) {
            return;
        }
        ensureInitialized();
        Runnable unregisterSuperProperties = new Runnable() {
            @Override
            public void run() {
                // Removing a key that is not present is ignored.
                for (String key : keys) {
                    superProperties.remove(key);
                }
                persister.save(superProperties);
            }
        };
        handler.post(unregisterSuperProperties);
    }

    public void trackEventWeaverOnly(String event, Pair... params) {
        // Same path with the flag set to false; the event is still queued like any other.
        trackEvent(event, false, params);
    }

    public void setPeopleProperties(final Pair... pairs) {
        if (isDisabled()) {
            return;
        }
        // Get people props
        JSONObject superProperties = new JSONObject();
        // This local superProperties shadows the field, so the shared super properties are not
        // changed; getPeople below throws if init has not run.
        try {
            for (Pair pair : pairs) {
                superProperties.put((String) pair.first, pair.second);
            }
        } catch (JSONException ex) {
            EventLog.error(EventTracker.TAG, ex.toString());
        }
        fb.a_2.a_3 people = getPeople();

        if (people != null) {
            people.b(userId);
            people.a(superProperties);
        }
    }

    @Override
    public void onEvent(String s, Pair... pairs) {
        // Auth events are only logged.
        EventLog.debug(TAG, "onAuthEvent: " + s);
    }

    @Override
    public void onError(AuthException e) {
        EventLog.error(TAG, "onError - " + e);
    }

    @Override
    public void onUserReady(BrireNoUser brireNoUser) {
        EventLog.error(TAG, "onUserReady - " + brireNoUser.getUid());
        // setUserId posts to the handler, while persister receives the id at once on this thread.
        setUserId(brireNoUser.getUid());
        persister.setUserId(brireNoUser.getUid());
    }
}
