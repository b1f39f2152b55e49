package com.fenbelio.mobile.gallery.contentcontrols.data.api.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Json model to be used as post body to mute/unmute topics.
 *
 * [topicIds] represents the Topic Ids that are to be muted.
 */
@JsonObject
data class MuteTopicsRequestModel(
    @JsonField(name = ["topic_ids"])
    var topicIds: List<Long> = emptyList()
)
