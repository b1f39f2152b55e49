/*
 * Forwards events to the shared EventTracker singleton, which is initialized with the context at
 * construction.
 */
package com.fenbelio.mobile.engine.analytics.brireno

import android.content.Context
import android.util.Pair
import sh.whisper.eventtracker.EventTracker

class BrirenoDataMetricalImpl constructor(context: Context) : BrirenoDataMetrical {
  init {
    EventTracker.getInstance().init(context)
  }

  private val eventTracker: EventTracker
    get() = EventTracker.getInstance()

  override fun logEvent(eventName: String, properties: Map<*, *>) {
    // Each map entry becomes one Android Pair, spread as varargs, so an empty map passes only the
    // event name.
    val pairs = properties.map { Pair(it.key, it.value) }.toTypedArray()
    eventTracker.trackEvent(eventName, *pairs)
  }
}
