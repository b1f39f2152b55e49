/*
 * Binds the title row of the reorder list, showing the given title or a default header string when
 * the title is empty.
 */
package com.fenbelio.mobile.destinations.reordermedia.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemReorderMediaTitleHeaderBinding
import com.fenbelio.mobile.destinations.reordermedia.presentation.view.ReorderMediaContent
import com.fenbelio.mobile.destinations.reordermedia.presentation.view.TitleHeader

class TitleHeaderViewHolder(
    val binding: ItemReorderMediaTitleHeaderBinding
) : BaseViewHolder<ReorderMediaContent>(binding.root) {

    override fun bind(content: ReorderMediaContent) {
        // Non-title content leaves the view as it is.
        if (content !is TitleHeader) return

        with(binding) {
            val title = if (content.title.isNotEmpty()) {
                content.title
            } else {
                root.resources.getString(R.string.default_header)
            }
            this.titleTextView.text = title
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): TitleHeaderViewHolder {
            // attachToParent is false because the RecyclerView attaches the row itself; the parent
            // is passed so the row's layout params are resolved against it.
            val binding = ItemReorderMediaTitleHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return TitleHeaderViewHolder(binding)
        }
    }
}
