/*
 * Renders the row that switches the comments list back to all comments. bind copies the post id,
 * sort option and commentsTreeOnId from CommentsTreeSwitch into fields. The click listener set in
 * init reads those fields at tap time. When the view model has post stream content for the post,
 * the listener calls toggleToAllComments with the id and the stored sort option.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostCommentsTreeSwitchBinding
import com.fenbelio.mobile.gallery.comments.CommentSortOption
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsTreeSwitch
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import org.koin.core.component.KoinComponent

/**
 * [CommentsTreeSwitch]
 */
class CommentsTreeSwitchViewHolder(itemView: View, val bindings: ItemPostCommentsTreeSwitchBinding) :
    BaseViewHolder<PostContent>(itemView), KoinComponent {

    /**
     * All three fields stay null until bind, and a tap before then is ignored because postId is
     * null.
     */
    private var postId: String? = null
    private var sortOption: CommentSortOption? = null
    private var commentsTreeOnId: String? = null

    private val viewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)

    init {
        // The getPostStream lookup acts only as a guard. The toggle runs when it returns non-null,
        // and the returned content is not passed on.
        bindings.root.setOnClickListener {
            postId?.let { id ->
                viewModel.getPostStream(id)?.let { content ->
                    viewModel.toggleToAllComments(id, sortOption!!)
                }
            }
        }
    }

    override fun bind(content: PostContent?) {
        // Null or any type other than CommentsTreeSwitch throws, so only that content may be
        // routed here.
        if (content !is CommentsTreeSwitch) {
            val classSimpleName = this::class.java.simpleName
            throw RuntimeException("$classSimpleName: Expecting PostContent Comment. Found ${content?.javaClass?.simpleName}")
        }

        postId = content.postId
        sortOption = content.sortOption
        commentsTreeOnId = content.commentsTreeOnId
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): CommentsTreeSwitchViewHolder = ItemPostCommentsTreeSwitchBinding
            .inflate(LayoutInflater.from(parent.context), parent, false).let {
                CommentsTreeSwitchViewHolder(it.root, it)
            }
    }
}
