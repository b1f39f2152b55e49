/*
 * Holds a subscription's product ID, price, period and purchase token, taken from an in-app
 * purchase product model.
 */
package com.fenbelio.mobile.destinations.subscription.data.model

import com.fenbelio.mobile.engine.iap.InAppPurchaseProductModel

data class SubscriptionModel(val productId: String,
                             val price: String?, val subscriptionPeriod: String?,
                             val purchaseToken: String?) {

    companion object {
        /**
         * Maps each field one-to-one without conversion, so price and period keep the product
         * model's formats.
         */
        fun fromProductModel(subDetails: InAppPurchaseProductModel): SubscriptionModel =
            SubscriptionModel(
                productId = subDetails.productId,
                price = subDetails.price,
                subscriptionPeriod = subDetails.subscriptionPeriod,
                purchaseToken = subDetails.purchaseToken
            )
    }
}
