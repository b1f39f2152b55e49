/*
 * One icon override: an enable flag plus URLs for the active and inactive states.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class IconTransformationItem(

        @Json(name = "is_enabled")
        var isEnabled: Boolean? = false,

        @Json(name = "active_state_url")
        var iconActiveUrl: String? = null,

        @Json(name = "inactive_state_url")
        var iconInactiveUrl: String? = null
)
