/*
 * Wraps the Google Play Billing client for one subscription product and adapts its callbacks to
 * coroutines and to an InAppPurchaseListener. A BillingClient is built lazily on first access and
 * connected on demand by the suspend query methods. querySubscriptionsDetails fills a
 * product-details cache, and launchBillingFlow can only start a purchase for ids found in that
 * cache, so details must be queried first. Purchase outcomes come back through onPurchasesUpdated,
 * which this class receives as the client's listener, and are forwarded to the registered
 * listener. endConnection drops both the client and the cache, so the next call builds a fresh
 * client and refetches details.
 */
package com.fenbelio.mobile.engine.iap

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.exhaustive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.resume

class GoogleBillingApiManager(val context: Context) :
    InAppPurchaseApi,
    PurchasesUpdatedListener {

    /**
     * Set by registerPurchaseUpdateListener; every callback uses a safe call, so purchase updates
     * arriving before registration are dropped.
     */
    private var purchaseListener: InAppPurchaseListener? = null

    /**
     * Holds ProductDetails keyed by the model's productId, typed as Any so readers cast back; null
     * means not fetched yet or cleared by endConnection.
     */
    private var subsDetailsMap: HashMap<String, Any>? = null
    /**
     * Backing field for billingClient; endConnection sets it to null, so the next access builds a
     * new client.
     */
    private var _billingClient: BillingClient? = null
    private val billingClient: BillingClient
        get() {
            if (_billingClient == null) {
                // The client is built with this class as its PurchasesUpdatedListener, so purchase
                // results land in onPurchasesUpdated; pending purchases are enabled for one-time
                // products.
                _billingClient = BillingClient.newBuilder(context).setListener(this)
                    .enablePendingPurchases(
                        PendingPurchasesParams
                            .newBuilder()
                            .enableOneTimeProducts()
                            .build()
                    )
                    .build()
            }
            return _billingClient!!
        }

    override fun registerPurchaseUpdateListener(listener: InAppPurchaseListener) {
        this.purchaseListener = listener
    }

    override fun launchBillingFlow(activity: Activity, subscriptionId: String): Boolean {
        // Returns false instead of connecting, so a connection has to be made beforehand by one of
        // the suspend query methods.
        if (!billingClient.isReady) {
            return false
        }

        // The cache is filled only by queryProductDetails, so calling this before details are
        // queried, or after endConnection cleared them, logs and returns false.
        val productDetails = subsDetailsMap?.get(subscriptionId) ?: run {
            Timber.e("Could not find ProductDetails for $subscriptionId to make purchase.")
            return false
        }

        // A cached value that is not a ProductDetails falls through to the final false.
        if (productDetails is ProductDetails) {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(subscriptionId)
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            Timber.d("launchBillingFlow: BillingResponse code ${billingResult.responseCode} ${billingResult.debugMessage} for $subscriptionId")

            // True only means the purchase screen was launched; the actual outcome arrives later
            // through onPurchasesUpdated.
            return billingResult.responseCode == BillingClient.BillingResponseCode.OK
        }

        return false
    }

    override fun getDeeplinkForEmeraldSubscriptionPage(): String {
        // The URL gets the product id "emerald" and this app's package name as its query
        // parameters.
        return String.format(
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
            "emerald",
            ImgurApplication.getAppContext().packageName
        )
    }

    override suspend fun queryNonAcknowledgedPurchases(): Result<List<InAppPurchaseProductModel>> {
        // Runs on the IO dispatcher and connects on demand; startConnectionAsync suspends until
        // setup reports success or failure.
        return withContext(Dispatchers.IO) {
            if (!billingClient.isReady) {
                val conn = startConnectionAsync()
                if (!conn) {
                    return@withContext Result.failure(Throwable("BillingClient not started"))
                }
            }

            // we only query subs for Emerald
            val result = queryPurchasesAsync()
            val billingResult = result.billingResult
            val purchases = result.purchasesList
            Timber.i("queryNonAcknowledgedPurchases -> ${billingResult.responseCode}: ${billingResult.debugMessage}")

            // Only an OK response yields success, and acknowledged purchases are filtered out;
            // with two purchases, one acknowledged, the list holds one model, and an empty list is
            // still a success.
            return@withContext if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Result.success(
                    purchases
                        .filter { it.isAcknowledged.not() }
                        .map { InAppPurchaseProductModel.fromPurchase(it) }
                )
            } else {
                Result.failure(
                    Throwable("Error while retrieving purchases with code ${result.billingResult.responseCode} and message ${result.billingResult.debugMessage}")
                )
            }
        }
    }

    override suspend fun querySubscriptionsDetails(): Result<List<InAppPurchaseProductModel>> {
        return withContext(Dispatchers.IO) {
            if (!billingClient.isReady) {
                val conn = startConnectionAsync()
                if (!conn) {
                    return@withContext Result.failure(Throwable("BillingClient not started"))
                }
            }

            // Both feature checks end the connection on failure, which also clears the cache, so
            // the next query starts from a fresh client.
            val subscriptionsSupport =
                billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            if (subscriptionsSupport.responseCode != BillingClient.BillingResponseCode.OK) {
                endConnection()
                return@withContext Result.failure(Throwable("Subscriptions are not supported. Please update your Google Play Store."))
            }

            val featureSupport =
                billingClient.isFeatureSupported("fff")
            // Only OK continues; FEATURE_NOT_SUPPORTED and every other code return a failure, each
            // with its own message.
            when (featureSupport.responseCode) {
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                    endConnection()
                    return@withContext Result.failure(Throwable("Subscriptions are not supported. Please update your Google Play Store."))
                }

                BillingClient.BillingResponseCode.OK -> {
                }

                else -> {
                    endConnection()
                    return@withContext Result.failure(Throwable("Error while retrieving subscriptions details with code ${featureSupport.responseCode} and message ${featureSupport.debugMessage}"))
                }
            }

            // May return cached details without querying Play again.
            return@withContext queryProductDetails()
        }
    }

    override fun endConnection() {
        // The client's endConnection is called only when it is ready, but the client reference and
        // cache are reset either way.
        if (billingClient.isReady) {
            Timber.i("BillingClient: Closing connection. It can only be used once.")
            billingClient.endConnection()
        }
        _billingClient = null
        // After this, launchBillingFlow returns false until details are queried again.
        subsDetailsMap?.clear()
        subsDetailsMap = null
    }

    /**
     * Callback from BillingClient with subscription updates
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchasesList: MutableList<Purchase>?
    ) {
        // Maps each response code to one listener callback; for OK a null purchase list stays null
        // rather than becoming empty.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchaseListener?.onSubscriptionPurchaseUpdated(purchasesList?.map { InAppPurchaseProductModel.fromPurchase(it) })
            }

            // signals if the API is unavailable at this moment. If the user received feedback from Google Play during the process, it’s very likely the user is aware of what went wrong.
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Timber.e("onPurchasesUpdated: BILLING_UNAVAILABLE error returned, it’s very likely the user received feedback from Google Play during the process and might be aware of what went wrong.")
                purchaseListener?.onSubscriptionError(Throwable("Something went wrong. Please, try again."))
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                purchaseListener?.onSubscriptionCancelledByUser()
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.i("onPurchasesUpdated: The user's already subscribed to emerald")
                purchaseListener?.onSubscriptionError(
                    Throwable("You're already subscribed to this. Please, verify your Google Play settings.")
                )
            }

            else -> {
                Timber.e("onPurchasesUpdated: Unspecified error occurred with code ${billingResult.responseCode} and message ${billingResult.debugMessage}.")
                purchaseListener?.onSubscriptionError(
                    Throwable("Unexpected error. Please, verify your Google Play settings.")
                )
            }
        }.exhaustive
    }

    private suspend fun queryPurchasesAsync(): PurchasesResult {
        // Only the SUBS product type is queried, so one-time purchases are not returned here.
        return withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
    }

    /**
     * Turns the startConnection callback into a suspend Boolean: true on an OK setup, false on any
     * other code, and on disconnect the result of retryBillingServiceConnection. Cancelling the
     * waiting coroutine calls endConnection, resetting client and cache.
     */
    private suspend fun startConnectionAsync(): Boolean =
        suspendCancellableCoroutine { cancellable ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        cancellable.resume(true)
                    } else {
                        Timber.e("Having trouble to start BillingClient with code ${billingResult.responseCode} and message ${billingResult.debugMessage}")
                        cancellable.resume(false)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Timber.e("Having trouble to start BillingClient.")
                    // The retry runs synchronously inside the disconnect callback, and its result
                    // resumes the waiting coroutine.
                    cancellable.resume(retryBillingServiceConnection())
                }
            })
            cancellable.invokeOnCancellation { endConnection() }
        }

    // wait until billing client is connected. Try to reconnect a couple of times.
    private fun retryBillingServiceConnection(): Boolean {
        // tries grows only when startConnection throws, and the loop ends after the third throw
        // (tries reaches 4) or once the callback sets isConnectionEstablished; the flag is written
        // from the callback and read by the loop condition.
        var tries = 1
        var isConnectionEstablished = false
        do {
            try {
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            isConnectionEstablished = true
                            Timber.d("Billing connection retry succeeded.")
                        } else {
                            Timber.e("Billing connection retry failed: ${billingResult.debugMessage}")
                        }
                    }

                    // Disconnects during a retry are ignored; only setup results change the flag.
                    override fun onBillingServiceDisconnected() {}
                })
            } catch (ex: Exception) {
                Timber.e(ex, "Error while retrying to connect to BillingClient.")
                tries++
            }
        } while (tries <= 3 && !isConnectionEstablished)

        return isConnectionEstablished
    }

    /**
     * Retrieves details for all products.
     * Returns the cached details if they were already retrieved.
     */
    private suspend fun queryProductDetails(): Result<List<InAppPurchaseProductModel>> {
        // A cache hit returns right away, casting each stored value back to ProductDetails; an
        // empty but non-null map yields an empty success.
        subsDetailsMap?.let {
            return Result.success(it.values.map { InAppPurchaseProductModel.fromProductDetail(it as ProductDetails) })
        }

        // we only query subs for Emerald
        val products = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("emerald")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

        // The suspend extension returns a result whose billingResult and productDetailsList are
        // destructured here.
        val (billingResult, productDetailsList) = billingClient.queryProductDetails(
            queryProductDetailsParams
        )
        val productDetailsResult: Result<List<InAppPurchaseProductModel>> =
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // An OK response with a null or empty list is still treated as a failure.
                if (!productDetailsList.isNullOrEmpty()) {
                    Timber.i("Product details successfully retrieved: ${billingResult.responseCode} ${billingResult.debugMessage}")
                    val productsList =
                        mutableListOf<InAppPurchaseProductModel>()
                    val productDetailsMap = hashMapOf<String, Any>()
                    productDetailsList.forEach {
                        val productModel = InAppPurchaseProductModel.fromProductDetail(it)
                        // Keyed by the model's productId; if two details shared an id, the map
                        // would keep the later one while the returned list keeps both.
                        productDetailsMap[productModel.productId] = it
                        productsList.add(productModel)
                    }
                    // The cache is set only on success, so a failed query is retried on the next
                    // call.
                    subsDetailsMap = productDetailsMap
                    Result.success(productsList)
                } else {
                    val ex = Throwable("onProductDetailsResponse: Expected ${products.size}, Found none ProductDetails. Check to see if the Product you requested are correctly published in the Google Play Console.")
                    Timber.e(ex)
                    Result.failure(ex)
                }
            } else {
                Timber.e("Product details query returned error: ${billingResult.responseCode} ${billingResult.debugMessage}")
                Result.failure(Throwable("Error while retrieving product details: code ${billingResult.responseCode} and message ${billingResult.debugMessage}"))
            }
        // Returns the success or failure built above; exhaustive adds no work here.
        return productDetailsResult.exhaustive
    }
}
