/*
 * Holds banana counts and ratings, read by Moshi from snake_case JSON keys.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

data class BananaData(
    @Json(name = "total_bananas") var totalBananas: Long = 0L,
    @Json(name = "rating_count") var ratingCount: Long = 0L,
    @Json(name = "average_rating") var averageRating: Float = 0f,
    @Json(name = "user_rating") var userRating: Long = NO_USER_RATING,
)
