/*
 * Delegates directly to the repository's fetchNotRegisteredPurchases and adds no logic of its own.
 */
package com.fenbelio.mobile.destinations.subscription.domain

import com.fenbelio.mobile.destinations.subscription.data.model.SubscriptionModel
import com.fenbelio.mobile.destinations.subscription.data.repo.InAppPurchaseRepository

class FetchPendingPurchasesUseCaseImpl(private val repo: InAppPurchaseRepository) :
    FetchPendingPurchasesUseCase {
    /**
     * Success and failure pass through untouched, so any error handling belongs to the caller or
     * the repository.
     */
    override suspend fun execute(): Result<List<SubscriptionModel>> =
        repo.fetchNotRegisteredPurchases()
}
