package com.fenbelio.mobile.gifting.data.api.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Response returned from a gifting purchase call.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
data class GiftingPurchaseResponse(@JsonField var url: String = "") {
}
