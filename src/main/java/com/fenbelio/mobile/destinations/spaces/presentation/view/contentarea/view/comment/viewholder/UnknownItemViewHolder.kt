/*
 * Supplies the placeholder row for comment content whose type has no dedicated holder: it inflates
 * the unknown-item layout and binds nothing, so the row looks the same whatever content it
 * receives.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.comment.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostContentUnknownBinding
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment.CardCommentContent

class UnknownItemViewHolder(
    itemView: View,
    val bindings: ItemPostContentUnknownBinding
) : BaseViewHolder<CardCommentContent>(itemView) {

    /**
     * Binding does nothing, and it accepts null or any content type without checking.
     */
    override fun bind(viewModel: CardCommentContent?) {
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): UnknownItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val bindings = ItemPostContentUnknownBinding.inflate(inflater, parent, false)
            return UnknownItemViewHolder(bindings.root, bindings)
        }
    }
}
