/*
 * Supplies the ViewModelProvider.Factory used for view-model lookup, preferring the store owner's
 * default factory and otherwise falling back to the fragment's own default factory.
 */
package com.fenbelio.mobile.destinations.profile.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

/**
 * equivalent :
 *
 * {
 *   //  fallback to getting factory from your vmStoreOwner
 *   val owner = ownerDelegate.value
 *   return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
 *     ?: thisViewModels.defaultViewModelProviderFactory
 * }
 */
internal class ViewModelFactoryProducer(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * Reading ownerDelegate.value forces the lazy owner on first call; if that owner does not
     * implement HasDefaultViewModelProviderFactory, the safe cast gives null and the fragment's
     * factory is returned instead.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
}
