/*
 * Placeholder row of the recirculation section that shows a fixed layout with no data. bind
 * ignores its content, which may be null, so the holder accepts any PostContent. The factory
 * inflates the layout and passes its root as the item view together with the binding.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostRecirculationEmptyItemBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import org.koin.core.component.KoinComponent

class PostRecirculationEmptyItemViewHolder(
    itemView: View,
    val bindings: ItemPostRecirculationEmptyItemBinding
) : BaseViewHolder<PostContent>(itemView), KoinComponent {

    /**
     * Nothing to bind, since the layout has no content-dependent views.
     */
    override fun bind(content: PostContent?) { }

    companion object {
        fun buildViewHolder(parent: ViewGroup): PostRecirculationEmptyItemViewHolder {
            val binding = ItemPostRecirculationEmptyItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return PostRecirculationEmptyItemViewHolder(binding.root, binding)
        }
    }
}
