/*
 * Reuses the regular tag header layout as a placeholder. When bound with
 * TagInfoPlaceholderContent, the name, description and info text views get fixed pixel sizes from
 * dimension resources and the bg_white_cr8 drawable as their background. Any other content returns
 * early and leaves all three views as they were.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.databinding.ItemTagHeaderBinding
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagInfoPlaceholderContent

internal class TagHeaderPlaceholderViewHolder(
    val bindings: ItemTagHeaderBinding,
) : BaseGridViewHolder<TagContent>(bindings.root) {

    override fun bind(content: TagContent) {
        super.bind(content)

        if (content !is TagInfoPlaceholderContent) {
            return
        }

        // The context is taken from itemView, so resources resolve against the context the item
        // layout was inflated with.
        val context = itemView.context

        // getDimensionPixelSize rounds the dimension to whole pixels, and assigning TextView width
        // or height fixes the view at that exact pixel size, whatever its text is.
        bindings.tagNameTv.width = context.resources.getDimensionPixelSize(R.dimen.tag_placeholder_header_name_width)
        bindings.tagNameTv.height = context.resources.getDimensionPixelSize(R.dimen.tag_placeholder_header_name_height)
        bindings.tagNameTv.background = ContextCompat.getDrawable(context, R.drawable.bg_white_cr8)

        // Description and info only get a height here, so their width stays whatever the layout
        // gives them.
        bindings.tagDescriptionTv.height = context.resources.getDimensionPixelSize(R.dimen.tag_placeholder_header_desc_height)
        bindings.tagDescriptionTv.background = ContextCompat.getDrawable(context, R.drawable.bg_white_cr8)

        bindings.tagInfoTv.height = context.resources.getDimensionPixelSize(R.dimen.tag_placeholder_header_desc_height)
        bindings.tagInfoTv.background = ContextCompat.getDrawable(context, R.drawable.bg_white_cr8)
    }

    companion object {
        /**
         * Inflates the same ItemTagHeaderBinding layout used for real headers, without attaching
         * it. The parent only provides layout params.
         */
        fun buildViewHolder(
            parent: ViewGroup,
        ): TagHeaderPlaceholderViewHolder {
            val binding = ItemTagHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TagHeaderPlaceholderViewHolder(binding)
        }
    }
}
