/*
 * Groups optional icon overrides for upvote, downvote and meh-vote, each an IconTransformationItem
 * that stays null unless set.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class IconTransformation(
        @Json(name = "upvote_icon")
        var upvoteIcon: IconTransformationItem? = null,

        @Json(name = "downvote_icon")
        var downvoteIcon: IconTransformationItem? = null,

        @Json(name = "mehVote_icon")
        var mehVoteIcon: IconTransformationItem? = null
)
