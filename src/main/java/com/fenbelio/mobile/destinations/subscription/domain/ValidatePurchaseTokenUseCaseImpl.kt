/*
 * Forwards the token and product id, in that order, to the repository's validatePurchaseToken.
 */
package com.fenbelio.mobile.destinations.subscription.domain

import com.fenbelio.mobile.destinations.subscription.data.repo.InAppPurchaseRepository

class ValidatePurchaseTokenUseCaseImpl(private val repo: InAppPurchaseRepository) :
    ValidatePurchaseTokenUseCase {
    /**
     * The Result is returned without unwrapping, so a failure differs from a false value.
     */
    override suspend fun execute(purchaseToken: String, productId: String): Result<Boolean> =
        repo.validatePurchaseToken(purchaseToken, productId)
}
