/*
 * Shows one comment row in the post detail list and sends the row's interactions (votes, inline
 * links, taps, reply and the bottom-card menu) to a PostDetailViewModel and an AccountViewModel,
 * both obtained through BackStackScopeViewModel. bind accepts only Comment content, stores its
 * PostCommentItemModel in currentComment, sets the click listeners and starts a coroutine that
 * collects the user-block state; onRecycled cancels that coroutine. Most handlers read
 * currentComment when they run, so they act on the model bound last. Menu actions that need an
 * account check the login state first and otherwise pass a listener to AccountUtils.chooseAccount.
 * Before leaving the list, saveParentState asks a PostContentRecyclerView parent to save its state
 * under the post id.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.Navigation

import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.copyToClipboard
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.share.ShareUtils
import com.fenbelio.mobile.common.ui.tags.PostGridActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.CommentItem2Binding
import com.fenbelio.mobile.databinding.ViewCommentItem2Binding
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.engine.analytics.TagAnalytics
import com.fenbelio.mobile.gallery.comments.CommentAnalytics
import com.fenbelio.mobile.destinations.comments.presentation.CommentsDestinationFragment
import com.fenbelio.mobile.gallery.comments.view.CommentItem2View
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter
import com.fenbelio.mobile.gallery.inside.ReportReasonsActivity
import com.fenbelio.mobile.lightbox.LightboxActivity
import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.DetailDestinationFragmentDirections
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments.CommentStatsView
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Comment
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostContentRecyclerView
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getImageViewModels
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.legacyTags
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getUsername
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.profileV1.presentation.AccountViewModel
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CommentUtils
import com.fenbelio.mobile.util.DialogUtils
import com.fenbelio.mobile.util.ImgurLink
import com.fenbelio.mobile.util.SnackbarUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

/**
 * The holder is also the CommentItem2View.Presenter handed to the comment view in bindComment, so
 * vote and link callbacks from that view arrive here. When built through buildViewHolder, itemView
 * and bindings.root are the same view.
 */
@StabilityInferred(parameters = 0)
class CommentViewHolder(itemView: View, val bindings: CommentItem2Binding) :
    BaseViewHolder<PostContent>(
        itemView
    ), CommentItem2View.Presenter, KoinComponent {

    /**
     * Resolved through the back-stack scope, so getPostStream can look up the post that owns a
     * comment by its post id.
     */
    private val viewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)
    /**
     * Provides the userBlockState collected in bind and the blockUser call used by the mute flow.
     */
    internal val accountViewModel: AccountViewModel by BackStackScopeViewModel(AccountViewModel::class)

    /**
     * Kept for its gradientColors, which bindComment applies as the border.
     */
    private var boundItem: Comment? = null
    /**
     * Replaced by bind with the incoming model and by onVote with an updated copy, so its identity
     * changes after a vote.
     */
    private var currentComment: PostCommentItemModel? = null
    /**
     * Recreated on each real rebind and cancelled on recycle, so at most one block-state collector
     * runs per holder.
     */
    private var viewHolderScope: CoroutineScope? = null

    override fun onVote(vote: String?, ups: Long, downs: Long, points: Long) {
        // When no comment is bound, the safe call yields null and the sync below is skipped.
        currentComment = currentComment?.copy(
            numUpvotes = ups,
            numDownvotes = downs,
            numPoints = points,
            userVote = Vote.getVoteFromVoteString(vote)
        )
        // Runs after the assignment so the view model receives the new counts and vote.
        currentComment?.let { viewModel.syncCommentVote(it) }
    }

    override fun onVoteSuccess(voteAction: String?) {
        currentComment?.let {
            // The tag list comes from the post stream and is null if the post is not found.
            val postStream = viewModel.getPostStream(it.postId)
            PostAnalytics.trackCommentInteraction(it.postId, voteAction, postStream?.legacyTags)
        }
    }

    override fun onReactionGifClicked() {
    }

    override fun onAuthorNameClicked() {
    }

    /**
     * List state is saved first because each handled link type leaves the list. The cast follows
     * the link type: ImageNumber carries an Int index, while Hashtag and Username carry a String.
     * Other types do nothing.
     */
    override fun <T : Any?> onLinkClicked(type: ImgurLink.LinkType?, data: T?) {
        currentComment?.let {
            it.postId?.let { id -> saveParentState(id) }
        }
        when (type) {
            ImgurLink.LinkType.ImageNumber -> openLightbox(data as Int?)
            ImgurLink.LinkType.Hashtag -> openTag(data as String?)
            ImgurLink.LinkType.Username -> openProfile(data as String?)
            else -> Unit
        }
    }

    override fun bind(content: PostContent) {
        // Only Comment content can be shown in this layout, so any other PostContent throws at
        // once.
        if (content !is Comment) {
            throw RuntimeException("${CommentViewHolder::class.java.simpleName}: Expecting PostContent Comment. Found ${content::class.java.simpleName}")
        }

        // The identity check skips a full rebind when the same model object arrives again. Because
        // onVote swaps currentComment for a copy, binding the pre-vote model afterwards fails this
        // check and rebinds everything.
        if (currentComment !== content.data) {
            currentComment = content.data
            boundItem = content

            bindComment()

            // Listeners are reset only inside this branch. The menu listener reads currentComment
            // at click time, not at bind time.
            bindings.root.replyBtn.setOnClickListener {
                onReplyButtonClicked(it)
            }

            bindings.root.commentMenu.setOnClickListener {
                showCommentMenu(itemView.context, currentComment!!)
            }
            bindings.root.setOnClickListener {
                onCommentClicked()
            }

            // Both branches are needed because a recycled row may still be hidden from an earlier
            // deleted comment.
            if (currentComment!!.isDeleted) {
                bindings.root.replyBtn.visibility = View.GONE
                bindings.root.commentMenu.visibility = View.GONE
            } else {
                bindings.root.replyBtn.visibility = View.VISIBLE
                bindings.root.commentMenu.visibility = View.VISIBLE
            }

            // Cancelling the previous scope stops the old collector before the new one starts.
            viewHolderScope?.cancel()
            // The main dispatcher is used because onUserBlocked touches views and shows snackbars.
            viewHolderScope = CoroutineScope(Dispatchers.Main)
            viewHolderScope?.launch {
                accountViewModel.userBlockState.collect { state ->
                    onUserBlocked(state)
                }
            }
        }
    }

    /**
     * Binds the comment to the view holder
     */
    private fun bindComment() {
        currentComment?.let {
            val postModel = viewModel.getPostStream(it.postId)
            // opUsername is set on the model before conversion so the legacy view model carries
            // it. It stays null if the post is not found.
            it.opUsername = postModel?.getUsername()
            // Passes this holder as presenter and limits link parsing to
            // CommentUtils.COMMENT_LINK_TYPES.
            bindings.root.bind(it.toLegacyCommentViewModel(), this, CommentUtils.COMMENT_LINK_TYPES)
            boundItem?.gradientColors?.let { pair ->
                bindings.root.setGradientBorder(pair.first, pair.second)
            }

            // Runs on every bindComment, including the rebind after a toggle.
            viewModel.trackCommentsVisibleAnalytics(it.postId, it.commentId)
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        // Stops block-state collection for a row that is no longer shown.
        viewHolderScope?.cancel()
        viewHolderScope = null
    }

    private fun onCommentClicked() {
        currentComment?.let { comment ->
            saveParentState(comment.postId)
            // A non-empty next marks more replies than are shown inline, so the full thread opens
            // in the comments destination (CommentsActivity, in no file, is its older name);
            // otherwise the comment toggles in place.
            if (!comment.next.isNullOrEmpty()) {
                CommentsDestinationFragment.navigateTo(
                    itemView.context,
                    comment.postId,
                    comment.commentId.toString(),
                    viewModel.getPostStream(comment.postId)?.toLegacyGalleryItem()
                )
            } else {
                // The toggle is applied in the view model, and bindComment then redraws the row
                // with the new state.
                viewModel.toggleComment(comment)
                bindComment()
            }
        }
    }

    private fun onCommentCopyClicked(
        context: Context,
        commentId: String,
        postId: String,
        commentText: String?,
    ) {
        // Tracked as "copyComment". A null body copies an empty string.
        CommentAnalytics.trackShareInvoked(
            commentId,
            postId,
            "copyComment",
            emptyMap()
        )

        context.copyToClipboard(commentText.orEmpty())
    }

    private fun onCommentReportClicked(context: Context, postId: String, commentId: String) {
        // The report is tracked before the login check, so it is counted even if login does not
        // complete.
        CommentAnalytics.trackReportInvoked(postId, commentId, emptyMap())

        // The listener holds the navigation to the report screen so both login paths share it. A
        // false result means no login, and nothing opens.
        val listener: AccountUtils.Listener = object : AccountUtils.Listener {
            override fun onLoginCompleted(isLoggedIn: Boolean) {
                if (!isLoggedIn) return
                // The extras name the comment and its post for the report screen, with the comment
                // report type.
                val intent = Intent(context, ReportReasonsActivity::class.java)
                intent.putExtra(
                    "item_type",
                    PostAnalytics.ReportType.TYPE_COMMENT_VALUE
                )
                intent.putExtra("comment_id", commentId)
                intent.putExtra("gallery_post_id", postId)
                context.startActivity(intent)
            }
        }
        // A logged-in user goes straight to the report. Otherwise the listener is handed to
        // chooseAccount with the report onboarding source.
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            listener.onLoginCompleted(true)
        } else {
            AccountUtils.chooseAccount(
                context,
                listener,
                5,
                OnboardingAnalytics.Source.ACTION_REPORT
            )
        }
    }

    private fun onCommentShareClicked(
        context: Context,
        commentId: String,
        postId: String,
        permalinkUri: String,
    ) {
        // Tracked as "sharePermalink" before the share sheet opens.
        CommentAnalytics.trackShareInvoked(
            commentId,
            postId,
            "sharePermalink",
            emptyMap()
        )

        // Shares with source type UNKNOWN and content type COMMENT.
        ShareUtils.shareLink(
            context,
            permalinkUri,
            postId,
            ShareAnalytics.ShareSourceType.UNKNOWN,
            ShareAnalytics.ShareContentType.COMMENT,
            null
        )
    }

    private fun onConfirmDelete(context: Context) {
        currentComment?.let {
            // Deletes by the post id and the string form of the comment id of the comment bound
            // when the user confirms.
            viewModel.deleteComment(it.postId, it.commentId.toString())
        }
    }

    private fun onCopyPermalinkClicked(
        context: Context,
        commentId: String,
        postId: String,
        permalinkUri: String,
    ) {
        // Tracked as "copyPermalink". The copied value is the string taken from getPermalinkUri
        // when the menu opened.
        CommentAnalytics.trackShareInvoked(
            commentId,
            postId,
            "copyPermalink",
            emptyMap()
        )
        context.copyToClipboard(permalinkUri)
    }

    private fun onMuteUserClicked(
        context: Context,
        userId: Long,
        userName: String,
        postId: String,
    ) {

        // After login, a confirmation dialog leads to blockUser. The result comes back through
        // userBlockState to onUserBlocked, not through this method.
        val listener: AccountUtils.Listener = object : AccountUtils.Listener {
            override fun onLoginCompleted(isLoggedIn: Boolean) {
                if (!isLoggedIn) return
                DialogUtils.showDialogueMuteUser(context) { view: View? ->
                    accountViewModel.blockUser(userName, userId.toString())
                }
            }
        }

        // Uses the same login gate and the same report onboarding source as the report action.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn) {
            AccountUtils.chooseAccount(
                context, listener, 5,
                OnboardingAnalytics.Source.ACTION_REPORT
            )
        } else {
            listener.onLoginCompleted(true)
        }
    }

    private fun onReplyButtonClicked(v: View) {
        // Without login, chooseAccount receives a CommentUtils.LoginListener for the tapped view,
        // and the reply flow does not continue here.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn) {
            AccountUtils.chooseAccount(
                v.context,
                CommentUtils.LoginListener(v),
                3,
                OnboardingAnalytics.Source.ACTION_COMMENT
            )
        } else {
            currentComment?.let { comment ->
                val linkTypes = CommentUtils.getPreviewLinkType(comment.commentBody)
                CommentAnalytics.trackCommentInitiated(
                    comment.postId,
                    comment.commentId.toString(),
                    linkTypes.imageType,
                    "commentReply",
                    null
                )
                // Navigation needs an Activity found from the context. If none is found, nothing
                // happens.
                itemView.context.scanForActivity()?.let {
                    val postContent = viewModel.getPostStream(comment.postId)
                    // Tags are written onto the model before it becomes a navigation argument, so
                    // the reply screen receives them.
                    comment.tags = postContent?.legacyTags
                    DetailDestinationFragmentDirections.actionReplyToComment(
                        comment,
                        null,
                        PostAnalytics.CommentOrigin.FEED
                    ).let { comment ->
                        Navigation.findNavController(
                            it,
                            R.id.nav_host_fragment
                        ).navigate(comment)

                    }
                }
            }
        }
    }

    /**
     * Each bound holder collects the same block state. The lambda compares this row's author with
     * the blocked username, and the snackbar and view-model update run only when
     * consumeOnCondition returns a non-null username.
     */
    private fun onUserBlocked(accountCommon: RequestState<ConsumableData<String>, String?>) {
        when (accountCommon.state) {
            RequestState.State.SUCCESS -> {
                currentComment?.let { comment ->
                    accountCommon.successData.consumeOnCondition { model ->
                        comment.account.username == model
                    }?.let { username ->
                        viewModel.onUserBlockedFromComments(
                            username,
                            comment.postId
                        )
                        SnackbarUtils.showDefaultSnackbar(itemView, R.string.user_muted, Snackbar.LENGTH_LONG)
                    }
                }
            }
            RequestState.State.ERROR -> {
                // An error shows the failure snackbar without checking which comment's author was
                // involved.
                SnackbarUtils.showDefaultSnackbar(itemView, R.string.user_not_muted, Snackbar.LENGTH_LONG)
            }
            else -> Unit
        }
    }

    private fun openLightbox(index: Int?) {
        itemView.context?.let { context ->
            currentComment?.let { comment ->
                comment.postId?.let { postId ->
                    index?.let { index ->
                        viewModel.getPostStream(postId)?.let { postContent ->
                            val imageItems = postContent.getImageViewModels()
                            // Clamps the index into the image list. For example, with 5 images an
                            // index of 7 becomes 4 and an index of -2 becomes 0.
                            val correctedIndex =
                                if (index < 0) 0 else if (index >= imageItems.size) imageItems.size - 1 else index
                            imageItems[correctedIndex].imageItem.let { imageItem ->
                                LightboxActivity.startLightbox(
                                    context,
                                    Uri.parse(imageItem.link),
                                    null,
                                    null,
                                    imageItem,
                                    Location.POST
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun openProfile(username: String?) {
        // If the link carries no username, the profile falls back to the author of the post that
        // owns this comment.
        itemView.context?.let { context ->
            ProfileActivity.startProfile(context, username ?: currentComment?.postId?.let { id ->
                viewModel.getPostStream(id)?.let { pc ->
                    pc.getUsername()
                }
            })
        }
    }

    private fun openTag(tag: String?) {
        // A null or empty tag opens nothing.
        itemView.context?.let { context ->
            if (!tag.isNullOrEmpty()) {
                PostGridActivity.start(
                    context,
                    tag,
                    BaseGridPresenter.GridType.TAG,
                    BaseGridPresenter.PostType.UNKNOWN,
                    TagAnalytics.TagOrigin.COMMENT
                )
            }
        }
    }

    private fun saveParentState(postId: String) {
        // Only a PostContentRecyclerView parent saves state. Any other parent is ignored.
        val parent = itemView.parent
        if (parent is PostContentRecyclerView) {
            parent.saveState(postId)
        }
    }

    /**
     * Shows an alert dialog when prompt to delete a comment is clicked.
     *
     * @see BottomCardMenuDialog
     */
    private fun showCommentDeleteDialog(context: Context) {
        // Confirming calls onConfirmDelete, which reads currentComment at that moment.
        DialogUtils.showDialogueUser(
            context,
            R.string.delete_comment_dialog_title,
            R.string.delete_comment_dialog_confirm_question,
            R.string.delete
        ) { v: View? -> onConfirmDelete(context) }
    }

    /**
     * Shows [BottomCardMenuDialog] when the advanced menu item is selected in a comment.
     *
     */
    private fun showCommentMenu(
        context: Context,
        commentItem: PostCommentItemModel,
    ) {
        // These values are read once, so the menu lambdas use this snapshot rather than whatever
        // is bound later.
        val userName = commentItem.account.username
        val userId = commentItem.account.id
        val commentId = commentItem.commentId.toString()
        val postId = commentItem.postId
        val permalinkUri = commentItem.getPermalinkUri().toString()
        val commentText = commentItem.commentBody

        // Compares the author id with the logged-in account id. Other users' comments get mute and
        // report, and the user's own comments get delete.
        val isOtherUser =
            userId != ImgurApplication.component().imgurAuth().accountId

        val dialog = BottomCardMenuDialog(context)

        if (isOtherUser) {
            dialog.addItem(BaseItem(
                context.getString(R.string.mute_user_title),
                leftIconResId = R.drawable.ic_profile_30,
                onClick = {
                    onMuteUserClicked(
                        context,
                        userId,
                        userName,
                        postId
                    )
                })
            ).addItem(BaseItem(
                context.getString(R.string.report_comment_title),
                leftIconResId = R.drawable.ic_comment_30,
                onClick = {
                    onCommentReportClicked(context, postId, commentId)
                })
            )
        } else {
            dialog.addItem(BaseItem(
                context.getString(2132083032),
                leftIconResId = R.drawable.ic_trash_30,
                onClick = { showCommentDeleteDialog(context) })
            )
        }
        // Share, copy comment, copy permalink and stats are added for every comment. addItem calls
        // are chained, and show runs after the last one.
        dialog.addItem(
            BaseItem(
                context.getString(R.string.title_share),
                leftIconResId = R.drawable.ic_share_30,
                onClick = {
                    onCommentShareClicked(
                        context,
                        commentId,
                        postId,
                        permalinkUri,
                    )
                })
        ).addItem(
            BaseItem(
                context.getString(R.string.copy_comment_title),
                leftIconResId = R.drawable.ic_link_30,
                onClick = {
                    onCommentCopyClicked(
                        context,
                        commentId,
                        postId,
                        commentText
                    )
                })
        ).addItem(
            BaseItem(
                context.getString(R.string.copy_permalink_title),
                leftIconResId = R.drawable.ic_permalink_30,
                onClick = {
                    onCopyPermalinkClicked(
                        context,
                        commentId,
                        postId,
                        permalinkUri,
                    )
                })
        ).addItem(
            BaseItem(
                context.getString(R.string.view_stats_title),
                leftIconResId = R.drawable.ic_chart_30,
                onClick = { showCommentStats() })
        ).show()
        // Tracked after the menu is shown, with the post id read from the model again.
        CommentAnalytics.trackAdvOptionsClick(commentId, commentItem.postId, emptyMap())
    }

    /**
     * Shows the comment's stats anchored to the score view, waiting for layout if needed.
     *
     */
    private fun showCommentStats() {
        // The same root view is rebound as ViewCommentItem2Binding to reach scoreTv, which anchors
        // the stats popup.
        val binding = ViewCommentItem2Binding.bind(bindings.root)
        val anchorView = binding.scoreTv
        // A view that has not been laid out cannot anchor the popup yet. Layout is requested and
        // the method re-posts itself, retrying until the anchor has been laid out.
        if (!anchorView.isLaidOut) {
            anchorView.requestLayout()
            anchorView.post {
                showCommentStats()
            }
            return
        }

        currentComment?.let { commentItem ->
            val stats = CommentStatsView.CommentStats(commentItem)
            CommentStatsView.showStats(anchorView, stats, R.color.black)
        }
    }

    companion object {

        fun buildViewHolder(parent: ViewGroup): BaseViewHolder<PostContent> {
            // Inflated without attaching, because the RecyclerView attaches the holder's view
            // itself.
            val binding = CommentItem2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CommentViewHolder(binding.root, binding)
        }
    }
}
