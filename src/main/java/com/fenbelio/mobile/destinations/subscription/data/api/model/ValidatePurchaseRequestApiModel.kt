/*
 * Request body with the purchase token and product ID, serialized by Moshi.
 */
package com.fenbelio.mobile.destinations.subscription.data.api.model

import com.squareup.moshi.Json

data class ValidatePurchaseRequestApiModel(

    @Json(name = "token")
    var token: String? = null,

    @Json(name = "product_id")
    var productId: String? = null,
)
