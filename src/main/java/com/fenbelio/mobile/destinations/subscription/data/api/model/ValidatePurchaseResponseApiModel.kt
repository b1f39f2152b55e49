/*
 * Response body holding the token status string returned by validation.
 */
package com.fenbelio.mobile.destinations.subscription.data.api.model

import com.squareup.moshi.Json

data class ValidatePurchaseResponseApiModel(

    @Json(name = "token_status")
    var tokenStatus: String? = null,
)
