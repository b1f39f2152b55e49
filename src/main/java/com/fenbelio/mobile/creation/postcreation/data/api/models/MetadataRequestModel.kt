/*
 * Request body with one optional description field, which is null by default.
 */
package com.fenbelio.mobile.creation.postcreation.data.api.models

import com.squareup.moshi.Json

data class MetadataRequestModel(
  @Json(name = "description") var description: String? = null
)
