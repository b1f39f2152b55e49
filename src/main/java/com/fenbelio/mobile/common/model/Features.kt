/*
 * Holds five Boolean feature switches, each bound to a snake_case JSON key through @Json and false
 * by default.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

class Features(
	@Json(name = "no_ads") var noAds: Boolean = false,
	@Json(name = "no_promoted_posts") var noPromotedPosts: Boolean = false,
	@Json(name = "accolades") var accolades: Boolean = false,
	@Json(name = "avatars") var avatars: Boolean = false,
	@Json(name = "cake_icon") var cakeIcon: Boolean = false
)
