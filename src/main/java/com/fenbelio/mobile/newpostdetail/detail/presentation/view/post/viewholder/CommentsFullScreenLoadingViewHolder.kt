/*
 * Shows a large loading layout in the comments list. It keeps no state and bind does nothing, so
 * any content, null included, leaves only the inflated layout on screen.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostCommentsLoadingLargeBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent

/**
 * Full-screen loading indicator for comments.
 */
class CommentsFullScreenLoadingViewHolder(
    itemView: View,
    val bindings: ItemPostCommentsLoadingLargeBinding
) : BaseViewHolder<PostContent>(itemView) {
    override fun bind(content: PostContent?) {
    }

    companion object {
        /**
         * The layout is inflated without attaching to parent, since the RecyclerView adds the item
         * view itself.
         */
        fun buildViewHolder(parent: ViewGroup): CommentsFullScreenLoadingViewHolder = ItemPostCommentsLoadingLargeBinding
            .inflate(LayoutInflater.from(parent.context), parent, false).let {
                CommentsFullScreenLoadingViewHolder(it.root, it)
            }
    }
}
