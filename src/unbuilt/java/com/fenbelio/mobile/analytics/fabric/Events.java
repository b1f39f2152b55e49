package com.fenbelio.mobile.analytics.fabric;

import java.util.Map;

/**
 * Wrapper for generating custom event data logs with fabric.
 */
public interface Events {
    void logSearch(String query, Map<String, Object> metadata);

    void logCustom(String eventType, Map<String, Object> metadata);
    /**
     * This overload identifies the event by an int instead of a name.
     */
    void logCustom(int eventType, Map<String, Object> metadata);
}
