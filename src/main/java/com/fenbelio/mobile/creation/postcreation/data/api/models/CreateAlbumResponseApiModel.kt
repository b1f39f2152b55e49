/*
 * Response body that Moshi reads from id, url and cover_id. Each field is nullable and defaults to
 * null.
 */
package com.fenbelio.mobile.creation.postcreation.data.api.models

import com.squareup.moshi.Json

data class CreateAlbumResponseApiModel(
  @Json(name = "id") var id: String? = null,
  @Json(name = "url") var url: String? = null,
  @Json(name = "cover_id") var coverId: String? = null
)
