package com.fenbelio.mobile.engine.analytics.crashlytics;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.Map;

/**
 * Analytics event contract: an event name can be given as a string or as a string resource id, and
 * the attributes map may be omitted.
 */
public interface Events {

    /**
     * Declared here so every implementation sees the same value of 100; nothing in this interface
     * enforces it.
     */
    int MAX_STRING_LENGTH = 100;

    /**
     * Log a custom event.
     *
     * @param eventName  Name of your event
     * @param attributes Optional attributes of your custom event
     */
    void logCustom(@NonNull String eventName, Map<String, Object> attributes);

    /**
     * Log a custom event.
     *
     * @param eventNameRes string resource id of the event name
     * @param attributes   Optional attributes of your custom event
     */
    void logCustom(@StringRes int eventNameRes, Map<String, Object> attributes);

    /**
     * Logs a request for search.
     *
     * @param query      The search query string
     * @param attributes Optional attributes of your custom event
     */
    void logSearch(@NonNull String query, Map<String, Object> attributes);
}
