/*
 * Moshi fills this from the "accolades" object of the user's post metadata; every field is
 * nullable and stays null when its key is absent.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api.model.postmeta

import com.squareup.moshi.Json

data class UserAccoladesDataApiModel(
    @Json(name = "accolade_id")
    var accoladeId: Long? = null,

    @Json(name = "remaining")
    var remaining: Long? = null,

    @Json(name = "total")
    var total: Long? = null,

    @Json(name = "timer_reset")
    var timer_reset: String? = null,
)
