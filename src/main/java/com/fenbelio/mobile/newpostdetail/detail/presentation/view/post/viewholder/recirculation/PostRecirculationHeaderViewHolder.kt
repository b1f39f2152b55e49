/*
 * Provides the fixed header row of the recirculation section. buildViewHolder inflates the header
 * layout against the parent without attaching it. bind does nothing, so the row shows only what
 * the layout defines, whatever content the adapter passes, null included.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostRecirculationHeaderBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent

class PostRecirculationHeaderViewHolder(
    itemView: View,
    val bindings: ItemPostRecirculationHeaderBinding
) : BaseViewHolder<PostContent>(itemView) {
    companion object {
        fun buildViewHolder(
            parent: ViewGroup
        ) : PostRecirculationHeaderViewHolder {
            val bindings = ItemPostRecirculationHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PostRecirculationHeaderViewHolder(bindings.root, bindings)
        }
    }

    override fun bind(content: PostContent?) { }
}
