package com.fenbelio.mobile.gifting.data.api.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Request body to be sent when making a gifting purchase.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
data class GiftingPurchaseRequestBody(
    @JsonField
    var gifterId: Long = 0,
    @JsonField
    var recipientId: Long = 0,
    @JsonField
    var amount: Int = 1,
    @JsonField
    var redirectUrl: String? = null,
    @JsonField
    var source: String? = null,
    @JsonField
    var sourceUrl: String? = null,
    @JsonField
    var postId: String? = null,
    @JsonField
    var commentId: Long? = null,
    @JsonField
    var anonymous: Boolean = false
)
