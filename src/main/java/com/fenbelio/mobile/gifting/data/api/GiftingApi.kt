package com.fenbelio.mobile.gifting.data.api

import com.fenbelio.mobile.gifting.data.api.model.GiftClaimResponse
import com.fenbelio.mobile.gifting.data.api.model.PostGiftClaimRequestBody
import com.fenbelio.mobile.gifting.data.api.model.PostGiftClaimResponse

import io.reactivex.u_2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface GiftingApi {
    /**
     * Both calls share one path: POST starts a claim and returns a url, while GET reads the claim
     * data.
     */
    @POST("account/v1/gifting/claim")
    fun startClaimGiftFlow(@Body body: PostGiftClaimRequestBody): u_2<PostGiftClaimResponse>

    @GET("account/v1/gifting/claim")
    fun getClaimGiftsData(): u_2<GiftClaimResponse>

    companion object {
        const val CLAIM_GIFT_REDIRECT_LAST_STEP_PATH = "/account/v1/accounts/me/subscriptions/coil/redirect"
        const val CLAIM_REDIRECT_URL_PATH = "emerald/thank-you?platform=android&source=GiftClaim"
        // Built from CLAIM_REDIRECT_URL_PATH, so changing that path also changes the default
        // redirect_url sent with every claim.
        const val CLAIM_REDIRECT_URL = "https://app.example/$CLAIM_REDIRECT_URL_PATH"
    }
}
