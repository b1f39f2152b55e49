/*
 * Moshi reads one accolade's per-user JSON counts into this mutable holder, and any key missing
 * from the payload stays null.
 */
package com.fenbelio.mobile.gallery.accolades.common.data.api.model.accoladesmeta

import com.squareup.moshi.Json

data class UserAccoladesDataApiModel(
    @Json(name = "accolade_id") var accoladeId: Long? = null,
    @Json(name = "remaining") var remaining: Long? = null,
    @Json(name = "total") var total: Long? = null,
    @Json(name = "timer_reset") var timer_reset: String? = null,
)
