package com.fenbelio.mobile.gifting.data.repository

import com.fenbelio.mobile.gifting.data.api.model.GiftClaimResponse
import com.fenbelio.mobile.gifting.data.api.model.GiftingPurchaseResponse
import com.fenbelio.mobile.gifting.data.api.model.PostGiftClaimResponse

import com.fenbelio.mobile.gifting.data.common.SourceInfo
import io.reactivex.Single

/**
 * Repository for making/getting gift information.
 */
interface GiftingRepository {

    /**
     * Start the claim gift flow and get its url.
     */
    fun getClaimGiftUrl(): Single<PostGiftClaimResponse>

    /**
     * Get data about the gifts to claim.
     */
    fun getClaimGiftsData(): Single<GiftClaimResponse>

    /**
     * Start the purchase of a gift from [gifterId] to [recipientId] and get the url that completes it.
     */
    fun purchaseGift(gifterId: Long, recipientId: Long, amount: Int, isAnonymousGifter: Boolean, sourceInfo: SourceInfo): Single<GiftingPurchaseResponse>
}
