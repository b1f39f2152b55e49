/*
 * Passes the Activity and product id unchanged to the repository's launchFlow.
 */
package com.fenbelio.mobile.destinations.subscription.domain

import android.app.Activity

import com.fenbelio.mobile.destinations.subscription.data.repo.InAppPurchaseRepository

class LaunchSubscriptionFlowUseCaseImpl(private val repo: InAppPurchaseRepository) :
    LaunchSubscriptionFlowUseCase {
    /**
     * This call does not suspend and returns nothing, so callers get no outcome from it.
     */
    override fun execute(activity: Activity, productId: String) =
        repo.launchFlow(activity, productId)
}
