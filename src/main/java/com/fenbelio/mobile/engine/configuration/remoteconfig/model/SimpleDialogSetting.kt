package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

/**
 * Model details for handling a simple dialog message
 */

data class SimpleDialogSetting(

    @Json(name = "enabled")
    var enabled: Boolean = false,

    @Json(name = "action_counter")
    var actionCounter: Int = 1
)
