/*
 * Provides a post recirculation item that displays nothing from the content: it inflates its own
 * layout through view binding and leaves bind empty. Instances come from buildViewHolder, which
 * creates the root view and the binding from a single inflation so the two always match.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostRecirculationEmptyItemBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent

import org.koin.core.component.KoinComponent

class PostRecirculationEmptyItemViewHolder(
    itemView: View,
    val bindings: ItemPostRecirculationEmptyItemBinding,
) : BaseViewHolder<PostContent>(itemView), KoinComponent {

    /**
     * Has no body, so the item keeps its inflated layout whatever content it is given.
     */
    override fun bind(content: PostContent) {
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): PostRecirculationEmptyItemViewHolder {
            // attachToRoot is false because the list adds the view itself; the parent only
            // supplies layout parameters.
            val bindings = ItemPostRecirculationEmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PostRecirculationEmptyItemViewHolder(
                itemView = bindings.root,
                bindings = bindings,
            )
        }
    }

}
