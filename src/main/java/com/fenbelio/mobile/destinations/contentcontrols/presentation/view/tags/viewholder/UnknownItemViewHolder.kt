/*
 * Placeholder holder that the muted-tags adapter builds for any entry type without a dedicated
 * row. It inflates its own item layout and ignores whatever is bound, null included, so an
 * unexpected type gets this row instead of throwing like the other holders do.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemContentControlsUnknownBinding
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content.MutedTagContent

class UnknownItemViewHolder(itemView: View, val bindings: ItemContentControlsUnknownBinding) :
    BaseViewHolder<MutedTagContent>(itemView) {

    override fun bind(viewModel: MutedTagContent?) {
        // nothing to do
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): UnknownItemViewHolder {
            ItemContentControlsUnknownBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                return UnknownItemViewHolder(
                    it.root,
                    it
                )
            }
        }
    }
}
