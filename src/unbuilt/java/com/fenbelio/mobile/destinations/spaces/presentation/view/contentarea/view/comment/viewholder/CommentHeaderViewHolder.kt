/*
 * Shows the comments header row for a post. bind stores the post id and sets the sort label. The
 * add-comment button uses that id to fetch the post from the GalleryGridViewModel. If
 * OnboardingUtils.maybeShowCommentTooltip returns true, the tap stops there, with addNewComment
 * handed to it as a lambda. Otherwise addNewComment runs at once: logged-out users are sent to
 * account selection, and logged-in users are navigated to the add-comment screen. A tap does
 * nothing before the first bind, or when the view model returns no post for the id.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.comment.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.newgrid.BindableCardPost
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostCommentHeaderBinding
import com.fenbelio.mobile.destinations.spaces.presentation.SpacesDestinationFragmentDirections
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment.CardCommentContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment.CardCommentHeader
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import com.fenbelio.mobile.loginreg.tutorial.OnboardingUtils
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CommentUtils
import androidx.navigation.Navigation
import org.koin.core.component.KoinComponent

class CommentHeaderViewHolder(
    itemView: View,
    val bindings: ItemPostCommentHeaderBinding
) : BaseViewHolder<CardCommentContent>(itemView), KoinComponent {

    /**
     * Source of posts looked up by id. The holder keeps only the id, never the post object.
     */
    private val viewModel: GalleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)

    /**
     * Set on every bind and null before the first one, so an early tap is ignored.
     */
    private var postId: String? = null
    private var commentsTreeOnId: String? = null

    init {
        // The listener is set once per holder but reads postId at tap time. A recycled holder
        // therefore acts on the post it was most recently bound to.
        bindings.addCommentBt.setOnClickListener {
            postId?.let { postId ->
                viewModel.getPostStream(postId)?.let {
                    onAddNewCommentClicked(it)
                }
            }
        }
    }

    override fun bind(content: CardCommentContent?) {
        // Only CardCommentHeader is accepted. Null or any other content throws, naming the class
        // found, which reads "null" for null content.
        if (content !is CardCommentHeader) {
            throw RuntimeException(CommentHeaderViewHolder::class.java.simpleName + ": Expecting PostContent Comment. Found " + content?.javaClass?.simpleName)
        }

        postId = content.postId
        commentsTreeOnId = null
        // Clears any compound drawables so the sort label shows text only.
        bindings.sort.setCompoundDrawables(null, null, null, null)

        // An explicit header wins. When it is null, the sort option's string resource is used
        // instead. Either way the text is upper-cased, so "Best" displays as "BEST".
        bindings.sort.text = content.header?.uppercase()
            ?: itemView.context
                .getString(content.sortOption.displayTextResId)
                .uppercase()
    }

    private fun addNewComment(post: BindableCardPost) {
        val imgurAuth = ImgurApplication.component().imgurAuth()
        // A logged-out user gets account selection, with a login listener on the add button, and
        // this tap navigates nowhere.
        if (!imgurAuth.isLoggedIn) {
            AccountUtils.chooseAccount(
                itemView.context,
                CommentUtils.LoginListener(bindings.addCommentBt),
                3,
                OnboardingAnalytics.Source.ACTION_COMMENT
            )
            return
        }

        // Navigation is posted to the view's message queue. It happens only when scanForActivity
        // finds an activity; otherwise the tap ends silently.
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
        // The tooltip is anchored to the add button and told the login state. A true result means
        // the tooltip path owns the follow-up, so addNewComment is not called directly.
        if (OnboardingUtils.maybeShowCommentTooltip(bindings.addCommentBt, imgurAuth.isLoggedIn) { addNewComment(post) }) {
            return
        }
        addNewComment(post)
    }

    companion object {

        fun buildViewHolder(parent: ViewGroup): CommentHeaderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val bindings = ItemPostCommentHeaderBinding.inflate(inflater, parent, false)
            return CommentHeaderViewHolder(bindings.root, bindings)
        }
    }
}
