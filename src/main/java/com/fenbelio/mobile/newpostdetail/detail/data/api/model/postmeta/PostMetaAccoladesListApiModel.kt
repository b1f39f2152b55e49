/*
 * Wraps the `available` accolades list for Moshi; if that key is missing, the list stays null.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api.model.postmeta

import com.squareup.moshi.Json

data class PostMetaAccoladesListApiModel(
    @Json(name = "available") var available: List<AccoladeIdApiModel>? = null,
)
