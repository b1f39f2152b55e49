/*
 * Body of the claim POST; redirect_url defaults to GiftingApi.CLAIM_REDIRECT_URL when not given.
 */
package com.fenbelio.mobile.gifting.data.api.model

import com.fenbelio.mobile.gifting.data.api.GiftingApi
import com.squareup.moshi.Json

data class PostGiftClaimRequestBody(
        @Json(name = "redirect_url") var redirectUrl: String = GiftingApi.CLAIM_REDIRECT_URL
)
