package com.fenbelio.mobile.gifting.data.api.model

import com.squareup.moshi.g

/**
 * GetClaimGiftUrlUseCaseImpl passes url on without checking whether it is empty.
 */
data class PostGiftClaimResponse(
        @g(name = "url") var url: String = ""
)
