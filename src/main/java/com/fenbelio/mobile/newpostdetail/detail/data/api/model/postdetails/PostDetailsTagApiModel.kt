/*
 * Describes one post tag decoded by Moshi; each field defaults to null when its JSON key is
 * absent.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api.model.postdetails

import com.squareup.moshi.Json

data class PostDetailsTagApiModel(
  @Json(name = "tag") var tag: String? = null,
  @Json(name = "display") var display: String? = null,
  @Json(name = "background_id") var backgroundId: String? = null,
  @Json(name = "accent") var accent: String? = null,
  @Json(name = "is_promoted") var promoted: Boolean? = null
)
