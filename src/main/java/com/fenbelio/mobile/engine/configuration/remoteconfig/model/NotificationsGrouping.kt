/*
 * Pairs an optional grouping name with an interval in hours, read from JSON; the interval defaults
 * to -1.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class NotificationsGrouping(
    @Json(name = "name")
    var name: String? = null,

    @Json(name = "interval_in_hours")
    var intervalInHours: Long = -1
)
