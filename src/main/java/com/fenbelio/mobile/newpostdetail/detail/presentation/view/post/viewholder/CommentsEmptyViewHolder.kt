/*
 * Shows a placeholder row when a post has no comments and turns a tap on it into the add-comment
 * flow. The label is built once in init, with its second string colored white. bind only stores
 * the post id from EmptyComments. The click listener reads that id when tapped and asks the shared
 * PostDetailViewModel for the post stream content, going on only when it gets some. The tooltip
 * step comes next, then addNewComment, which either starts account selection for logged-out users
 * or notifies the view model and navigates to the add-comment screen.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemCommentSummaryEmptyFirstBinding
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.tutorial.OnboardingUtils
import com.fenbelio.mobile.newpostdetail.detail.presentation.DetailDestinationFragmentDirections
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.EmptyComments
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CommentUtils
import com.fenbelio.mobile.util.Truss
import org.koin.core.component.KoinComponent

/**
 * First comment placeholder item shown when a post has no comments.
 * [EmptyComments]
 */
class CommentsEmptyViewHolder(itemView: View, val bindings: ItemCommentSummaryEmptyFirstBinding) :
    BaseViewHolder<PostContent>(itemView), KoinComponent {

    /**
     * Null until bind runs, so a tap before the first bind does nothing.
     */
    private var postId: String? = null

    private val viewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)

    init {
        with(itemView.resources) {
            // The white span is pushed only after the first string is appended, so the color
            // starts at the add-new-comment text and the first string keeps the layout's color.
            val spannableText = Truss()
                .append(getString(R.string.first_comment_text))
                .pushSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.white)))
                .append(getString(R.string.add_new_comment))
                .build()
            bindings.label.text = spannableText
        }

        // Registered once in init and reads postId at tap time, so a recycled holder re-bound to
        // another post needs no new listener. If getPostStream returns null the tap is ignored.
        bindings.root.setOnClickListener {
            postId?.let {
                viewModel.getPostStream(it)?.let { postStreamContent ->
                    onAddNewCommentClicked(postStreamContent)
                }
            }
        }
    }

    override fun bind(content: PostContent?) {
        // Null or any other PostContent type throws, so the adapter must route only EmptyComments
        // to this holder.
        if (content !is EmptyComments) {
            val classSimpleName = this::class.java.simpleName
            throw RuntimeException("$classSimpleName: Expecting EmptyComments. Found ${content?.javaClass?.simpleName}")
        }

        postId = content.postId
    }

    private fun addNewComment(postStreamContent: PostStreamPostContent) {
        // A logged-out user is sent to account selection with a login listener on the root view.
        // The early return means the view model is not notified and no navigation happens.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn) {
            AccountUtils.chooseAccount(
                itemView.context,
                CommentUtils.LoginListener(bindings.root),
                3,
                OnboardingAnalytics.Source.ACTION_COMMENT
            )
            return
        }

        viewModel.onAddNewComment(postStreamContent.postId, "addCommentText")
        // If no activity is found from the view's context, nothing navigates, although
        // onAddNewComment has already been called.
        bindings.root.context.scanForActivity()?.let { activity ->
            bindings.root.post {
                val comment =
                    DetailDestinationFragmentDirections.actionAddNewComment(
                        postStreamContent.toLegacyGalleryItem(),
                        PostAnalytics.CommentOrigin.FEED,
                        -1
                    )

                // The NavController is looked up from the activity's nav_host_fragment, not from
                // the view holder's own view.
                Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(comment)
            }
        }
    }

    private fun onAddNewCommentClicked(postStreamContent: PostStreamPostContent) {
        val isLoggedIn = ImgurApplication.component().imgurAuth().isLoggedIn
        // addNewComment is handed to the tooltip helper as a callback. When the helper returns
        // false, addNewComment is called directly instead.
        if (!OnboardingUtils.maybeShowCommentTooltip(bindings.root, isLoggedIn) {
                addNewComment(postStreamContent)
            }) {
            addNewComment(postStreamContent)
        }
    }

    companion object {
        /**
         * The layout is inflated without attaching to parent, because the RecyclerView attaches
         * item views itself.
         */
        fun buildViewHolder(parent: ViewGroup): CommentsEmptyViewHolder {
            val bindings = ItemCommentSummaryEmptyFirstBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CommentsEmptyViewHolder(bindings.root, bindings)
        }
    }
}
