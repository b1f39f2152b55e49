/*
 * Implements the gifting repository by handing each call to the API and subscribing on the IO
 * scheduler, so the network work stays off the caller's thread. The two claim calls also deliver
 * their results on the computation scheduler. The purchase call sets no observeOn, so its caller
 * chooses the thread that receives the result. Before the call, purchase flattens the source info
 * into the request body.
 */
package com.fenbelio.mobile.gifting.data.repository

import com.fenbelio.mobile.gifting.data.api.GiftingApi
import com.fenbelio.mobile.gifting.data.api.model.GiftClaimResponse
import com.fenbelio.mobile.gifting.data.api.model.GiftingPurchaseRequestBody
import com.fenbelio.mobile.gifting.data.api.model.GiftingPurchaseResponse
import com.fenbelio.mobile.gifting.data.common.SourceInfo
import com.fenbelio.mobile.gifting.data.api.model.PostGiftClaimRequestBody
import com.fenbelio.mobile.gifting.data.api.model.PostGiftClaimResponse

import io.reactivex.Single

import io.reactivex.schedulers.Schedulers

class GiftingRepositoryImpl(private val api: GiftingApi) : GiftingRepository {
    override fun getClaimGiftUrl(): Single<PostGiftClaimResponse> {
        return api.startClaimGiftFlow(PostGiftClaimRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }

    override fun getClaimGiftsData(): Single<GiftClaimResponse> {
        return api.getClaimGiftsData().subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }

    override fun purchaseGift(
        gifterId: Long,
        recipientId: Long,
        amount: Int,
        isAnonymousGifter: Boolean,
        sourceInfo: SourceInfo
    ): Single<GiftingPurchaseResponse> {
        // The anonymous flag comes from the caller's argument, not from sourceInfo; the redirect
        // URL, source name, source URL, post id and comment id are copied from sourceInfo.
        val body = GiftingPurchaseRequestBody(
            gifterId = gifterId,
            recipientId = recipientId,
            amount = amount,
            redirectUrl = sourceInfo.redirectUrl,
            source = sourceInfo.source.sourceName,
            sourceUrl = sourceInfo.source_url,
            postId = sourceInfo.post_id,
            commentId = sourceInfo.comment_id,
            anonymous = isAnonymousGifter
        )
        return api.purchaseGift(body).subscribeOn(Schedulers.io())
    }
}
