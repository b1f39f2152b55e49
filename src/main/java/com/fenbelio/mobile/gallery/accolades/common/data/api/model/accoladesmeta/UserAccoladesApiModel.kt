/*
 * Moshi model wrapping a user's accolades data, which is null when absent.
 */
package com.fenbelio.mobile.gallery.accolades.common.data.api.model.accoladesmeta

import com.squareup.moshi.Json

data class UserAccoladesApiModel(
    @Json(name = "accolades")
    var accolades: UserAccoladesDataApiModel? = null
)
