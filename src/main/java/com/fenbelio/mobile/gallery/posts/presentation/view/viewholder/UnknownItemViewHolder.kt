package com.fenbelio.mobile.gallery.posts.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.databinding.ItemContentControlsUnknownBinding
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent

/**
 * This class exists just as a placeholder view holder for any unknown view types
 * in the gallery grid.
 *
 * Just like any other ViewHolder, [bindings] holds the inflated view that is passed
 * to the super constructor ([BaseGridViewHolder]).
 */
class UnknownItemViewHolder(
    itemView: View,
    val bindings: ItemContentControlsUnknownBinding
) : BaseGridViewHolder<GalleryGridContent>(itemView) {

    companion object {
        fun buildViewHolder(parent: ViewGroup): UnknownItemViewHolder {
            // Not attached to the parent here, because RecyclerView attaches holder views itself.
            val binding = ItemContentControlsUnknownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The binding's root is the itemView, so both fields always refer to the same view.
            return UnknownItemViewHolder(binding.root, binding)
        }
    }
}
