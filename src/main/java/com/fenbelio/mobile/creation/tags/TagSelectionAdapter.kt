/*
 * Supplies the tag suggestion list with two kinds of rows: section headers and tag rows.
 * getItemViewType turns each item's type into an adapter type id, and onCreateViewHolder maps that
 * id back to a type to choose the header or tag layout. setItems replaces the whole list and
 * redraws it, and every tag row shares one NumberFormat.
 */
package com.fenbelio.mobile.creation.tags

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagsSuggestionContent
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagsSuggestionContent.Type.TAG_SUGGESTION
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagsSuggestionContent.Type.TAG_SUGGESTION_HEADER

import java.text.NumberFormat
import java.util.Locale

class TagSelectionAdapter : BaseAdapter<TagsSuggestionContent>() {
    /**
     * The locale is read once, when the adapter is built, so a later locale change doesn't reach
     * this formatter.
     */
    private val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TagsSuggestionContent> {
        val inflater = LayoutInflater.from(parent.context)
        val type = TagsSuggestionContent.getTypeFromAdapterTypeId(viewType)
        return when (type) {
            TAG_SUGGESTION_HEADER -> HeaderViewHolder(inflater.inflate(R.layout.tags_suggestion_header_row, parent, false))
            TAG_SUGGESTION -> TagItemViewHolder(inflater.inflate(R.layout.tag_selection_row, parent, false), numberFormat)
            // any other type falls back to a tag row
            else -> TagItemViewHolder(inflater.inflate(R.layout.tag_selection_row, parent, false), numberFormat)
        }.exhaustive
    }

    override fun getItemViewType(position: Int): Int {
        // When getSafely yields no item, the view type becomes -1.
        return itemList.getSafely(position)?.type?.adapterTypeId ?: -1
    }

    fun setItems(itemList: List<TagsSuggestionContent>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        // The new list isn't diffed against the old one, so every row is rebound.
        notifyDataSetChanged()
    }
}
