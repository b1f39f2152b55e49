/*
 * Holds the JSON body of one post's details as Moshi parses it. Each property has its JSON key set
 * by @Json. Most keys are snake_case, and "coverId" must match that exact camelCase spelling. Keys
 * that start with is_, such as "is_album" and "is_mature", map to properties without that prefix.
 * Nested objects and lists go to their own models: account, media, tags, topics, promoted and
 * ad_config. Every property is nullable and defaults to null, so a key missing from the response
 * leaves that property null, and callers must check for null before use.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api.model.response

import com.fenbelio.mobile.common.model.posts.api.AdConfigApiModel
import com.fenbelio.mobile.common.model.posts.api.PromotedApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.api.model.postdetails.PostDetailsAccountApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.api.model.postdetails.PostDetailsMediaApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.api.model.postdetails.PostDetailsTagApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.api.model.postdetails.PostDetailsTopicApiModel
import com.squareup.moshi.Json

/**
 * As a data class, its equals, hashCode and copy cover all of these properties. Because every
 * property is a var, the object can change after parsing. Changing a property while the object
 * sits in a hashed set or map changes its hash code, so it may no longer be found there.
 */
data class PostDetailsApiModel(

   @Json(name = "id")
   var id: String? = null,

   @Json(name = "account_id")
   var accountId: String? = null,

   @Json(name = "title")
   var title: String? = null,

   @Json(name = "description")
   var description: String? = null,

   @Json(name = "view_count")
   var viewCount: Long? = null,

   @Json(name = "upvote_count")
   var upvoteCount: Long? = null,

   @Json(name = "downvote_count")
   var downvoteCount: Long? = null,

   @Json(name = "point_count")
   var pointCount: Long? = null,

   @Json(name = "image_count")
   var imageCount: Long? = null,

   @Json(name = "comment_count")
   var commentCount: Long? = null,

   @Json(name = "favorite_count")
   var favoriteCount: Long? = null,

   @Json(name = "virality")
   var virality: String? = null,

   @Json(name = "score")
   var score: String? = null,

   @Json(name = "in_most_viral")
   var inMostViral: Boolean? = null,

   @Json(name = "is_album")
   var album: Boolean? = null,

   @Json(name = "is_mature")
   var mature: Boolean? = null,

   @Json(name = "coverId")
   var coverId: String? = null,

   @Json(name = "created_at")
   var createdAt: String? = null,

   @Json(name = "updated_at")
   var updatedAt: String? = null,

   @Json(name = "url")
   var url: String? = null,

   @Json(name = "privacy")
   var privacy: String? = null,

   @Json(name = "vote")
   var vote: String? = null,

   @Json(name = "favorite")
   var favorite: Boolean? = null,

   @Json(name = "is_ad")
   var ad: Boolean? = null,

   @Json(name = "ad_type")
   var adType: Int? = null,

   @Json(name = "ad_url")
   var adUrl: String? = null,

   @Json(name = "include_album_ads")
   var includeAlbumAds: Boolean? = null,

   @Json(name = "shared_with_community")
   var sharedWithCommunity: Boolean? = null,

   @Json(name = "is_pending")
   var pending: Boolean? = null,

   @Json(name = "platform")
   var platform: String? = null,

   @Json(name = "account")
   var account: PostDetailsAccountApiModel? = null,

   @Json(name = "media")
   var media: List<PostDetailsMediaApiModel>? = null,

   @Json(name = "tags")
   var tags: List<PostDetailsTagApiModel>? = null,

   @Json(name = "topics")
   var topics: List<PostDetailsTopicApiModel>? = null,

   @Json(name = "promoted")
   var promoted: PromotedApiModel? = null,

   @Json(name = "ad_config")
   var adConfig: AdConfigApiModel? = null,

   @Json(name = "event_score_count")
   var eventScoreCount:Long?=null
)
