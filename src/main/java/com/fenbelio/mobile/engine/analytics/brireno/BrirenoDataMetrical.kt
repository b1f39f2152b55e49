package com.fenbelio.mobile.engine.analytics.brireno

/**
 * Events go through this interface; BrirenoDataMetricalImpl forwards them to EventTracker.
 */
interface BrirenoDataMetrical {
  /**
   * Log a new event.
   *
   * @param eventName unique ID of the event to be tracked.
   * @param properties a map of key/value pairs associated with the event.
   */
  fun logEvent(eventName: String, properties: Map<*, *>)
}
