/*
 * Yields the ViewModelStore of a lazily resolved store owner.
 */
package com.fenbelio.mobile.destinations.profile.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

/**
 * equivalent:
 *   val owner = ownerDelegate.value
 *   owner.viewModelStore
 */
internal class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * The owner is resolved only on the first call, and later calls reuse that same Lazy value.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
