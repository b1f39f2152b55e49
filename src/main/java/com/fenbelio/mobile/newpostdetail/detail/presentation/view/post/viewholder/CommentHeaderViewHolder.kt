/*
 * Renders the comments section header, with a sort toggle and an add-comment button that both
 * forward to PostDetailViewModel. bind must run before either button is used. It records the post
 * id and comment tree id that the click handlers read, and it shows the current sort option's
 * label in upper case. Tapping sort asks the view model for the new option and relabels the
 * button. Tapping add comment looks up the post stream for the stored post and may first show an
 * onboarding tooltip. It then either starts account selection for a logged-out user, or records
 * the action and navigates to the comment composer.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostCommentHeaderBinding
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.tutorial.OnboardingUtils
import com.fenbelio.mobile.newpostdetail.detail.presentation.DetailDestinationFragmentDirections
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsHeader
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CommentUtils
import java.util.Locale
import org.koin.core.component.KoinComponent

class CommentHeaderViewHolder(
    itemView: View,
    val bindings: ItemPostCommentHeaderBinding
) : BaseViewHolder<PostContent>(itemView), KoinComponent {

    private val viewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)

    /**
     * Both ids are set by bind. onToggleSortOption requires postId to be non-null.
     */
    private var postId: String? = null
    private var commentsTreeOnId: String? = null

    init {
        bindings.sort.setOnClickListener {
            onToggleSortOption()
        }

        bindings.addCommentBt.setOnClickListener {
            // If bind has not run, or the view model returns no post stream for this id, the
            // add-comment tap does nothing.
            val postId = postId ?: return@setOnClickListener
            viewModel.getPostStream(postId)?.let { postStream ->
                onAddNewCommentClicked(postStream)
            }
        }
    }

    override fun bind(content: PostContent?) {
        if (content !is CommentsHeader) {
            throw RuntimeException("${CommentHeaderViewHolder::class.java.simpleName}" +
                ": Expecting PostContent Comment. Found ${content?.javaClass?.simpleName}")
        }
        postId = content.postId
        commentsTreeOnId = content.commentsTreeOnId
        bindings.sort.text = itemView.context.getString(content.sortOption.displayTextResId).uppercase(Locale.ROOT)
    }

    private fun addNewComment(postStreamContent: PostStreamPostContent) {
        // A logged-out user goes to account selection instead, with the add button passed to the
        // login listener. The method then returns without telling the view model or navigating.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            val ctx = itemView.context
            AccountUtils.chooseAccount(
                ctx,
                CommentUtils.LoginListener(bindings.addCommentBt),
                3,
                OnboardingAnalytics.Source.ACTION_COMMENT
            )
            return
        }
        viewModel.onAddNewComment(postStreamContent.postId, "addCommentText")

        val ctx = bindings.root.context
        // Navigation needs the hosting activity; if the context does not resolve to one, no
        // navigation happens even though the view model was already told. Posting to the root view
        // defers the navigate call to the view's message queue instead of running it inside the
        // click handler.
        ctx.scanForActivity()?.run {
            bindings.root.post {
                val action = DetailDestinationFragmentDirections.actionAddNewComment(
                    postStreamContent.toLegacyGalleryItem(),
                    PostAnalytics.CommentOrigin.FEED,
                    -1
                )
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(action)
            }
        }
    }

    private fun onAddNewCommentClicked(postStreamContent: PostStreamPostContent) {
        val loggedIn = ImgurApplication.component().imgurAuth().isLoggedIn()
        // addNewComment is passed to the tooltip helper as a callback. When the helper returns
        // false, addNewComment is called directly here; when it returns true, the callback is the
        // only path to addNewComment.
        if (!OnboardingUtils.maybeShowCommentTooltip(bindings.addCommentBt, loggedIn) {
                addNewComment(postStreamContent)
            }) {
            addNewComment(postStreamContent)
        }
    }

    private fun onToggleSortOption() {
        // The view model picks the new option from the stored ids. Its label is uppercased with
        // Locale.ROOT, as in bind, so the text does not vary with the device locale.
        val newSortOption = viewModel.onSortOptionChanged(postId!!, commentsTreeOnId)
        bindings.sort.text = itemView.context.getString(newSortOption.displayTextResId).uppercase(Locale.ROOT)
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): CommentHeaderViewHolder {
            val itemViewBinding = ItemPostCommentHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CommentHeaderViewHolder(itemViewBinding.root, itemViewBinding)
        }
    }
}
