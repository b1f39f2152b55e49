package com.fenbelio.mobile.engine.analytics.fabric;

import java.util.Map;

/**
 * Defines the contract for Events related to Fabric we intend to track
 */
public interface Events {
    void logSearch(String query, Map<String, Object> attributes);
    void logCustom(String name, Map<String, Object> attributes);
    /**
     * Overload taking the event name as an int instead of a String.
     */
    void logCustom(int name, Map<String, Object> attributes);
}
