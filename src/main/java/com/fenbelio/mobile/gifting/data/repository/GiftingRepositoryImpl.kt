package com.fenbelio.mobile.gifting.data.repository

import com.fenbelio.mobile.gifting.data.api.GiftingApi
import com.fenbelio.mobile.gifting.data.api.model.GiftClaimResponse
import com.fenbelio.mobile.gifting.data.api.model.PostGiftClaimRequestBody
import com.fenbelio.mobile.gifting.data.api.model.PostGiftClaimResponse

import io.reactivex.u_2

import ln.a_2

class GiftingRepositoryImpl(private val api: GiftingApi) : GiftingRepository {
    override fun getClaimGiftUrl(): u_2<PostGiftClaimResponse> {
        // Always sends a default-constructed request body, so callers pass nothing in.
        return api.startClaimGiftFlow(PostGiftClaimRequestBody())
            .A(a_2.b())
            .r(a_2.a())
    }

    /**
     * Chained the same way as getClaimGiftUrl.
     */
    override fun getClaimGiftsData(): u_2<GiftClaimResponse> {
        return api.getClaimGiftsData().A(a_2.b())
            .r(a_2.a())
    }
}
