package com.fenbelio.mobile.engine.iap

import android.app.Activity

/**
 * Defines the interface for in-app-purchase functionalities
 */
interface InAppPurchaseApi {
  /**
   * Register listener for purchase update [InAppPurchaseListener.onSubscriptionPurchaseUpdated]
   */
  fun registerPurchaseUpdateListener(listener: InAppPurchaseListener)

  /**
   * Provide the Deeplink for the subscription page (Emerald).
   */
  fun getDeeplinkForEmeraldSubscriptionPage(): String

  /**
   * Launch billing flow for google play
   * @return true if play process launched successfully otherwise false
   */
  fun launchBillingFlow(activity: Activity, subscriptionId: String): Boolean

  /**
   * End connection to google play. Should be called when app exit
   */
  fun endConnection()

  /**
   * Returns the list of all non acknowledged purchases
   */
  suspend fun queryNonAcknowledgedPurchases(): Result<List<InAppPurchaseProductModel>>

  /**
   * Returns subscriptions details reflecting user's active subscriptions
   */
  suspend fun querySubscriptionsDetails(): Result<List<InAppPurchaseProductModel>>
}
