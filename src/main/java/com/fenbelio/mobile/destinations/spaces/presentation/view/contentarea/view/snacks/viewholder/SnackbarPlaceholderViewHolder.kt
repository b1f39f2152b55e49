/*
 * Shows the plain snack placeholder layout with no data of its own, binding through
 * BaseGridViewHolder. It is open so that SnackbarLoadPagePlaceholderViewHolder can reuse the same
 * layout and add page loading.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.databinding.ItemSnackbarPlaceholderBinding
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.SnacksContent

open class SnackbarPlaceholderViewHolder(
    bindings: ItemSnackbarPlaceholderBinding
) : BaseGridViewHolder<SnacksContent>(bindings.root) {
    companion object {
        fun buildViewHolder(parent: ViewGroup): SnackbarPlaceholderViewHolder {
            // Inflates without attaching to parent, leaving attachment to the caller.
            return ItemSnackbarPlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                return SnackbarPlaceholderViewHolder(it)
            }
        }
    }
}
