/*
 * Buys a gift for the signed-in account. The repository response is reduced to its url, and any
 * error becomes a string through the default mapper. The result is delivered on the Android main
 * thread as a success or error.
 */
package com.fenbelio.mobile.gifting.data.domain

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.gifting.data.common.SourceInfo
import com.fenbelio.mobile.gifting.data.repository.GiftingRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PurchaseGiftUseCaseImpl(private val repository: GiftingRepository) : PurchaseGiftUseCase {
    override fun execute(
        recipientId: Long,
        amount: Int,
        isAnonymousGifter: Boolean,
        sourceInfo: SourceInfo
    ): Single<UseCaseResult<String, String>> {
        // The gifter is always the currently authenticated account, read at call time rather than
        // passed in.
        val gifterId = ImgurApplication.component().imgurAuth().accountId
        // Extracting the url and mapping errors run on the computation scheduler before switching
        // back to the main thread.
        return repository.purchaseGift(gifterId, recipientId, amount, isAnonymousGifter, sourceInfo)
            .observeOn(Schedulers.computation())
            .map { it.url }
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
