package com.fenbelio.mobile.gallery.contentcontrols.data.api.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Json model to be used as post body to mute/unmute tags.
 *
 * [tagNames] represents the tag Names that are to be muted.
 */
@JsonObject
data class MuteTagsRequestModel(
    @JsonField(name = ["tag_names"])
    var tagNames: List<String> = emptyList()
)
