/*
 * Shows a section heading in the tag suggestion list, taking its text from a TagSuggestionHeader
 * and marking the row not selectable.
 */
package com.fenbelio.mobile.creation.tags

import android.view.View
import android.widget.TextView

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagSuggestionHeader
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagsSuggestionContent

internal class HeaderViewHolder(itemView: View) : BaseViewHolder<TagsSuggestionContent>(itemView) {

    var textView: TextView = itemView.findViewById<View>(R.id.text) as TextView

    init {
        // TagItemViewHolder sets this same view tag to true, which tells header rows apart from
        // tag rows.
        itemView.setTag(R.id.is_selectable_tag, false)
    }

    override fun bind(item: TagsSuggestionContent) {
        // Other content clears the text, so a recycled view keeps no heading from an earlier bind.
        val text = if (item is TagSuggestionHeader) item.header else ""
        textView.text = text
    }
}
