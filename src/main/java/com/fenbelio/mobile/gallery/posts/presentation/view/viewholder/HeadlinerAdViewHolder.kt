/*
 * Holds the headliner ad row in the gallery grid and passes the ad's close event to the spaces
 * view model. It binds no content itself. Its only wiring is the dismiss listener, set once at
 * construction, so every reuse of the holder keeps that same listener.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemHeadlinerAdBinding
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.engine.ads.gam.views.HeadlinerAdView
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import org.koin.core.component.KoinComponent

class HeadlinerAdViewHolder(
    bindings: ItemHeadlinerAdBinding
) : BaseGridViewHolder<GalleryGridContent>(bindings.root), KoinComponent {
    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    init {
        // Closing the ad only calls dismissHeadlinerAd. Any removal of the row has to come from
        // that view model's state, not from this holder.
        bindings.headliner.setDismissListener(object : HeadlinerAdView.Listener {
            override fun onAdClosed() {
                spacesViewModel.dismissHeadlinerAd()
            }
        })
    }
    companion object {
        /**
         * The layout id that ItemHeadlinerAdBinding inflates, exposed so callers can refer to this
         * row's layout.
         */
        const val ID_LAYOUT: Int = R.layout.item_headliner_ad

        fun buildViewHolder(parent: ViewGroup): HeadlinerAdViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return HeadlinerAdViewHolder(
                bindings = ItemHeadlinerAdBinding.inflate(inflater, parent, false)
            )
        }
    }
}
