/*
 * Holds a post's counters as Moshi-mapped fields. Every field is nullable and defaults to null, so
 * a missing JSON key leaves it null rather than zero.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api.model.postmeta

import com.squareup.moshi.Json

/**
 * commentPoints and accoladesCounts read JSON objects into maps from string keys to Long values.
 */
data class PostMetaPostApiModel(
    @Json(name = "view_count") var viewCount: Long? = null,
    @Json(name = "upvote_count") var upvoteCount: Long? = null,
    @Json(name = "downvote_count") var downvoteCount: Long? = null,
    @Json(name = "point_count") var pointCount: Long? = null,
    @Json(name = "event_score_count") var eventScoreCount: Long? = null,
    @Json(name = "favorite_count") var favoriteCount: Long? = null,
    @Json(name = "comment_count") var commentCount: Long? = null,
    @Json(name = "comment_points") var commentPoints: Map<String, Long>? = null,
    @Json(name = "accolades_counts") var accoladesCounts: Map<String, Long>? = null,
)
