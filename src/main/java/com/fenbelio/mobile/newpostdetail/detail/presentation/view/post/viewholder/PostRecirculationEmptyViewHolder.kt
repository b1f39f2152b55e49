/*
 * Provides an empty-state holder for post recirculation that shows a fixed layout and ignores the
 * content passed to bind. buildViewHolder inflates the binding and uses that binding's root as the
 * item view, so both always refer to the same views.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostRecirculationEmptyBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent

class PostRecirculationEmptyViewHolder(
    itemView: View,
    val bindings: ItemPostRecirculationEmptyBinding,
) : BaseViewHolder<PostContent>(itemView) {

    /**
     * Empty, so rebinding this holder to other content changes nothing on screen.
     */
    override fun bind(content: PostContent) {
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): PostRecirculationEmptyViewHolder {
            // Inflated with attachToRoot false, leaving the parent to attach the row.
            val bindings = ItemPostRecirculationEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PostRecirculationEmptyViewHolder(
                itemView = bindings.root,
                bindings = bindings,
            )
        }
    }

}
