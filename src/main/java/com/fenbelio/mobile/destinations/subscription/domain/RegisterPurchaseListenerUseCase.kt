/*
 * Declares a contract that accepts an InAppPurchaseListener and returns nothing.
 */
package com.fenbelio.mobile.destinations.subscription.domain

import com.fenbelio.mobile.engine.iap.InAppPurchaseListener

interface RegisterPurchaseListenerUseCase {
    fun execute(listener: InAppPurchaseListener)
}
