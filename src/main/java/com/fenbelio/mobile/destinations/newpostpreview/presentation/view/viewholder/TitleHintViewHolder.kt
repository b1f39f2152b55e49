/*
 * Shows a fixed title hint row whose content comes entirely from the inflated layout. bind does
 * nothing, so any content, including null, leaves the view unchanged.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostPreviewTitleHintBinding
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent

class TitleHintViewHolder(val binding: ItemPostPreviewTitleHintBinding) :
    BaseViewHolder<PostPreviewContent>(binding.root) {

    override fun bind(viewModel: PostPreviewContent?) { /* no-op */ }

    companion object {
        /**
         * The view is inflated without attaching to the parent; the RecyclerView adds it itself.
         */
        fun buildViewHolder(parent: ViewGroup): TitleHintViewHolder {
            val binding = ItemPostPreviewTitleHintBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TitleHintViewHolder(binding)
        }
    }
}
