/*
 * Grid cell for the sort placeholder on a tag screen. bind ignores other content types, clears the
 * sort text's compound drawables and applies the tag filter background.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.databinding.ItemTagGridSortBinding
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagSortPlaceholderContent

internal class TagSortPlaceholderViewHolder(@Suppress("MemberVisibilityCanBePrivate") val bindings: ItemTagGridSortBinding) : BaseGridViewHolder<TagContent>(bindings.root) {

    override fun bind(content: TagContent) {
        super.bind(content)

        // Nothing to bind if content is not for this view type
        if (content !is TagSortPlaceholderContent) {
            return
        }

        // With resource ids, 0 means none, so this removes the start, top, end and bottom
        // drawables.
        bindings.sortTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        // Reapplied on every bind, so a reused holder always ends with this background.
        bindings.sortTextView.background = ContextCompat.getDrawable(itemView.context, R.drawable.tag_filter_background)
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): TagSortPlaceholderViewHolder {
            // Not attached to the parent; RecyclerView adds the view itself.
            val bindings = ItemTagGridSortBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TagSortPlaceholderViewHolder(bindings)
        }
    }
}
