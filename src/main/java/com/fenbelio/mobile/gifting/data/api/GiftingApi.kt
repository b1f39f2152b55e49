/*
 * Declares the Retrofit endpoints for claiming and buying gifts, each returning an RxJava Single
 * that emits one decoded body or an error. Claiming uses one path twice: the GET reads amounts and
 * gifters, and the POST sends a redirect address and gets back a url.
 */
package com.fenbelio.mobile.gifting.data.api

import com.fenbelio.mobile.gifting.data.api.model.GiftClaimResponse
import com.fenbelio.mobile.gifting.data.api.model.GiftingPurchaseRequestBody
import com.fenbelio.mobile.gifting.data.api.model.GiftingPurchaseResponse
import com.fenbelio.mobile.gifting.data.api.model.PostGiftClaimRequestBody
import com.fenbelio.mobile.gifting.data.api.model.PostGiftClaimResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface GiftingApi {
    @POST("account/v1/gifting/claim")
    fun startClaimGiftFlow(@Body body: PostGiftClaimRequestBody): Single<PostGiftClaimResponse>

    @GET("account/v1/gifting/claim")
    fun getClaimGiftsData(): Single<GiftClaimResponse>

    /** Starts the purchase of a gift; the answer's url leads to the payment. */
    @POST("account/v1/gifting/purchase")
    fun purchaseGift(@Body body: GiftingPurchaseRequestBody): Single<GiftingPurchaseResponse>

    companion object {
        const val CLAIM_GIFT_REDIRECT_LAST_STEP_PATH = "/account/v1/accounts/me/subscriptions/coil/redirect"
        const val CLAIM_REDIRECT_URL_PATH = "emerald/thank-you?platform=android&source=GiftClaim"
        // This is the default redirect_url of PostGiftClaimRequestBody, so changing
        // CLAIM_REDIRECT_URL_PATH changes what every default claim POST sends.
        const val CLAIM_REDIRECT_URL = "https://app.example/$CLAIM_REDIRECT_URL_PATH"
    }
}
