/*
 * Request body that Moshi writes as the JSON keys title and ids; both default to empty.
 */
package com.fenbelio.mobile.creation.postcreation.data.api.models

import com.squareup.moshi.Json

data class CreateAlbumRequestModel(
  @Json(name = "title") var title: String = "",
  @Json(name = "ids") var ids: List<String> = listOf()
)
