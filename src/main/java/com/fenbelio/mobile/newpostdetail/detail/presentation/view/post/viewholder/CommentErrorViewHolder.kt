/*
 * Shows an inline error row for a failed comment load and retries the load when tapped. bind
 * stores the CommentsError item, and the click listener, set once in init, reads that stored item.
 * A tap therefore always retries with the post id, sort option and comment tree id of the most
 * recently bound item.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.CommentsErrorInlineBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsError
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import org.koin.core.component.KoinComponent

class CommentErrorViewHolder(
    itemView: View,
    val bindings: CommentsErrorInlineBinding
) : BaseViewHolder<PostContent>(itemView), KoinComponent {

    private val viewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)

    /**
     * This stays null until the first bind, so a tap before then does nothing.
     */
    private var boundItem: CommentsError? = null

    init {
        itemView.setOnClickListener {
            boundItem?.let {
                viewModel.loadComments(it.postId, it.sortOption, it.commentsTreeOnId)
            }
        }
    }

    override fun bind(content: PostContent?) {
        // Binding any other content type fails at once; the message names the class actually
        // received, or null.
        if (content !is CommentsError) {
            throw RuntimeException("${CommentErrorViewHolder::class.java.simpleName}" +
                ": Expecting PostContent Comment. Found ${content?.javaClass?.simpleName}")
        }
        boundItem = content
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): CommentErrorViewHolder {
            val itemViewBinding = CommentsErrorInlineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CommentErrorViewHolder(itemViewBinding.root, itemViewBinding)
        }
    }
}
