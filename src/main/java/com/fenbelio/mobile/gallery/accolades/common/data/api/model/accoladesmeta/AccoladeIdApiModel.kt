/*
 * Moshi model for one accolade's id, name, description and image URL; any field may be absent.
 */
package com.fenbelio.mobile.gallery.accolades.common.data.api.model.accoladesmeta

import com.squareup.moshi.Json

data class AccoladeIdApiModel(
    @Json(name = "id")
    var id: Long? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "image_url")
    var imageUrl: String? = null
)
