/*
 * Request body that Moshi serializes as a tag_names list of strings.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.api.model

import com.squareup.moshi.Json

data class MutedTagRequestModel(
    @Json(name = "tag_names")
    val tagNames: List<String>
)
