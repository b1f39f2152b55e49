/*
 * Delegates store work to the in-app purchase engine and token checks to a backend purchase API.
 * The suspending methods run on the IO dispatcher and return Result values. The two queries
 * convert store product models into SubscriptionModel inside that Result.
 */
package com.fenbelio.mobile.destinations.subscription.data.repo

import android.app.Activity
import com.fenbelio.mobile.destinations.subscription.data.api.gateway.PurchaseApi
import com.fenbelio.mobile.destinations.subscription.data.api.model.ValidatePurchaseRequestApiModel
import com.fenbelio.mobile.destinations.subscription.data.model.SubscriptionModel
import com.fenbelio.mobile.engine.iap.InAppPurchaseApi
import com.fenbelio.mobile.engine.iap.InAppPurchaseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InAppPurchaseRepositoryImpl(
    private val inAppPurchasesApi: InAppPurchaseApi,
    private val purchaseApi: PurchaseApi,
) : InAppPurchaseRepository {

    override fun closeConnection() {
        inAppPurchasesApi.endConnection()
    }

    /**
     * mapCatching turns an exception thrown while converting any product into a failed Result
     * instead of letting it propagate to the caller.
     */
    override suspend fun fetchNotRegisteredPurchases(): Result<List<SubscriptionModel>> {
        return withContext(Dispatchers.IO) {
            inAppPurchasesApi.queryNonAcknowledgedPurchases()
                .mapCatching { productModelList ->
                    productModelList.map { SubscriptionModel.fromProductModel(it) }
                }
        }
    }

    override suspend fun fetchSubscriptionsInfo(): Result<List<SubscriptionModel>> {
        return withContext(Dispatchers.IO) {
            inAppPurchasesApi.querySubscriptionsDetails().mapCatching {
                // Null entries from the store query are dropped before conversion, so the returned
                // list can be shorter than the query's list.
                it.filterNotNull().map { productModel -> SubscriptionModel.fromProductModel(productModel) }
            }
        }
    }

    override fun getDeeplinkForEmeraldSubsPage(): String {
        return inAppPurchasesApi.getDeeplinkForEmeraldSubscriptionPage()
    }

    override fun launchFlow(activity: Activity, productId: String) {
        inAppPurchasesApi.launchBillingFlow(activity, productId)
    }

    override fun registerPurchaseListener(listener: InAppPurchaseListener) {
        inAppPurchasesApi.registerPurchaseUpdateListener(listener)
    }

    override suspend fun validatePurchaseToken(purchaseToken: String, productId: String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            val response = purchaseApi
                .validatePurchaseToken(ValidatePurchaseRequestApiModel(purchaseToken, productId))
            if (response.isSuccessful) {
                // A successful response with a missing body, or with any status other than
                // "valid", gives success(false) rather than a failure.
                Result.success(response.body()?.tokenStatus == "valid")
            } else {
                // A non-successful HTTP response becomes a failure whose message is the error
                // body's string form, or empty when there is no error body.
                Result.failure(Throwable(response.errorBody()?.toString() ?: ""))
            }
        }
    }
}
