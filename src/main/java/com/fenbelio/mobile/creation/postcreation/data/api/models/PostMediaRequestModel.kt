/*
 * Request body holding only a list of ids, empty by default.
 */
package com.fenbelio.mobile.creation.postcreation.data.api.models

import com.squareup.moshi.Json

data class PostMediaRequestModel(
  @Json(name = "ids") var ids: List<String> = listOf()
)
