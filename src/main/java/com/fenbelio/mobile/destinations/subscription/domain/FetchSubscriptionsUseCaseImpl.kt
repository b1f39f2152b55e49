/*
 * Forwards to the repository's fetchSubscriptionsInfo and adds no logic of its own.
 */
package com.fenbelio.mobile.destinations.subscription.domain

import com.fenbelio.mobile.destinations.subscription.data.model.SubscriptionModel
import com.fenbelio.mobile.destinations.subscription.data.repo.InAppPurchaseRepository

class FetchSubscriptionsUseCaseImpl(private val repo: InAppPurchaseRepository) :
    FetchSubscriptionsUseCase {
    /**
     * The repository's Result is returned as it is, so failures are neither caught nor mapped
     * here.
     */
    override suspend fun execute(): Result<List<SubscriptionModel>> =
        repo.fetchSubscriptionsInfo()
}
