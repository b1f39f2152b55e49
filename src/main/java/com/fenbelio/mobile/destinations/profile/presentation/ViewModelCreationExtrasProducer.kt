package com.fenbelio.mobile.destinations.profile.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

/**
 * equivalent:
 *
 * {
 *   // grab any creation extras from viewModelFactory arg
 *   if (extrasProducer != null) {
 *     val creationExtras = extrasProducer.invoke()
 *     if (creationExtras != null) {
 *       return creationExtras
 *     }
 *   }
 *
 *   // fallback to getting creation extras from vmStoreOwner
 *   val owner = ownerDelegate.value
 *   return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
 * }
 */
internal class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * When extrasProducer is given, its result is used and the lazy owner is not resolved here.
     * Otherwise the owner's default extras apply, and an owner without a default factory yields
     * CreationExtras.Empty, never null.
     */
    override fun invoke(): CreationExtras =
        // grab any creation extras from viewModelFactory arg
        extrasProducer?.invoke() ?:
            // fallback to getting creation extras from vmStoreOwner
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras ?:
                // fallback to CreationExtras.Empty
                CreationExtras.Empty
}
