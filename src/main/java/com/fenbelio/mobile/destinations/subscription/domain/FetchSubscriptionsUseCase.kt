/*
 * Declares a suspending contract with no arguments that returns subscription models in a Result.
 */
package com.fenbelio.mobile.destinations.subscription.domain

import com.fenbelio.mobile.destinations.subscription.data.model.SubscriptionModel

interface FetchSubscriptionsUseCase {
    suspend fun execute(): Result<List<SubscriptionModel>>
}
