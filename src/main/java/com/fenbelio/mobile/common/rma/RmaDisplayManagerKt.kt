/*
 * Preference keys and the day window used by RmaDisplayManager for persisted values and most-viral
 * notifications.
 */
package com.fenbelio.mobile.common.rma

internal const val PREFS_OPEN_NOTIFICATION_COUNT = "com.fenbelio.mobile.rma.PREFS_OPEN_NOTIFICATION_COUNT"
internal const val PREFS_LAST_TIME_DISPLAYED = "com.fenbelio.mobile.rma.RMA_DISPLAYED_TIME_MS"
internal const val NUMBER_OF_DAYS = 7
