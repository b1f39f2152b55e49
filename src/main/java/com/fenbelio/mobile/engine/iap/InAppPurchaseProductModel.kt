package com.fenbelio.mobile.engine.iap

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.fenbelio.mobile.common.kotlin.getSafely

/**
 * Data model which is used to pass product details throughout the app
 * This data class should be used instead of passing [ProductDetails] or [Purchase] object
 */
data class InAppPurchaseProductModel(
  val productId: String,
  val price: String? = null,
  val subscriptionPeriod: String? = null,
  val purchaseToken: String? = null
) {
  companion object {
    /**
     * Builds a model from the monthly base plan offer and its recurring pricing phase.
     */
    fun fromProductDetail(productDetails: ProductDetails): InAppPurchaseProductModel {

      // Only the offer with base plan "p1m" is used; with no match, every field below falls back
      // or stays null.
      val selectedOfferDetails = productDetails.subscriptionOfferDetails?.firstOrNull {
        it.basePlanId == "p1m"
      }

      // Only the infinitely recurring phase supplies price and period, so a phase with a limited
      // number of cycles is skipped.
      val recurringPricingPhase = selectedOfferDetails?.pricingPhases?.pricingPhaseList?.firstOrNull {
        it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING
      }

      // productId holds the offer token when a matching offer exists, otherwise the plain product
      // id.
      return InAppPurchaseProductModel(
        productId = selectedOfferDetails?.offerToken ?: productDetails.productId,
        price = recurringPricingPhase?.formattedPrice,
        subscriptionPeriod = recurringPricingPhase?.billingPeriod,
      )
    }

    /**
     * Builds a model from the first product and the token of a purchase.
     */
    fun fromPurchase(purchase: Purchase): InAppPurchaseProductModel {
      // If getSafely yields null, productId becomes an empty string rather than null.
      return InAppPurchaseProductModel(
        productId = purchase.products.getSafely(0).orEmpty(),
        purchaseToken = purchase.purchaseToken,
      )
    }
  }
}
