/*
 * Moshi-mapped model with a single enabled flag, which is off by default.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

class Direct(
    @Json(name = "enabled") var enabled: Boolean = false,
)
