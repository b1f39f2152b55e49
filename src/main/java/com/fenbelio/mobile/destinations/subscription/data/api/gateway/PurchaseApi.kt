/*
 * Declares the Retrofit gateway that posts a purchase token for server-side validation.
 */
package com.fenbelio.mobile.destinations.subscription.data.api.gateway

import com.fenbelio.mobile.destinations.subscription.data.api.model.ValidatePurchaseRequestApiModel
import com.fenbelio.mobile.destinations.subscription.data.api.model.ValidatePurchaseResponseApiModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PurchaseApi {

    /**
     * The path resolves against the provider's base URL, and HTTP error codes arrive in Response
     * instead of being thrown.
     */
    @POST("verifyReceipt")
    suspend fun validatePurchaseToken(@Body body: ValidatePurchaseRequestApiModel) : Response<ValidatePurchaseResponseApiModel>
}
