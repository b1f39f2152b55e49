/*
 * Moshi-decoded topic; absent keys yield id -1 and an empty name.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api.model.postdetails

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PostDetailsTopicApiModel (
  @Json(name = "id") var id: Long = -1,
  @Json(name = "name") var name: String = ""
)
