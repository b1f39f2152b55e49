/*
 * Request body that nests a MetadataRequestModel under metadata, whose description starts as null.
 */
package com.fenbelio.mobile.creation.postcreation.data.api.models

import com.squareup.moshi.Json

data class UpdateMediaRequestModel(
  @Json(name = "metadata") var metadata: MetadataRequestModel = MetadataRequestModel()
)
