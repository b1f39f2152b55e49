/*
 * Supplies a grid view holder for card content that has no dedicated layout. It inflates the
 * unknown-item layout and leaves it unbound, so such cards still fill a cell but show no data.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostContentUnknownBinding
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid.CardContent

@StabilityInferred(parameters = 8)
class UnknownItemViewHolder(
    itemView: View,
    val bindings: ItemPostContentUnknownBinding
) : BaseViewHolder<CardContent>(itemView) {

    companion object {
        fun buildViewHolder(parent: ViewGroup): UnknownItemViewHolder {
            // Inflates with attachToRoot false because the list attaches the view itself. The
            // parent is still passed so layout params from the XML resolve against it.
            val binding = ItemPostContentUnknownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return UnknownItemViewHolder(binding.root, binding)
        }
    }

    // Unknown content types render nothing
    override fun bind(viewModel: CardContent) {

    }
}
