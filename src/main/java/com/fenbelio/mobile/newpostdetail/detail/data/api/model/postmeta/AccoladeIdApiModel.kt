package com.fenbelio.mobile.newpostdetail.detail.data.api.model.postmeta

import com.squareup.moshi.Json

/**
 * One entry in the `available` accolades list.
 */
data class AccoladeIdApiModel(
    @Json(name = "id") var id: Long? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "description") var description: String? = null,
    @Json(name = "image_url") var imageUrl: String? = null,
)
