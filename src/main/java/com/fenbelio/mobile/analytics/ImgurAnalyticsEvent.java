/*
 * Holds one event's name, optional trigger and location, two optional maps and a save-time flag,
 * fixed at construction and read by AnalyticsQueueManager.generateEvent. The meta map goes under
 * action.meta, the top-level map is merged into the event's outer JSON object, and saveEventTime
 * decides whether the last event time is stored. Instances are made through Builder. The maps are
 * kept as given, so changing one after build changes the event until the analytics thread
 * serializes it.
 */
package com.fenbelio.mobile.analytics;

import java.util.Map;

/**
 * A basic class for tracking events.
 * An event is built from the event name as well as an optional:
 *  -trigger
 *  -location.
 * It also optionally takes a Map<String, Object> of metaKeyValues used to store extra information
 */
@Deprecated
public final class ImgurAnalyticsEvent {

    private final String event;
    private final String trigger;
    /**
     * When null or empty, no "location" field is written.
     */
    private final String location;
    /**
     * Null leaves "meta" out of the action, while an empty map writes "meta":{}.
     */
    private final Map<String, Object> meta;
    /**
     * Merged into the event's outer JSON object after the standard fields, so a matching key
     * replaces a standard value.
     */
    private final Map<String, Object> topLevelKeyVals;
    private final boolean saveEventTime;

    /**
     * Takes topLevelKeyVals before meta. Both have the same type, so swapping them at a call site
     * still compiles.
     */
    protected ImgurAnalyticsEvent(String event, String trigger, String location,
                                  Map<String, Object> topLevelKeyVals,
                                  Map<String, Object> meta,
                                  boolean saveEventTime) {

        this.event = event;
        this.trigger = trigger;
        this.location = location;
        this.topLevelKeyVals = topLevelKeyVals;
        this.meta = meta;
        this.saveEventTime = saveEventTime;
    }

    public String getEvent() {
        return event;
    }

    public String getLocation() {
        return location;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }

    public Map<String, Object> getTopLevelKeyVals() {
        return topLevelKeyVals;
    }

    public String getTrigger() {
        return trigger;
    }

    public boolean isSaveEventTime() {
        return saveEventTime;
    }

    public static class Builder {
        private String event;
        private String trigger;
        private String location;
        private Map<String, Object> meta;
        private Map<String, Object> topLevelKeyVals;
        /**
         * Defaults to true, so events built directly through Builder save the event time unless
         * told otherwise.
         */
        private boolean saveEventTime = true;

        /**
         * The event name is the only required input and is not checked for null.
         */
        public Builder(String event) {
            this.event = event;
        }

        public ImgurAnalyticsEvent build() {
            // The argument order here matches the constructor's, with topLevelKeyVals before meta.
            return new ImgurAnalyticsEvent(event, trigger, location, topLevelKeyVals, meta, saveEventTime);
        }

        public Builder location(String location) {
            this.location = location;
            return this;
        }

        public Builder meta(Map<String, Object> meta) {
            this.meta = meta;
            return this;
        }

        public Builder saveEventTime(boolean saveEventTime) {
            this.saveEventTime = saveEventTime;
            return this;
        }

        public Builder topLevelKeyVals(Map<String, Object> topLevelKeyVals) {
            this.topLevelKeyVals = topLevelKeyVals;
            return this;
        }

        public Builder trigger(String trigger) {
            this.trigger = trigger;
            return this;
        }
    }
}
