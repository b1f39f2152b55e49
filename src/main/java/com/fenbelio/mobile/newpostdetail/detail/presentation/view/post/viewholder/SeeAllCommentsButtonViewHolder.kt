/*
 * Renders the "see all comments" row of a post's content list and turns a tap on it into a request
 * to the shared PostDetailViewModel. The holder remembers the last SeeAllCommentsButton it was
 * bound to and uses that item's postId when the row is clicked.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.SeeMoreCommentsLayoutBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.SeeAllCommentsButton
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostContentRecyclerView
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import org.koin.core.component.KoinComponent

class SeeAllCommentsButtonViewHolder(
    itemView: View
) : BaseViewHolder<PostContent>(itemView), KoinComponent {

    private val viewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)

    private var boundItem: SeeAllCommentsButton? = null

    init {
        // Before the view model is notified, the parent saves its state keyed by the post id, but
        // only if that parent is a PostContentRecyclerView. A tap before any bind does nothing,
        // because boundItem is still null.
        itemView.setOnClickListener {
            boundItem?.let {
                val parent = itemView.parent
                if (parent is PostContentRecyclerView) {
                    parent.saveState(it.postId)
                }
                viewModel.onUserClickedSeeAllComments(it.postId)
            }
        }
    }

    override fun bind(content: PostContent?) {
        // Content of any other type is ignored and leaves the previous boundItem in place.
        if (content is SeeAllCommentsButton) {
            boundItem = content
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): SeeAllCommentsButtonViewHolder {
            return SeeAllCommentsButtonViewHolder(
                SeeMoreCommentsLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )
        }
    }
}
