/*
 * Adapts a store-owner supplier into a producer that calls the supplier again on every invocation.
 */
package com.fenbelio.mobile.destinations.profile.presentation

import androidx.lifecycle.ViewModelStoreOwner

/**
 * equivalent:
 *   val owner = ownerProducer()
 */
internal class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
