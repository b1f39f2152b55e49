/*
 * Moshi-mapped body of the claim GET, read by GetClaimGiftDataUseCaseImpl; gifters may be null.
 */
package com.fenbelio.mobile.gifting.data.api.model

import com.squareup.moshi.Json

data class GiftClaimResponse(
        @Json(name = "total_amount") var totalAmount: Double = 0.0,
        @Json(name = "gifters") var gifters: List<Gifter>? = null
)
