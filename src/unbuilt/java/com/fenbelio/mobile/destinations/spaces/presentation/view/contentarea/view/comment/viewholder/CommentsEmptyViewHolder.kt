/*
 * Shows the "no comments yet" row for a post, and tapping anywhere on it starts adding a comment.
 * The label is built once at construction. bind only records the post id, and a tap fetches the
 * post from the GalleryGridViewModel by that id. From there the tap follows the same route as the
 * header row: an optional tooltip, then account selection for logged-out users or navigation to
 * the add-comment screen for logged-in users. Before the first bind, or when no post is found, a
 * tap does nothing.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.comment.viewholder

import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.newgrid.BindableCardPost
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemCommentSummaryEmptyFirstBinding
import com.fenbelio.mobile.destinations.spaces.presentation.SpacesDestinationFragmentDirections
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment.CardCommentContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment.CardCommentEmpty
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import com.fenbelio.mobile.loginreg.tutorial.OnboardingUtils
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CommentUtils
import com.fenbelio.mobile.util.Truss
import androidx.navigation.Navigation
import org.koin.core.component.KoinComponent

class CommentsEmptyViewHolder(
    itemView: View,
    val bindings: ItemCommentSummaryEmptyFirstBinding
) : BaseViewHolder<CardCommentContent>(itemView), KoinComponent {

    /**
     * Looks up the post by id when the row is tapped, so the holder stores no post object.
     */
    private val viewModel: GalleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)

    /**
     * Null until bind runs, which makes taps before then no-ops.
     */
    private var postId: String? = null

    init {
        val resources = itemView.resources
        // The label never depends on the bound content, so it is built here rather than in bind.
        // The upvote-colour span is pushed between the two appended strings.
        bindings.label.text = Truss()
            .append(resources.getString(R.string.be_the_first_to_comment))
            .pushSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.upvote)))
            .append(resources.getString(R.string.exclamation_point))
            .build()

        // The whole row is the click target. postId is read at tap time, so a recycled holder uses
        // its latest bound post.
        bindings.root.setOnClickListener {
            postId?.let { postId ->
                viewModel.getPostStream(postId)?.let {
                    onAddNewCommentClicked(it)
                }
            }
        }
    }

    override fun bind(content: CardCommentContent?) {
        // Only CardCommentEmpty is accepted; null or any other type throws with the found class
        // name.
        if (content !is CardCommentEmpty) {
            throw RuntimeException("${CommentsEmptyViewHolder::class.java.simpleName}: Expecting EmptyComments. Found ${content?.javaClass?.simpleName}")
        }
        // Nothing else needs to change per item, because the label was fixed at construction.
        postId = content.postId
    }

    private fun addNewComment(post: BindableCardPost) {
        val imgurAuth = ImgurApplication.component().imgurAuth()
        // For a logged-out user, the login listener is attached to the row root, since this row
        // has no separate button.
        if (!imgurAuth.isLoggedIn) {
            AccountUtils.chooseAccount(
                itemView.context,
                CommentUtils.LoginListener(bindings.root),
                3,
                OnboardingAnalytics.Source.ACTION_COMMENT
            )
            return
        }

        // Navigation is posted to the view's queue and needs an activity from scanForActivity.
        // Without one, nothing happens.
        bindings.root.context.scanForActivity()?.let { activity ->
            bindings.root.post {
                Navigation.findNavController(activity, R.id.space_root_nav_host_fragment)
                    .navigate(
                        SpacesDestinationFragmentDirections.actionAddNewComment(
                            post.toLegacyGalleryItem(),
                            PostAnalytics.CommentOrigin.CARD,
                            -1
                        )
                    )
            }
        }
    }

    private fun onAddNewCommentClicked(post: BindableCardPost) {
        val imgurAuth = ImgurApplication.component().imgurAuth()
        // The tooltip is anchored to the whole row. A true result stops here, with addNewComment
        // passed in as the lambda.
        if (OnboardingUtils.maybeShowCommentTooltip(bindings.root, imgurAuth.isLoggedIn) { addNewComment(post) }) {
            return
        }
        addNewComment(post)
    }

    companion object {

        /**
         * Inflating with attachToRoot false uses the parent only for layout params, leaving the
         * RecyclerView to attach the row itself.
         */
        fun buildViewHolder(parent: ViewGroup): CommentsEmptyViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val bindings = ItemCommentSummaryEmptyFirstBinding.inflate(inflater, parent, false)
            return CommentsEmptyViewHolder(bindings.root, bindings)
        }
    }
}
