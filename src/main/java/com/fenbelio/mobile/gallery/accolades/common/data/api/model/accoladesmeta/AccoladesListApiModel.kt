/*
 * Moshi model wrapping the list of available accolades, which may be null.
 */
package com.fenbelio.mobile.gallery.accolades.common.data.api.model.accoladesmeta

import com.squareup.moshi.Json

data class AccoladesListApiModel(
    @Json(name = "available")
    var available: List<AccoladeIdApiModel>? = null
)
