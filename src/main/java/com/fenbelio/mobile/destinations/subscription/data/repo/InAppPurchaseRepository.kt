/*
 * Declares subscription purchase operations: querying store products and unacknowledged purchases,
 * starting a purchase, receiving updates through a registered listener, and checking a purchase
 * token with the backend.
 */
package com.fenbelio.mobile.destinations.subscription.data.repo

import android.app.Activity
import com.fenbelio.mobile.destinations.subscription.data.model.SubscriptionModel
import com.fenbelio.mobile.engine.iap.InAppPurchaseListener

interface InAppPurchaseRepository {
    suspend fun fetchNotRegisteredPurchases(): Result<List<SubscriptionModel>>
    suspend fun fetchSubscriptionsInfo(): Result<List<SubscriptionModel>>
    fun launchFlow(activity: Activity, productId: String)
    fun closeConnection()
    fun registerPurchaseListener(listener: InAppPurchaseListener)
    fun getDeeplinkForEmeraldSubsPage(): String
    /**
     * The Result holds true only when the token is reported valid.
     */
    suspend fun validatePurchaseToken(purchaseToken: String, productId: String): Result<Boolean>
}
