/*
 * Shows one comment inside a spaces content card and handles every tap on it. bind accepts only a
 * CardComment and stores its PostCommentItemModel in currentComment. When the post id and comment
 * id match the stored comment, bind only refreshes the vote colors; otherwise it rebinds the whole
 * CommentItem2View, with this holder as the view's Presenter. Click listeners, Presenter callbacks
 * and the overflow menu all read currentComment and find the parent post through
 * GalleryGridViewModel.getPostStream. Voting, deleting and muting go through
 * CommentActionsViewModel, and replying, reporting and muting first check login, routing through
 * AccountUtils.chooseAccount when signed out.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.comment.viewholder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.copyToClipboard
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.share.ShareUtils
import com.fenbelio.mobile.common.ui.tags.PostGridActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.CommentItem2Binding
import com.fenbelio.mobile.destinations.spaces.presentation.SpacesDestinationFragmentDirections
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment.CardComment
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment.CardCommentContent
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.engine.analytics.TagAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpacesCommentsSettings
import com.fenbelio.mobile.gallery.comments.CommentAnalytics
import com.fenbelio.mobile.gallery.comments.view.CommentItem2View
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter
import com.fenbelio.mobile.gallery.inside.GalleryMediatorImpl
import com.fenbelio.mobile.gallery.inside.ReportReasonsActivity
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryCardPromotedPostContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryPostContent
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.CommentActionsViewModel
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import com.fenbelio.mobile.lightbox.LightboxActivity
import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CommentUtils
import com.fenbelio.mobile.util.DialogUtils
import com.fenbelio.mobile.util.GalleryDetailUtils
import com.fenbelio.mobile.util.ImgurLink

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * buildViewHolder passes binding.root as itemView, so itemView and bindings.root are the same
 * view.
 */
class CommentViewHolder(
    itemView: View,
    private val bindings: CommentItem2Binding
) : BaseViewHolder<CardCommentContent>(itemView), CommentItem2View.Presenter, KoinComponent {

    /**
     * Null until the first bind. Every click handler does nothing, or skips its main work, while
     * it is null. It is replaced by bind and by onVote.
     */
    private var currentComment: PostCommentItemModel? = null

    /**
     * Supplies the post lookup by id and the selected gallery type and sort used when opening post
     * detail.
     */
    private val viewModel: GalleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)
    private val commentActionsViewModel: CommentActionsViewModel by BackStackScopeViewModel(CommentActionsViewModel::class)

    /**
     * Read once, when the holder is constructed. A config value that changes later does not reach
     * holders that already exist.
     */
    private val spacesCommentsSettings: SpacesCommentsSettings =
        get<Config>().get(Config.SPACES_COMMENTS_SETTINGS).value

    /**
     * Listeners are set once per holder, not once per bind, so they must read currentComment when
     * clicked rather than capture a comment.
     */
    init {
        bindings.root.setMaxLines(spacesCommentsSettings.maxCommentLines)
        bindings.root.getReplyBtn().setOnClickListener {
            onReplyButtonClicked(it)
        }

        // Uses itemView.context, not the clicked view, and does nothing before the first bind.
        bindings.root.getCommentMenu().setOnClickListener { view ->
            currentComment?.let {
                showCommentMenu(itemView.context, it)
            }
        }

        bindings.root.setOnClickListener {
            onCommentClicked()
        }
    }

    /**
     * Throws RuntimeException for any content that is not a CardComment. isSameComment has to run
     * before currentComment is overwritten; if the order were reversed, it would compare the
     * comment with itself and always report a match.
     */
    override fun bind(content: CardCommentContent) {
        if (content !is CardComment) {
            throw RuntimeException(CommentViewHolder::class.java.simpleName + ": Expecting CardComment Comment. Found " + content.javaClass.getSimpleName())
        }

        val isSameComment = isSameComment(content.data)
        currentComment = content.data

        // Rebinding the same comment only refreshes the vote colors
        if (isSameComment) {
            // Only the vote colors change here. The reply and menu visibility stay as the previous
            // full bind left them.
            bindings.root.updateVoteStateUIColors(currentComment!!.toLegacyCommentViewModel())
        } else {
            bindComment()
            val isDeleted = currentComment!!.isDeleted
            // Both branches set visibility because holders are reused. A deleted comment bound
            // earlier may have hidden the reply button and menu for the comment now being shown.
            if (isDeleted) {
                bindings.root.getReplyBtn().visibility = View.GONE
                bindings.root.getCommentMenu().visibility = View.GONE
            } else {
                bindings.root.getReplyBtn().visibility = View.VISIBLE
                bindings.root.getCommentMenu().visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets opUsername on the model to the post's author name before binding. It is null when the
     * post is not in the stream. Passing this as the Presenter routes the view's link and vote
     * callbacks back to this holder.
     */
    private fun bindComment() {
        currentComment?.let { comment ->
            val postContent = viewModel.getPostStream(comment.postId)
            comment.opUsername = postContent?.authorName
            bindings.root.bind(
                currentComment!!.toLegacyCommentViewModel(),
                this,
                CommentUtils.COMMENT_LINK_TYPES
            )
        }
    }

    /**
     * The return inside let exits the whole function, so the elvis fallback applies only when
     * currentComment is null, as on the first bind. Example: stored (post "a", comment 5) against
     * new (post "a", comment 5) gives true, and against (post "a", comment 6) gives false.
     */
    private fun isSameComment(comment: PostCommentItemModel): Boolean {
        val theSameComment = currentComment?.let { currComment ->
            return currComment.postId == comment.postId && currComment.commentId == comment.commentId
        }

        return theSameComment ?: false
    }

    /**
     * Opens the post detail scrolled to this comment. It does nothing when the post is not in the
     * view model's stream.
     */
    private fun onCommentClicked() {
        currentComment?.let { comment ->
            val postContent = viewModel.getPostStream(comment.postId)
            if (postContent != null) {
                openPostDetail(postContent as GalleryPostContent, comment.commentId)
            }
        }
    }

    override fun onAuthorNameClicked() {
    }

    /**
     * When the remote setting disables link clicks, a tap on any link acts like a tap on the
     * comment body. Otherwise data is cast by link type: an Int image number, a String username or
     * a String hashtag. Other link types are ignored.
     */
    override fun <T : Any?> onLinkClicked(type: ImgurLink.LinkType?, data: T) {
        if (!spacesCommentsSettings.supportLinkClick) {
            onCommentClicked()
            return
        }

        when (type) {
            ImgurLink.LinkType.ImageNumber -> openLightbox(data as Int?)
            ImgurLink.LinkType.Username -> openProfile(data as String?)
            ImgurLink.LinkType.Hashtag -> openTag(data as String?)
            else -> {}
        }
    }

    override fun onReactionGifClicked() {
    }

    /**
     * Replaces currentComment with a copy that carries the new counts and vote. A later rebind of
     * the same comment then compares against the updated model. The copy is then sent to the
     * actions view model to sync.
     */
    override fun onVote(vote: String?, ups: Long, downs: Long, points: Long) {
        currentComment?.let {
            currentComment = it.copy(
                ups = ups,
                downs = downs,
                points = points,
                vote = Vote.getVoteFromVoteString(vote)
            )
            commentActionsViewModel.syncCommentVote(currentComment!!)
        }
    }

    /**
     * Post tags are sent as null when the post cannot be found in the stream.
     */
    override fun onVoteSuccess(voteAction: String?) {
        currentComment?.let { comment ->
            val postContent = viewModel.getPostStream(comment.postId)
            PostAnalytics.trackCommentInteraction(
                comment.postId,
                voteAction,
                postContent?.legacyTags
            )
        }
    }

    /**
     * Records the analytics event first, then puts the raw comment body on the clipboard.
     */
    private fun onCommentCopyClicked(context: Context, commentId: String, postId: String, commentText: String ) {
        CommentAnalytics.trackShareInvoked(
            commentId.toString(),
            postId,
            "copyComment",
            emptyMap()
        )
        context.copyToClipboard(commentText)
    }

    /**
     * The report event is recorded before the login check, so it is counted even if the user never
     * finishes signing in.
     */
    private fun onCommentReportClicked(context: Context, postId: String, commentId: String) {
        CommentAnalytics.trackReportInvoked(postId, commentId, emptyMap())
        // The report screen starts only after a successful login, with explicit extras for the
        // item type, comment id and post id.
        val listener: AccountUtils.Listener = object : AccountUtils.Listener {
            override fun onLoginCompleted(isLoggedIn: Boolean) {
                if (!isLoggedIn) return
                val intent = Intent()
                intent.setClass(context, ReportReasonsActivity::class.java)
                intent.putExtra(
                    "item_type",
                    PostAnalytics.ReportType.TYPE_COMMENT_VALUE
                )
                intent.putExtra("comment_id", commentId)
                intent.putExtra("gallery_post_id", postId)
                context.startActivity(intent)
            }
        }
        // A signed-in user calls the listener directly with true, so both paths end in the same
        // code.
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            listener.onLoginCompleted(true)
        } else {
            AccountUtils.chooseAccount(context, listener, 5, OnboardingAnalytics.Source.ACTION_REPORT)
        }
    }

    /**
     * Shares the comment's permalink, not its text, and tags the share as comment content from an
     * unknown source.
     */
    private fun onCommentShareClicked(context: Context, commentId: String, postId: String, permalinkUri: String) {
        CommentAnalytics.trackShareInvoked(
            commentId.toString(),
            postId,
            "sharePermalink",
            emptyMap()
        )
        ShareUtils.shareLink(
            context,
            permalinkUri,
            postId,
            ShareAnalytics.ShareSourceType.UNKNOWN,
            ShareAnalytics.ShareContentType.COMMENT,
            null
        )
    }

    /**
     * Deletes whichever comment currentComment holds when the user confirms, not the commentItem
     * the menu was built from. The context parameter is not used.
     */
    private fun onConfirmDelete(context: Context) {
        currentComment?.let {
            commentActionsViewModel.deleteComment(
                it.postId,
                it.commentId
            )
        }
    }

    /**
     * Like onCommentShareClicked, but the permalink goes to the clipboard instead of a share
     * sheet.
     */
    private fun onCopyPermalinkClicked(context: Context, commentId: String, postId: String, permalinkUri: String) {
        CommentAnalytics.trackShareInvoked(
            commentId.toString(),
            postId,
            "copyPermalink",
            emptyMap()
        )
        context.copyToClipboard(permalinkUri)
    }

    /**
     * Uses the same login pattern as reporting. The mute request is sent only after the user
     * accepts the confirmation dialog.
     */
    private fun onMuteUserClicked(context: Context, userName: String, postId: String) {
        val listener: AccountUtils.Listener = object : AccountUtils.Listener {
            override fun onLoginCompleted(isLoggedIn: Boolean) {
                if (!isLoggedIn) return
                DialogUtils.showDialogueMuteUser(context) {
                    commentActionsViewModel.muteUser(
                        userName,
                        postId,
                    )
                }
            }
        }
        if (!ImgurApplication.component().imgurAuth().isLoggedIn) {
            AccountUtils.chooseAccount(context, listener, 5, OnboardingAnalytics.Source.ACTION_REPORT)
        } else {
            listener.onLoginCompleted(true)
        }
    }

    /**
     * A signed-out user only gets the account chooser, with CommentUtils.LoginListener; no reply
     * is started from here. A signed-in user gets analytics first, then navigation.
     */
    private fun onReplyButtonClicked(view: View) {
        if (!ImgurApplication.component().imgurAuth().isLoggedIn) {
            AccountUtils.chooseAccount(
                view.context,
                CommentUtils.LoginListener(view),
                3,
                OnboardingAnalytics.Source.ACTION_COMMENT
            )
        } else {
            currentComment?.let {
                val linkType: CommentUtils.CommentPreviewLinkType =
                    CommentUtils.getPreviewLinkType(it.commentBody)
                CommentAnalytics.trackCommentInitiated(
                    it.postId,
                    it.commentId.toString(),
                    linkType.imageType,
                    "commentReply",
                    null
                )
                // Navigation needs an Activity to find the NavController, so the reply is dropped
                // silently when the context does not lead to one.
                val activity = itemView.context.scanForActivity()
                if (activity == null) {
                    return
                }
                val postContent = viewModel.getPostStream(it.postId)
                // Tags are copied onto the comment model before it is passed into the navigation
                // action, so the reply screen receives them.
                it.tags = postContent?.legacyTags
                val action = SpacesDestinationFragmentDirections.actionReplyToComment(it, PostAnalytics.CommentOrigin.CARD)
                Navigation.findNavController(activity, R.id.spaces_navigation_area).navigate(action)
            }
        }
    }

    /**
     * The index is the image number taken from a link in the comment. A null index, or a post
     * missing from the stream, returns without opening anything.
     */
    private fun openLightbox(index: Int?) {
        val context = itemView.context ?: return

        currentComment?.let {
            val postId = it.postId
            val commentId = index
            if (postId != null && commentId != null) {
                val imageViewModels: List<ImageViewModel> =
                    viewModel.getPostStream(postId)?.imageViewModels ?: return

                // Clamp the linked image number to the post's images
                var targetIndex = commentId
                if (commentId < 0) {
                    targetIndex = 0
                } else if (commentId >= imageViewModels.size) {
                    targetIndex = imageViewModels.size - 1
                }
                val startImage = imageViewModels[targetIndex].imageItem
                LightboxActivity.startLightbox(
                    context,
                    Uri.parse(startImage.link),
                    null,
                    null,
                    startImage,
                    Location.POST
                )
            }
        }
    }

    /**
     * Returns silently unless both a gallery type and a sort are selected. Promoted posts open
     * from their URL with the promotion label. Other posts open through NavSystem with a bundle.
     */
    private fun openPostDetail(postContent: GalleryPostContent, commentId: Long) {
        val galleryType = viewModel.selectedGalleryType ?: return
        val sort = viewModel.selectedGallerySort ?: return
        if (postContent is GalleryCardPromotedPostContent) {
            GalleryDetailUtils.openNewPostDetailFromUrl(
                itemView.context, postContent.data.url, postContent.promotedPostData.label,
                Location.GALLERY.value, true, true, R.anim.do_nothing, R.anim.photo_activity_exit
            )
        } else {
            // The bundle carries the post id, the gallery id, the page, a flag to scroll to the
            // comments with the target comment id, and a GalleryMediatorImpl built from the
            // current type and sort.
            val bundle = Bundle()
            bundle.putString("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", postContent.postId)
            bundle.putInt("com.fenbelio.mobile.EXTRA_GALLERY_ID", galleryType.galleryId)
            bundle.putInt("com.fenbelio.mobile.EXTRA_REQUEST_CODE", 1)
            bundle.putInt("com.fenbelio.mobile.EXTRA_PAGE", postContent.page)
            bundle.putBoolean("com.fenbelio.mobile.SCROLL_TO_COMMENTS", true)
            bundle.putLong("com.fenbelio.mobile.SCROLL_TO_COMMENT_ID", commentId)
            bundle.putParcelable(
                "com.fenbelio.mobile.KEY_DETAIL_MEDIATOR",
                GalleryMediatorImpl(galleryType, sort)
            )
            val navSystem = get<NavSystem>()
            navSystem.navigateTo(NavDestination.POST_DETAIL)
                .withArguments(bundle)
                .executeNavRequest()
        }
    }

    /**
     * A null username falls back to the post author's name. If the post cannot be found,
     * startProfile still runs with null.
     */
    private fun openProfile(username: String?) {
        val context = itemView.context ?: return
        var username = username
        if (username == null) {
            val postId: String? = currentComment?.postId
            if (postId != null) {
                val postContent = viewModel.getPostStream(postId)
                if (postContent != null) {
                    username = postContent.authorName
                }
            }
        }
        ProfileActivity.startProfile(context, username)
    }

    /**
     * A null or empty tag does nothing; otherwise the tag grid opens with the comment as its
     * origin.
     */
    private fun openTag(tag: String?) {
        val context: Context? = itemView.context
        if (context == null) return

        if (!tag.isNullOrEmpty()) {
            PostGridActivity.start(
                context, tag, BaseGridPresenter.GridType.TAG,
                BaseGridPresenter.PostType.UNKNOWN, TagAnalytics.TagOrigin.COMMENT
            )
        }
    }

    /**
     * Confirming the dialog leads to onConfirmDelete; cancelling does nothing here.
     */
    private fun showCommentDeleteDialog(context: Context) {
        DialogUtils.showDialogueUser(
            context, R.string.delete_comment,
            R.string.delete_comment_body, R.string.delete_cancel_caps
        ) { onConfirmDelete(context) }
    }

    /**
     * Fields are read from commentItem up front, so the menu lambdas use this snapshot. The author
     * name is compared case-insensitively with the signed-in username. The author gets Delete, and
     * anyone else gets Mute and Report. Share permalink, copy text and copy permalink are added
     * for everyone, after those items, in that order.
     */
    private fun showCommentMenu(context: Context, commentItem: PostCommentItemModel) {
        val userNameCommentCreator = commentItem.account.username
        val commentIdString = commentItem.commentId.toString()
        val postId = commentItem.postId
        val permalinkUri = commentItem.permalinkUri.toString()
        val commentBody = commentItem.commentBody
        val isCurrentUserCommentCreator: Boolean =
            userNameCommentCreator.equals(ImgurApplication.component().imgurAuth().usernameSafe, ignoreCase = true)
        BottomCardMenuDialog(context)
            .apply {
                if (isCurrentUserCommentCreator) {
                    addItem(
                        BaseItem(
                            text = context.getString(R.string.delete),
                            leftIconResId = R.drawable.ic_delete,
                            onClick = {
                                showCommentDeleteDialog(context)
                            }
                        )
                    )
                } else {
                    addItem(
                        BaseItem(
                            text = context.getString(R.string.mute_username_confirm),
                            leftIconResId = R.drawable.ic_mute_user,
                            onClick = {
                                onMuteUserClicked(context, userNameCommentCreator, postId)
                            }
                        )
                    ).addItem(
                        BaseItem(
                            text = context.getString(R.string.option_report_comment),
                            leftIconResId = R.drawable.ic_report_thin,
                            onClick = {
                                onCommentReportClicked(context, postId, commentIdString)
                            }
                        )
                    )
                }

                addItem(
                    BaseItem(
                        text = context.getString(R.string.share_permalink),
                        leftIconResId = R.drawable.ic_share_outline_iphone,
                        onClick = {
                            onCommentShareClicked(context, commentIdString, postId, permalinkUri)
                        }
                    )
                )
                .addItem(
                    BaseItem(
                        text = context.getString(R.string.share_copy),
                        leftIconResId = R.drawable.ic_copy,
                        onClick = {
                            onCommentCopyClicked(context, commentIdString, postId, commentBody)
                        }
                    )
                )
                .addItem(
                    BaseItem(
                        text = context.getString(R.string.copy_permalink),
                        leftIconResId = R.drawable.ic_link,
                        onClick = {
                            onCopyPermalinkClicked(context, commentIdString, postId, permalinkUri)
                        }
                    )
                )
                .show()

            // This is inside the apply block after show(), so the event is recorded each time the
            // menu opens.
            CommentAnalytics.trackAdvOptionsClick(
                commentIdString,
                commentItem.postId,
                emptyMap()
            )
        }
    }

    companion object {
        /**
         * The view is inflated with the parent for layout params but not attached, so the list's
         * container can add it itself.
         */
        fun buildViewHolder(parent: ViewGroup): BaseViewHolder<CardCommentContent> {
            val binding: CommentItem2Binding =
                CommentItem2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CommentViewHolder(binding.root, binding)
        }
    }
}
