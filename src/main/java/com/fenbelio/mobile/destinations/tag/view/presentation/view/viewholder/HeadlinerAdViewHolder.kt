/*
 * Wraps the inflated headliner ad layout in a grid cell whose only behaviour is to forward the ad
 * view's close event to SpacesViewModel, so the dismissal is handled in that view model and not in
 * the view. The view model comes from the back-stack-scoped delegate. The holder has no bind
 * override, so the TagContent it is bound with never changes the ad view.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemHeadlinerAdBinding
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.engine.ads.gam.views.HeadlinerAdView

import org.koin.core.component.KoinComponent

/**
 * ViewHolder for a GAM headliner ad placement.
 */
internal class HeadlinerAdViewHolder(
    val bindings: ItemHeadlinerAdBinding,
) : BaseGridViewHolder<TagContent>(bindings.root), KoinComponent {

    /**
     * The delegate is reached only when onAdClosed reads this property, not while the holder is
     * being built.
     */
    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)

    init {
        // The listener is registered once per holder in init, so it stays in place across every
        // later rebind of a recycled holder.
        bindings.headliner.setDismissListener(object : HeadlinerAdView.Listener {
            override fun onAdClosed() {
                spacesViewModel.dismissHeadlinerAd()
            }
        })
    }

    companion object {
        /**
         * Inflates with attachToParent set to false because the grid attaches the item view
         * itself. The parent still supplies the layout params.
         */
        fun buildViewHolder(parent: ViewGroup): HeadlinerAdViewHolder {
            val binding = ItemHeadlinerAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HeadlinerAdViewHolder(binding)
        }
    }
}
