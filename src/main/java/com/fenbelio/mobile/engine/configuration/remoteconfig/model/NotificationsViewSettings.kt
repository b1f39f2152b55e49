/*
 * Holds notification grouping settings mapped from JSON, with the groupings list empty unless one
 * is supplied.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class NotificationsViewSettings(
    @Json(name = "groupings") var groupings: List<NotificationsGrouping> = listOf()
) {
    companion object {
        const val FIREBASE_KEY = "notifications_settings"
    }
}
