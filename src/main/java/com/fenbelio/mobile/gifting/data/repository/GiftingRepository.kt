package com.fenbelio.mobile.gifting.data.repository

import com.fenbelio.mobile.gifting.data.api.model.GiftClaimResponse
import com.fenbelio.mobile.gifting.data.api.model.PostGiftClaimResponse

import io.reactivex.u_2

/**
 * Repository for making/getting gift information.
 */
interface GiftingRepository {

    /**
     * Start the claim gift flow and get its url.
     */
    fun getClaimGiftUrl(): u_2<PostGiftClaimResponse>

    /**
     * Get data about the gifts to claim.
     */
    fun getClaimGiftsData(): u_2<GiftClaimResponse>
}
