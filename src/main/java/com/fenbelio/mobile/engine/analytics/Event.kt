/*
 * Package-wide event names; EmeraldAnalytics shadows this enum with its own private Event.
 */
package com.fenbelio.mobile.engine.analytics

/* package */ enum class Event (val eventName: String) {
    LOADED("Loaded"),
    VIEWED("Viewed"),
    LINK_INTERACTED("Link Interacted")
}
