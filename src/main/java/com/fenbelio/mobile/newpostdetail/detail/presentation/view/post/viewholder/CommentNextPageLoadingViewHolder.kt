/*
 * Shows a loading row for further comments and starts the next-page fetch as a side effect of
 * binding. Each bind with a CommentsNextPageLoading item that has a post id calls
 * PostDetailViewModel.loadCommentsNextPage with that item's sort option, next page URL and comment
 * tree id. The request therefore starts whenever the adapter binds this row, rebinds included.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostCommentsLoadingBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsNextPageLoading
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import org.koin.core.component.KoinComponent

class CommentNextPageLoadingViewHolder(
    itemView: View,
    val bindings: ItemPostCommentsLoadingBinding
) : BaseViewHolder<PostContent>(itemView), KoinComponent {

    private val viewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)

    override fun bind(content: PostContent?) {
        // Other content types are ignored silently, unlike the error and header rows, which throw.
        if (content !is CommentsNextPageLoading) {
            return
        }

        val postId = content.postId
        // With a null post id there is nothing to fetch, and the row stays as a loading indicator
        // with no request made.
        if (postId != null) {
            viewModel.loadCommentsNextPage(
                postId,
                content.sortOption,
                content.nextPageUrl,
                content.commentsTreeOnId
            )
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): CommentNextPageLoadingViewHolder {
            val itemViewBinding = ItemPostCommentsLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CommentNextPageLoadingViewHolder(itemViewBinding.root, itemViewBinding)
        }
    }
}
