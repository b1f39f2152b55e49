/*
 * Fallback grid holder that inflates the unknown-item layout and adds no binding logic, so bind
 * behaves as in BaseGridViewHolder.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.databinding.ItemContentControlsUnknownBinding
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent

/**
 * Displays when there is an unknown item view holder type
 */
class UnknownItemViewHolder(
    itemView: View,
    val bindings: ItemContentControlsUnknownBinding
) : BaseGridViewHolder<TagContent>(itemView) {

    companion object {
        fun buildViewHolder(parent: ViewGroup): UnknownItemViewHolder {
            val bindings = ItemContentControlsUnknownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The binding's root is passed as itemView, so the holder and its bindings share one
            // inflated layout.
            return UnknownItemViewHolder(bindings.root, bindings)
        }
    }
}
