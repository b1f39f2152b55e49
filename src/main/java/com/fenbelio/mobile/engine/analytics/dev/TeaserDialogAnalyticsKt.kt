/*
 * Snake-case event and property names used by the teaser dialog analytics in this package.
 */
package com.fenbelio.mobile.engine.analytics.dev

internal const val EVENT_TEASER_VIEWED = "teaser_viewed"
internal const val EVENT_TEASER_TAPPED = "teaser_tapped"

// Properties
internal const val PROPERTY_SOURCE = "source"
internal const val PROPERTY_CTA_TEXT = "button_text"
