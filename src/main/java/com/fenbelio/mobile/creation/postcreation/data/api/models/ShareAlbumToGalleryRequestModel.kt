/*
 * Request body whose title and mature have no defaults, so every caller must set both. Tags
 * default to empty and is_album to true.
 */
package com.fenbelio.mobile.creation.postcreation.data.api.models

import com.squareup.moshi.Json

data class ShareAlbumToGalleryRequestModel(
  @Json(name = "title") var title: String,
  @Json(name = "tags") var tags: List<String> = listOf(),
  @Json(name = "is_album") var isAlbum: Boolean = true,
  @Json(name = "mature") var mature: Boolean
)
