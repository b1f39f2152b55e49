/*
 * Holds a headliner ad cell in the spaces grid and passes the ad's close event to the back-stack
 * scoped SpacesViewModel. The dismiss listener is registered once in init, so it stays attached
 * across every bind, which is left to BaseGridViewHolder.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemHeadlinerAdBinding
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.SnacksContent
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.engine.ads.gam.views.HeadlinerAdView

import org.koin.core.component.KoinComponent

class SnackbarHeadlinerViewHolder(
    bindings: ItemHeadlinerAdBinding
) : BaseGridViewHolder<SnacksContent>(bindings.root), KoinComponent {

    /**
     * Obtained through the BackStackScopeViewModel delegate rather than passed into the
     * constructor.
     */
    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)

    init {
        bindings.headliner.setDismissListener(object : HeadlinerAdView.Listener {
            override fun onAdClosed() {
                // Closing the ad only asks the view model to dismiss the headliner; this holder
                // does not remove or hide its own view.
                spacesViewModel.dismissHeadlinerAd()
            }
        })
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): SnackbarHeadlinerViewHolder {
            return ItemHeadlinerAdBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                return SnackbarHeadlinerViewHolder(it)
            }
        }
    }
}
