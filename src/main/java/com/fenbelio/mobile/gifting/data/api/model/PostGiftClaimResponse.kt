/*
 * Answer of the claim POST; url is what GetClaimGiftUrlUseCaseImpl emits.
 */
package com.fenbelio.mobile.gifting.data.api.model

import com.squareup.moshi.Json

data class PostGiftClaimResponse(
        @Json(name = "url") var url: String = ""
)
