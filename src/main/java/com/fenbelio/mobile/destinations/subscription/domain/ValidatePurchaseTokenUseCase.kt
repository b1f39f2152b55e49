/*
 * Declares a suspending contract that takes a purchase token and a product id and yields
 * Result<Boolean>.
 */
package com.fenbelio.mobile.destinations.subscription.domain

interface ValidatePurchaseTokenUseCase {
    suspend fun execute(
        purchaseToken: String,
        productId: String
    ): Result<Boolean>
}
