/*
 * Holds an inflated placeholder layout for grid slots with no content yet; buildViewHolder
 * inflates it without attaching it to the parent, and bind does nothing, so any model, null
 * included, leaves the view unchanged.
 */
package com.fenbelio.mobile.common.ui.view.gridadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemTagGridPostPlaceholderBinding

/**
 * Pretty basic VH for the placeholder items
 *
 * Implementation supports binding view model = null
 */
class GridPlaceholderViewHolder(
    val binding: ItemTagGridPostPlaceholderBinding
) : BaseViewHolder<Any>(binding.root) {

    companion object {
        fun buildViewHolder(parent: ViewGroup): GridPlaceholderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemTagGridPostPlaceholderBinding.inflate(inflater, parent, false)

            return GridPlaceholderViewHolder(binding)
        }
    }

    override fun bind(viewModel: Any?) { }

}
