/*
 * Named start and end color pair decoded by Moshi from snake_case JSON; every field defaults to an
 * empty string.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class AprilFoolsGradientColor(
    @Json(name = "name")
    var name: String = "",
    @Json(name = "start_color")
    var startColor: String = "",
    @Json(name = "end_color")
    var endColor: String = ""
)
