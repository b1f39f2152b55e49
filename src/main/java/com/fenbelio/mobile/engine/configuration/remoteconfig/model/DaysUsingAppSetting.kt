/*
 * Moshi-mapped setting that holds an on/off flag plus a day range whose minimum defaults to 3 and
 * whose maximum is optional.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class DaysUsingAppSetting(
    @Json(name = "enabled") var enabled: Boolean = false,
    @Json(name = "minimum") var minimum: Int = 3,
    @Json(name = "maximum") var maximum: Int? = null,
)
