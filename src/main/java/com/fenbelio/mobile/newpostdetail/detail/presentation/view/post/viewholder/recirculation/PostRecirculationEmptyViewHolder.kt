/*
 * Shows the empty state of a recirculation section, choosing the picture and whether a text line
 * appears from the isRelatedPosts flag of a PostRecirculationEmpty item; any other content type
 * throws.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostRecirculationEmptyBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationEmpty

class PostRecirculationEmptyViewHolder(
    itemView: View,
    val bindings: ItemPostRecirculationEmptyBinding
) : BaseViewHolder<PostContent>(itemView) {

    override fun bind(content: PostContent) {
        if (content !is PostRecirculationEmpty) throw RuntimeException(
            "${PostRecirculationEmptyViewHolder::class.java.simpleName}: " +
                    "Expecting PostRecirculationEmptyItem. Found ${content.javaClass.simpleName}"
        )

        // Both branches set the text visibility and the image, so a recycled holder never keeps
        // the previous item's state. Related posts show the text with their own picture; otherwise
        // the text is hidden and the list picture is used.
        if (content.isRelatedPosts) {
            bindings.text.isVisible = true
            bindings.image.setImageResource(R.drawable.ic_empty_recirc_related_posts)
        } else {
            bindings.text.isVisible = false
            bindings.image.setImageResource(R.drawable.ic_empty_widget_list)
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): PostRecirculationEmptyViewHolder {
            val binding = ItemPostRecirculationEmptyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            // The binding root becomes the item view, so itemView and bindings refer to the same
            // inflated layout.
            return PostRecirculationEmptyViewHolder(binding.root, binding)
        }
    }
}
