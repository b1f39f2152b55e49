package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Fields default to empty strings rather than null when a key is absent.
 */
@Keep // do not shrink or flatten parameters as it is used for serialization
data class InAppNotificationType(
    @Json(name = "type")
    var type: String = "",
    @Json(name = "title")
    var title: String = "",
    @Json(name = "description")
    var description: String = "",
    @Json(name = "ctaText")
    var ctaText: String = "",
)
