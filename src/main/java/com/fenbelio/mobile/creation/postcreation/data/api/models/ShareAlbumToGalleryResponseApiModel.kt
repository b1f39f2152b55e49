/*
 * Response body that Moshi reads from id and url, both nullable and null by default.
 */
package com.fenbelio.mobile.creation.postcreation.data.api.models

import com.squareup.moshi.Json

data class ShareAlbumToGalleryResponseApiModel(
  @Json(name = "id") var id: String? = null,
  @Json(name = "url") var url: String? = null
)
