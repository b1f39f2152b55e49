/*
 * Declares a suspending contract that yields a list of subscription models wrapped in a Result.
 */
package com.fenbelio.mobile.destinations.subscription.domain

import com.fenbelio.mobile.destinations.subscription.data.model.SubscriptionModel

interface FetchPendingPurchasesUseCase {
    suspend fun execute(): Result<List<SubscriptionModel>>
}
