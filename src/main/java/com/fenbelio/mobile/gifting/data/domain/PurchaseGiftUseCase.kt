package com.fenbelio.mobile.gifting.data.domain

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.gifting.data.common.SourceInfo
import io.reactivex.Single

/**
 * Executes the business logic to purchase a new Gift for the given args.
 *
 * @return A url to redirect to in order to complete the gift purchase. Or an error.
 */
interface PurchaseGiftUseCase {
    /**
     * Success carries the redirect URL to finish the purchase; failure carries an error message
     * string.
     */
    fun execute(recipientId: Long, amount: Int, isAnonymousGifter: Boolean, sourceInfo: SourceInfo): Single<UseCaseResult<String, String>>
}
