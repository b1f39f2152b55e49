/*
 * Holds the remote switch for the swipe tooltip, off unless the config turns it on.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

open class SwipeTooltipSettings {

    @Json(name = "enabled")
    var enabled = false

    companion object {
        const val FIREBASE_KEY = "swipe_tooltip"
    }
}
