/*
 * Shows a placeholder cell that, when bound, asks the SnacksViewModel to load the next page of
 * snacks. bind acts only on LoadPageSnackbarPlaceholderContent and remembers the last instance it
 * handled, so each distinct placeholder object sends one request per holder.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemSnackbarPlaceholderBinding
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.LoadPageSnackbarPlaceholderContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.SnacksContent
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SnacksViewModel

import org.koin.core.component.KoinComponent

class SnackbarLoadPagePlaceholderViewHolder(
    bindings: ItemSnackbarPlaceholderBinding
) : SnackbarPlaceholderViewHolder(bindings), KoinComponent {

    private val snacksViewModel: SnacksViewModel by BackStackScopeViewModel(SnacksViewModel::class)
    private var boundItem: LoadPageSnackbarPlaceholderContent? = null

    override fun bind(content: SnacksContent) {
        super.bind(content)

        if (content !is LoadPageSnackbarPlaceholderContent) {
            // Other content types show the plain placeholder and leave boundItem as it was.
            return
        }

        // Don't dispatch another load page request when the same item is bound again.
        if (boundItem != null && boundItem === content) {
            return
        }
        boundItem = content

        // The check above compares by identity: binding object A again does nothing, while binding
        // a different object B, even with the same nextPageUrl, sends another request with B's
        // URL.
        snacksViewModel.onNewPageLoadTriggered(nextPageUrl = boundItem?.nextPageUrl)
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): SnackbarLoadPagePlaceholderViewHolder {
            return ItemSnackbarPlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                return SnackbarLoadPagePlaceholderViewHolder(it)
            }
        }
    }
}
