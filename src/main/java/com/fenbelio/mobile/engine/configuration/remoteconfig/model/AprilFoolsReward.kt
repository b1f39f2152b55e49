package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Represents an april fools reward
 */
@Keep // do not flatten parameters
data class AprilFoolsReward(
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "value")
    var value: Int? = null,
)
