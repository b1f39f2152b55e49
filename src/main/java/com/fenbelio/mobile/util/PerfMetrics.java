package com.fenbelio.mobile.util;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.device.yearclass.YearClass;
import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import timber.log.Timber;

public class PerfMetrics {

    // event names
    public static final String LOAD_POST_DETAILS = "load_post_details";
    public static final String LOAD_HTTP_REQUEST = "load_http_request";
    public static final String LOAD_GALLERY_TOPIC = "load_gallery_topic";
    public static final String COLD_START_SUCCESS = "cold_start_success";
    public static final String COLD_START_FAILURE = "cold_start_failure";

    // meta keys
    public static final String META_SUCCESS = "success";
    public static final String META_DEVICE_TYPE = "device_type";
    public static final String META_CONNECTION_TYPE = "connection_type";
    public static final String META_APP_VERSION = "app_version";
    public static final String META_TOTAL_TIME = "total_time";

    // keep track of currently active metrics
    private static final Map<String, Long> METRIC_START_TIMES = new ConcurrentHashMap<>();
    /**
     * A concurrent queue lets the loggers be iterated from any thread while others are being
     * added.
     */
    private static final Queue<MetricLogger> METRIC_LOGGERS = new ConcurrentLinkedQueue<>();

    static {
        METRIC_LOGGERS.add(new AnswersMetricLogger());
    }

    /**
     * uptimeMillis pauses during deep sleep, so time spent asleep is not counted.
     */
    public static void startTimer(String key) {
        METRIC_START_TIMES.put(key, SystemClock.uptimeMillis());
    }

    public static void stopTimer(String key) {
        stopTimer(key, key, null);
    }

    /**
     * Stops the timer and sends the event to answers.
     *
     * @param key       name and key identifies the metric.
     * @param eventName name is how the event/metric will appear in Answers.
     * @param metaMap   optional meta the AnswersMetricLogger processes and sends to Answers along with the metric.
     */
    public static void stopTimer(String key, String eventName, Map<String, Object> metaMap) {
        // A key with no start time logs nothing, and the timer is cleared either way.
        Long now = METRIC_START_TIMES.get(key);

        if (now != null) {
            // only log when not running tests
            if (!ImgurApplication.component().isInstrumentationTest()) {
                long totalTime = SystemClock.uptimeMillis() - now;
                Timber.d("%s = %dms (%s)", eventName, totalTime, key);
                // total_time is written after the common keys, so it replaces any entry with the
                // same key in metaMap.
                Map<String, Object> metaData = setupCommonMetadata(metaMap);
                metaData.put(META_TOTAL_TIME, totalTime);

                for (MetricLogger logger : METRIC_LOGGERS) {
                    logger.logMetric(eventName, metaData);
                }
            }
        }
        clearTimer(key);
    }

    public static void clearTimer(String key) {
        METRIC_START_TIMES.remove(key);
    }

    /**
     * status_code goes in as a String, while retry_count stays an Integer.
     */
    public static Map<String, Object> createHttpRequestMetaMap(String type, int statusCode, String retryType, int retryCount) {
        Map<String, Object> metaMap = new HashMap<>();
        metaMap.put("type", type);
        metaMap.put("status_code", String.valueOf(statusCode));
        metaMap.put("retry_type", retryType);
        metaMap.put("retry_count", retryCount);
        return metaMap;
    }

    /**
     * Logs metric to all MetricLoggers.
     *
     * @param name eventName is how the event/metric will appear in Answers.
     * @param meta meta the AnswersMetricLogger processes and sends to Answers along with the metric.
     */
    public static void logEvent(@NonNull String name, @Nullable Map<String, Object> meta) {
        // Unlike stopTimer, this logs even while instrumentation tests are running.
        Map<String, Object> metaData = setupCommonMetadata(meta);
        for (MetricLogger logger : METRIC_LOGGERS) {
            logger.logMetric(name, metaData);
        }
    }

    /**
     * Writes into the caller's map and returns it; a null map is replaced by a new HashMap. Caller
     * values under the three common keys are overwritten.
     */
    private static Map<String, Object> setupCommonMetadata(@Nullable Map<String, Object> meta) {
        if (meta == null) {
            meta = new HashMap<>();
        }
        Context context = ImgurApplication.getAppContext();
        meta.put(META_DEVICE_TYPE, String.valueOf(YearClass.get(context)));
        meta.put(META_CONNECTION_TYPE, NetworkUtils.getNetworkClass(context));
        meta.put(META_APP_VERSION, AppUtils.getAppVersionName(context));
        return meta;
    }

    /**
     * Logs the key value pairs of the meta map to setup/track things like performance or custom events.
     */
    public interface MetricLogger {

        /**
         * @param metricName Name of the metric or custom event being logged.
         * @param metaMap    Map of key value pairs associated with metric or custom event being logged.
         */
        void logMetric(String metricName, @NonNull Map<String, Object> metaMap);
    }

    /**
     * Sends events and metrics to Answers.
     */
    public static class AnswersMetricLogger implements MetricLogger {

        @Override
        public void logMetric(String metricName, @NonNull Map<String, Object> metaMap) {
            // Failures are logged and reported rather than thrown, so an exception from the send
            // never reaches the caller.
            try {
                ImgurApplication.component().events().logCustom(metricName, metaMap);
            } catch (Exception e) {
                Timber.w(e, "Error sending perf metric to Answers [name = %s]", metricName != null ? metricName : "<null>");
                ImgurApplication.component().crashlytics().logException(e);
            }
        }
    }
}
