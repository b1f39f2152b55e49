/*
 * Holds a single Moshi-mapped enabled flag that starts as false.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

class Indirect {

    @Json(name = "enabled")
    var enabled: Boolean = false
}
