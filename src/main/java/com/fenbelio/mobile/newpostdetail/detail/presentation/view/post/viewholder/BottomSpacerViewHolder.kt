/*
 * Provides a spacer row for post content whose only bound state is its background, taken from a
 * BottomOfPostSpacer item. It inflates the same layout as the large spacer but keeps the inflated
 * height.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemGalleryDetail2SpacerBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.BottomOfPostSpacer
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent

class BottomSpacerViewHolder(itemView: View) : BaseViewHolder<PostContent>(itemView) {

    override fun bind(content: PostContent?) {
        // Any other PostContent type is ignored, so the row keeps whatever background an earlier
        // bind gave it.
        if (content is BottomOfPostSpacer) {
            itemView.setBackgroundResource(content.backgroundColor)
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): BottomSpacerViewHolder {
            val itemViewBinding = ItemGalleryDetail2SpacerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BottomSpacerViewHolder(itemViewBinding.root)
        }
    }
}
