/*
 * Hands the given listener unchanged to the repository's registerPurchaseListener.
 */
package com.fenbelio.mobile.destinations.subscription.domain

import com.fenbelio.mobile.destinations.subscription.data.repo.InAppPurchaseRepository
import com.fenbelio.mobile.engine.iap.InAppPurchaseListener

class RegisterPurchaseListenerUseCaseImpl(private val repo: InAppPurchaseRepository) :
    RegisterPurchaseListenerUseCase {
    /**
     * The repository decides whether repeated calls replace or add listeners; this method does
     * not.
     */
    override fun execute(listener: InAppPurchaseListener) =
        repo.registerPurchaseListener(listener)
}
