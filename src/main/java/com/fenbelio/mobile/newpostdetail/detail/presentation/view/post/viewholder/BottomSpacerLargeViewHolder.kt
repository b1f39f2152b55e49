/*
 * Builds a list row that is only empty vertical space below a post, with its height set once from
 * the parent's height when the row is created; bind does nothing, so the row never changes after
 * creation.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemGalleryDetail2SpacerBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import kotlin.math.roundToInt

class BottomSpacerLargeViewHolder(itemView: View) : BaseViewHolder<PostContent>(itemView) {

    override fun bind(content: PostContent?) {
        // no-op
    }

    companion object {
        // Fraction of the parent's height used as the spacer's height
        private const val EXTRA_SCREEN_PERCENT = 0.6

        fun buildViewHolder(parent: ViewGroup): BottomSpacerLargeViewHolder {
            val itemViewBinding = ItemGalleryDetail2SpacerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            val layoutParams = itemViewBinding.root.layoutParams
            // The height is worked out only here, not on bind, so a parent 2000 px tall gives a
            // 1200 px spacer; if the parent has not been laid out yet (height 0), the spacer is 0
            // px.
            layoutParams.height = (parent.height * EXTRA_SCREEN_PERCENT).roundToInt()
            itemViewBinding.root.layoutParams = layoutParams

            return BottomSpacerLargeViewHolder(itemViewBinding.root)
        }
    }
}
