/*
 * Holds the date pattern for event bounds, the preferences key for the stored score, and the
 * 60-second polling interval.
 */
@file:JvmName("AprilFoolsUtilKt")

package com.fenbelio.mobile.aprilfools.util

import java.util.concurrent.TimeUnit

internal const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
internal const val PREF_LAST_USER_EVENT_SCORE = "last_user_event_score"
internal val delayInMillis = TimeUnit.SECONDS.toMillis(60)
