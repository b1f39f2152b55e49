/*
 * Builds and holds a placeholder row from ItemPostContentUnknownBinding. buildViewHolder inflates
 * the layout without attaching it, and the holder keeps the binding next to its root view.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostContentUnknownBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent

/**
 * ViewHolder to handle positions that have unknown/invalid
 * object types associated to the data at that position.
 */

class UnknownItemViewHolder(itemView: View, val bindings: ItemPostContentUnknownBinding):
    BaseViewHolder<PostContent>(itemView) {

    /**
     * Nothing is bound, so the row shows only what the inflated layout contains, whatever the
     * content is.
     */
    override fun bind(viewModel: PostContent?) {
        //noop
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): UnknownItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val bindings = ItemPostContentUnknownBinding.inflate(inflater, parent, false)
            return UnknownItemViewHolder(bindings.root, bindings)
        }

    }
}
