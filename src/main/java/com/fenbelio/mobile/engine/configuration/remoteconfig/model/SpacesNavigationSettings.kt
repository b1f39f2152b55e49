/*
 * Holds one JSON-mapped Spaces navigation flag, content swipe, which defaults to on; FIREBASE_KEY
 * gives this object's key string.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

/**
 * Model for handling Spaces navigation details.
 */

data class SpacesNavigationSettings(

    @Json(name = "content_swipe_enabled")
    var contentSwipeEnabled: Boolean = true

) {

    companion object {
        const val FIREBASE_KEY = "spaces_navigation"
    }
}
