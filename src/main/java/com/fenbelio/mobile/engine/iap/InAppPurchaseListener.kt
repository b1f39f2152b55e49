package com.fenbelio.mobile.engine.iap

/**
 * Provides listener for subscription related purchase/cancel event
 */
interface InAppPurchaseListener {
  /**
   * Method called when subscription is purchased successfully.
   */
  fun onSubscriptionPurchaseUpdated(purchaseList: List<InAppPurchaseProductModel>?)

  /**
   * Method called when subscription cancelled by user
   */
  fun onSubscriptionCancelledByUser()

  /**
   * Method called when error happens during subscription process.
   */
  fun onSubscriptionError(error: Throwable)
}
