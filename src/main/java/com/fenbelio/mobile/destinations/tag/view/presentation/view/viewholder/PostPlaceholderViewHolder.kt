/*
 * Supplies an empty post-placeholder cell in the tag grid. The inflated layout is shown as it is,
 * and because there is no bind override, any TagContent bound to it leaves the view unchanged.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.databinding.ItemTagGridPostPlaceholderBinding
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent

import org.koin.core.component.KoinComponent

internal class PostPlaceholderViewHolder(
    bindings: ItemTagGridPostPlaceholderBinding,
) : BaseGridViewHolder<TagContent>(bindings.root), KoinComponent {

    companion object {
        /**
         * Inflates without attaching to the parent. The parent is used only to give the item its
         * layout params.
         */
        fun buildViewHolder(
            parent: ViewGroup,
        ): PostPlaceholderViewHolder {
            val binding = ItemTagGridPostPlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PostPlaceholderViewHolder(binding)
        }
    }
}
