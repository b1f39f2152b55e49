package com.fenbelio.mobile.gallery.contentcontrols.data.api.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Json model for the items in the Json Array of the api response.
 * [id] field is the tag id that corresponds to a [tagName].
 * [tagName] field is a tags' name.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
data class MutedTagApiModel(
    @JsonField
    var id: Long = 0,

    @JsonField
    var tagName: String? = null
)
