/*
 * Renders one comment row in a threaded list and keeps it in step with a CommentViewModel. bind
 * stores the model, presenter and link types, then always refreshes the score and the replies
 * counter. When a different model arrives, bind also parses the comment body into either plain
 * linkified text or a reaction preview. The click handlers later read that parsed state and call
 * curCommentViewModel with `!!`, so bind must run before any tap. Votes update the shared model
 * and the score right away, and CommentVoteManager then sends them. draw paints the indent gutter,
 * the background and an optional gradient border beneath the children.
 */
package com.fenbelio.mobile.gallery.comments.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.LazyBind
import com.fenbelio.mobile.common.kotlin.linkify
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.ui.imageloader.CropCircleTransformation
import com.fenbelio.mobile.common.ui.intentfilter.ImgurUrlRouter
import com.fenbelio.mobile.common.ui.share.ShareUtils
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.engine.analytics.LifecycleAnalytics
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.events.special.domain.IsSpecialEventActiveUseCase
import com.fenbelio.mobile.gallery.comments.CommentAnalytics
import com.fenbelio.mobile.gallery.comments.CommentViewModel
import com.fenbelio.mobile.gallery.inside.AuthorOnClickListener
import com.fenbelio.mobile.gallery.inside.DownloadViewHost
import com.fenbelio.mobile.lightbox.LightboxActivity
import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.AnimationUtils
import com.fenbelio.mobile.util.AvatarUtils
import com.fenbelio.mobile.util.CommentUtils
import com.fenbelio.mobile.util.CommunityEventsUtil
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.ImgurLink
import com.fenbelio.mobile.util.ThemeUtils
import com.fenbelio.mobile.util.TimeUtils
import com.fenbelio.mobile.util.Truss
import com.fenbelio.mobile.util.UnitUtils
import com.fenbelio.mobile.util.ViewUtils

import java.text.DecimalFormat

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import org.koin.core.component.KoinComponent

/**
 * View layer for a comment
 */
class CommentItem2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(
        context, attrs,
        defStyleAttr
    ), KoinComponent {
    /**
     * Its listener callbacks set isReactionImageInErrorState, which the tap and long-press
     * handlers read.
     */
    private val reactionPreview: ReactionPreviewView by LazyBind(R.id.reaction_preview)

    private val commentTv: TextView by LazyBind(R.id.tv_comment)
    private val authorTv: TextView by LazyBind(R.id.tv_author)
    private val upvotesIv: ImageView by LazyBind(R.id.iv_upvotes)
    private val scoreTv: TextView by LazyBind(R.id.tv_score)
    private val downvotesIv: ImageView by LazyBind(R.id.iv_downvotes)
    private val ageTv: TextView by LazyBind(R.id.tv_age)
    private val repliesTv: TextView by LazyBind(R.id.tv_replies)
    private val avatarIv: ImageView by LazyBind(R.id.iv_avatar)
    private val adminBadgeIv: ImageView by LazyBind(R.id.iv_moderator_badge)
    private val reactionsContainer: RelativeLayout by LazyBind(R.id.reactions_container)
    /**
     * Public so the owner can use it; this class sets no listener on it and only hides it in reply
     * mode.
     */
    val replyBtn: TextView by LazyBind(R.id.post_comment_reply_button)

    /**
     * View for comment three dot menu
     */
    val commentMenu: ImageView by LazyBind(R.id.iv_kebab)
    /**
     * Created once in init and reused for every avatar load in bind.
     */
    private val avatarTransform: CropCircleTransformation
    /**
     * Loaded on first use and cached for the life of the view; the `!!` throws if the resource
     * cannot be resolved.
     */
    private val upvotesDrawable: Drawable by lazy {
        AppCompatResources.getDrawable(
            context,
            R.drawable.up_arrow
        )!!
    }
    /**
     * Filled arrow shown while the bound comment is upvoted, tinted with the like colour once and
     * then reused on every bind.
     */
    private val upvotesFilledDrawable: Drawable by lazy {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.up_arrow_filled)!!
        ViewUtils.tintedImage(drawable, R.color.comment_score_like)
        return@lazy drawable
    }
    private val downvotesDrawable: Drawable by lazy {
        AppCompatResources.getDrawable(
            context,
            R.drawable.down_arrow
        )!!
    }
    private val downvotesFilledDrawable: Drawable by lazy {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.down_arrow_filled)!!
        ViewUtils.tintedImage(drawable, R.color.comment_score_dislike)
        return@lazy drawable
    }
    /**
     * Fills the comment area in draw, inset by the border stroke when a border is set.
     */
    private val commentBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indentLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indentGapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Width of the vertical line drawn at the right edge of the indent gutter.
     */
    private val indentLineWidth: Int
    private val horizontalDividerHeight: Int
    /**
     * Recomputed by adjustIndent; used both as left padding and as the x offset for everything
     * draw paints.
     */
    private var indentWidth: Int
    /**
     * Null means no border; setGradientBorder sets it and each bind of a different comment clears
     * it.
     */
    private var commentBorderPaint: Paint? = null
    /**
     * bind drops its pending vote subscription before the view shows a different comment.
     */
    private val voteManager: CommentVoteManager = CommentVoteManager(this)
    /**
     * Counter width for the collapsed and load-more styles; repliesExpandedWidth is used while
     * replies are expanded.
     */
    private val repliesCollapsedWidth: Int
    private val repliesExpandedWidth: Int
    private val timeAgoPrefixString: String

    /**
     * Currently bound CommentViewModel
     */
    private var curCommentViewModel: CommentViewModel? = null
    /**
     * May be null; every call on it is guarded.
     */
    private var presenter: Presenter? = null
    /**
     * Used only on the plain-text path; a reaction caption is linkified with
     * CommentUtils.COMMENT_LINK_TYPES instead.
     */
    private var supportedLinkTypes: List<ImgurLink.LinkType>? = null
    /**
     * True after the preview fails to load. The next tap or long press then reloads the text and
     * preview instead of opening or offering a menu.
     */
    private var isReactionImageInErrorState = false

    /**
     * Connects the preview's callbacks to this view's click handlers and error flag.
     */
    private val reactionListener = object : ReactionPreviewListener {
        override fun onReactionClicked(image: ImageItem?) {
            onReactionImageClicked(image)
        }

        override fun onReactionLongClicked(image: ImageItem?): Boolean {
            return onReactionImageLongClicked()
        }

        override fun onReactionLoadFailed(e: Exception) {
            isReactionImageInErrorState = true
        }

        override fun onReactionLoaded() {
            isReactionImageInErrorState = false
        }
    }

    /**
     * These three fields come from CommentUtils.getPreviewLinkType(comment) in bind and are
     * recomputed only when a different comment is bound.
     */
    private var reactionImageType: CommentUtils.CommentPreviewLinkType? = null
    private var reactionCommentText: String? = null
    private var reactionLinkString: String? = null
    /**
     * Expand state last shown in the replies counter. bind compares it with the model to decide
     * whether to fade the counter.
     */
    private var wasReboundCommentPreviouslyExpanded = false
    /**
     * Callbacks for reaction, vote and link events of a comment
     */
    interface Presenter : AuthorOnClickListener.Presenter, ImgurLink.Presenter {
        fun onReactionGifClicked()

        fun onVote(vote: String?, ups: Long, downs: Long, points: Long)

        fun onVoteSuccess(voteAction: String?)
    }

    /**
     * The layout is inflated into this FrameLayout itself, so the lazily bound views are its
     * descendants.
     */
    init {
        View.inflate(context, R.layout.comment_item_container_2, this)

        // Clears the will-not-draw flag so the overridden draw runs and paints the gutter and
        // border.
        setWillNotDraw(false)
        isClickable = true
        foreground = ThemeUtils.getThemeDrawable(
            context,
            R.attr.selectableItemBackground
        )
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.comment_background
            )
        )

        commentBackgroundPaint.color =
            ContextCompat.getColor(
                context,
                R.color.comment_expandable_dimmed_background
            )
        indentLinePaint.color =
            ContextCompat.getColor(
                context,
                R.color.comment_indent_line
            )
        indentGapPaint.color =
            ContextCompat.getColor(
                context,
                R.color.comment_indent_gap
            )

        indentWidth = 0
        indentLineWidth =
            getResources().getDimensionPixelOffset(R.dimen.comment_indent_line_width)
        horizontalDividerHeight =
            getResources().getDimensionPixelOffset(R.dimen.comment_horizontal_divider_height)

        avatarTransform = CropCircleTransformation(context)

        repliesCollapsedWidth =
            getResources().getDimension(R.dimen.comment_replies_collapsed_width).toInt()

        repliesExpandedWidth =
            getResources().getDimension(R.dimen.comment_replies_expanded_width).toInt()

        // Shows neutral arrows before any comment is bound.
        updateVoteButtons(false, false)

        // Set up click listeners
        timeAgoPrefixString = resources.getString(R.string.comment_time_ago_prefix)
        upvotesIv.setOnClickListener { v -> onVoteClick(v, true) }
        // Tapping the score counts as an upvote, the same as the up arrow.
        scoreTv.setOnClickListener { v -> onVoteClick(v, true) }
        downvotesIv.setOnClickListener { v -> onVoteClick(v, false) }
        adminBadgeIv.setOnClickListener {
            val uri = Uri.parse(context.getString(R.string.profile_image_moderator_link))
            WebViewActivity.startWebView(uri)
        }

        reactionPreview.setReactionListener(reactionListener)
    }

    /**
     * When expanded, the counter shows "X" in the expanded style. When collapsed, it shows the
     * plural replies string for childCount, for example 3 replies. Either way it records the state
     * and then fades the counter back in if it was faded out.
     */
    private fun setRepliesText() {
        if (curCommentViewModel!!.isExpanded) {
            wasReboundCommentPreviouslyExpanded = true
            setRepliesText("X", false)
        } else {
            wasReboundCommentPreviouslyExpanded = false
            val repliesText: String = resources.getQuantityString(
                R.plurals.replies,
                curCommentViewModel!!.childCount, curCommentViewModel!!.childCount
            )
            setRepliesText(repliesText, true)
        }
        animateShowRepliesTv()
    }

    /**
     * Swaps in the model only when nothing is bound or points or vote differ. For example, the
     * same points and the same vote do nothing, and text and replies are never touched here.
     */
    fun updateVoteStateUIColors(commentViewModel: CommentViewModel) {
        if (curCommentViewModel == null || curCommentViewModel?.points != commentViewModel.points
            || curCommentViewModel?.vote != commentViewModel.vote
        ) {
            curCommentViewModel = commentViewModel
            updateVoteStateUIColors()
        }
    }

    /**
     * The special-event use case is fetched from Koin on every call. While the event is active,
     * the score shows as a negative absolute value: 12 becomes -12, and -5 stays -5.
     */
    fun updateVoteStateUIColors() {
        if (curCommentViewModel != null) {
            val cvm = curCommentViewModel!!
            val getIsSpecialEventActiveUseCase = getKoin().get<IsSpecialEventActiveUseCase>()
            val displayPointCount = if (getIsSpecialEventActiveUseCase.invoke()) {
                -Math.abs(cvm.points)
            } else {
                cvm.points
            }
            val colorId = voteColor

            // Groups thousands with the default locale separator, so 1234567 becomes 1,234,567.
            scoreTv.text = POINTS_NF.format(displayPointCount)
            scoreTv.setTextColor(ContextCompat.getColor(context, colorId))

            updateVoteButtons(cvm.isUpvoted, cvm.isDownvoted)
        }
    }

    /**
     * reversed=true gives the collapsed or load-more look with repliesCollapsedWidth, and false
     * gives the expanded look. Reassigning layoutParams makes the new width take effect.
     */
    private fun setRepliesText(text: String, reversed: Boolean) {
        repliesTv.text = text

        val width: Int
        if (reversed) {
            repliesTv.setBackgroundResource(R.drawable.rounded_corner_comment_counter)
            repliesTv.setTextColor(
                ContextCompat.getColor(context, R.color.comment_score_text_reversed)
            )
            width = repliesCollapsedWidth
        } else {
            repliesTv.setBackgroundResource(R.drawable.rounded_corner_comment_counter_expanded)
            repliesTv.setTextColor(
                ContextCompat.getColor(context, R.color.comment_score_text)
            )
            width = repliesExpandedWidth
        }
        val layoutParams = repliesTv.layoutParams
        layoutParams.width = width
        repliesTv.layoutParams = layoutParams
    }

    /**
     * A child gets indent size × (level − 1). With a 16px size, a level-3 child gets 32px and a
     * level-1 child gets 0. Non-children always get 0.
     */
    private fun adjustIndent(isChild: Boolean, indentLevel: Int, factory: Resources) {
        if (isChild) {
            indentWidth = (factory.getDimensionPixelSize(R.dimen.comment_indent_size)
                    * (indentLevel - 1))
        } else {
            indentWidth = 0
        }
        setPadding(indentWidth, 0, 0, 0)
    }

    /**
     * Zero or negative means no line limit.
     */
    fun setMaxLines(maxLines: Int) {
        val numLines = if (maxLines > 0) {
            maxLines
        } else {
            Integer.MAX_VALUE
        }
        commentTv.maxLines = numLines
    }

    /**
     * Animates only when the counter is faded, as after the fade-out in bind; at full alpha
     * nothing runs.
     */
    private fun animateShowRepliesTv() {
        if (repliesTv.alpha < 1f) {
            repliesTv.animate()
                .alpha(1f)
                .setDuration(ResourceConstants.getAnimDurationMediumShort().toLong())
        }
    }

    /**
     * An upvote takes precedence over a downvote. Reading this needs a bound model, or the `!!`
     * throws.
     */
    private val voteColor: Int
        @ColorRes
        get() = if (curCommentViewModel!!.isUpvoted) {
            R.color.comment_score_like
        } else if (curCommentViewModel!!.isDownvoted) {
            R.color.comment_score_dislike
        } else {
            R.color.comment_score_neutral
        }

    /**
     * A trailing space is appended before linkifying, and the link types stored by the last bind
     * are used.
     */
    private fun hideReactionAndShowOnlyCommentText() {
        reactionPreview.visibility = View.GONE
        commentTv.visibility = View.VISIBLE
        commentTv.linkify(
            curCommentViewModel!!.comment + " ",
            ContextCompat.getColor(commentTv.context, R.color.gray_100),
            false,
            false,
            supportedLinkTypes,
            presenter,
            ::onImgurUrlClicked
        )
    }

    /**
     * Runs after the standard arrows are set, so any icon it applies replaces them.
     */
    private fun maybeApplySpecialEventIcons(isUpvoted: Boolean, isDownvoted: Boolean) {
        CommunityEventsUtil.applySpecialEventIcons(
            upvotesIv,
            Vote.UPVOTE,
            isUpvoted
        )
        CommunityEventsUtil.applySpecialEventIcons(
            downvotesIv,
            Vote.DOWNVOTE,
            isDownvoted
        )
    }

    /**
     * Passed to linkify as its callback; only records an analytics event.
     */
    private fun onImgurUrlClicked() {
        LifecycleAnalytics.trackInternalImgurLinkClicked(LifecycleAnalytics.AnalyticsLinkType.LINK_FROM_COMMENT_BODY)
    }

    /**
     * In the error state a tap reloads the preview. Otherwise it acts only when the stored link is
     * non-empty. A parentId of 0 marks a top-level comment and is sent to analytics as null. It
     * then tracks the tap, notifies the presenter and opens the lightbox with the comment and the
     * tapped image.
     */
    private fun onReactionImageClicked(image: ImageItem?) {
        if (isReactionImageInErrorState) {
            setCommentTextAndPreviews(curCommentViewModel!!)
        } else {
            val cvm = curCommentViewModel!!
            if (reactionLinkString != null && !reactionLinkString!!.isEmpty()) {
                val parentCommentId = if (cvm.parentId == 0L) null else cvm.parentId.toString()
                CommentAnalytics.trackInlineImageTap(
                    cvm.id,
                    cvm.postId,
                    parentCommentId,
                    CommentItem2ViewAnalytics.getContextualMeta()
                )
                // Inform our presenter that we want to view a gif in the reaction
                if (presenter != null) {
                    presenter!!.onReactionGifClicked()
                }

                // Construct the intent to launch lightbox
                val linkString = reactionLinkString ?: return
                LightboxActivity.startLightboxForResult(
                    context, Uri.parse(
                        linkString
                    ), cvm, null, image, Location.COMMENT
                )
            }
        }
    }

    /**
     * Returns true only when the menu was shown. The context must implement DownloadViewHost; if
     * not, it reports the error through CrashlyticsUtils and returns false.
     */
    private fun onReactionImageLongClicked(): Boolean {
        if (isReactionImageInErrorState) {
            setCommentTextAndPreviews(curCommentViewModel!!)
            return false
        }
        var linkString = if (reactionLinkString != null) reactionLinkString!! else ""
        val completed = !linkString.isEmpty()
        val context = context
        if (completed) {
            // add download buttons
            if (context is DownloadViewHost) {
                val linkUri = Uri.parse(linkString)
                val downloadViewHost = context as DownloadViewHost
                val bottomCardDialog = BottomCardMenuDialog(getContext())
                // Both GIF and GIF_AS_IMG count as GIF here and in the download call.
                val isGif = reactionImageType == CommentUtils.CommentPreviewLinkType.GIF ||
                        reactionImageType == CommentUtils.CommentPreviewLinkType.GIF_AS_IMG
                // For a non-Giphy GIF, a video option is added only when converting the link to
                // mp4 changes it; the GIF option is always added. Any other link gets a single
                // image option.
                if (isGif && !ImgurUrlRouter.isGiphyHost(linkUri)) {
                    if (linkString != CommentUtils.convertToMp4Link(linkString).toString()) {
                        bottomCardDialog.addItem(
                            BaseItem(
                                context.getString(R.string.comment_download_video),
                                leftIconResId = R.drawable.ic_download_24dp,
                                onClick = { downloadViewHost.downloadCommentItemWithCheck(linkUri, isGif) }
                            )
                        )
                    }
                    bottomCardDialog.addItem(
                        BaseItem(
                            context.getString(R.string.comment_download_gif),
                            leftIconResId = R.drawable.ic_download_24dp,
                            onClick = { downloadViewHost.downloadCommentItemWithCheck(linkUri, isGif) }
                        )
                    )
                } else {
                    bottomCardDialog.addItem(
                        BaseItem(
                            context.getString(R.string.comment_download_image),
                            leftIconResId = R.drawable.ic_download_24dp,
                            onClick = { downloadViewHost.downloadCommentItemWithCheck(linkUri, isGif) }
                        )
                    )
                }
                // The share option is added in every case, and then the dialog is shown.
                bottomCardDialog.addItem(
                    BaseItem(
                        context.getString(R.string.share_imgur_content_item),
                        leftIconResId = R.drawable.ic_share_24px,
                        onClick = {
                            ShareUtils.shareLink(
                                context,
                                linkString,
                                null,
                                ShareAnalytics.ShareSourceType.DETAIL_COMMENT_IMAGE_LONG_PRESS,
                                ShareAnalytics.ShareContentType.IMAGE,
                                null
                            )
                        }
                    )
                ).show()
                return true
            } else {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(IllegalArgumentException("DownloadViewHost should be implemented"))
            }
        }
        return false
    }

    /**
     * A logged-out user gets the account chooser with the clicked view wrapped in a LoginListener,
     * and no vote is made. Otherwise the UI toggles first, then the vote is sent, the view pulses,
     * and the vote is tracked. The tracked vote is the state after the toggle, so it is null for
     * an unvote.
     */
    private fun onVoteClick(clickedView: View, upvote: Boolean) {
        val cvm = curCommentViewModel!!
        if (!ImgurApplication.component().imgurAuth().isLoggedIn) {
            val context = getContext()

            AccountUtils.chooseAccount(
                context,
                CommentUtils.LoginListener(clickedView),
                4,
                OnboardingAnalytics.Source.ACTION_VOTE
            )
            return
        }

        when {
            upvote -> {
                // Read before toggleUpvoteUI, because the toggle overwrites the model's vote.
                val isOriginallyUpvoted = cvm.isUpvoted
                toggleUpvoteUI()
                voteManager.vote(cvm.id, "up", isOriginallyUpvoted)
            }
            !upvote -> {
                val isOriginallyDownvoted = cvm.isDownvoted
                toggleDownvoteUI()
                voteManager.vote(cvm.id, "down", isOriginallyDownvoted)
            }
        }
        AnimationUtils.animateScorePulse(clickedView)
        // The preview type is recomputed from the text for analytics rather than read from
        // reactionImageType.
        val linkType = CommentUtils.getPreviewLinkType(cvm.comment)
        val commentIdString = cvm.id
        val vote = cvm.vote
        val contentTypeString = linkType.imageType
        val postIdString = cvm.postId
        CommentAnalytics.trackCommentVote(
            postIdString,
            commentIdString,
            vote,
            contentTypeString,
            CommentItem2ViewAnalytics.getContextualMeta()
        )
    }

    /**
     * The reaction layout is used only when the type is neither NONE nor REGULAR and the comment
     * is not NSFW; NSFW comments always fall back to plain text. A blank caption hides the text
     * view. If the link is null, the preview stays visible but gets no new link.
     */
    private fun setCommentTextAndPreviews(cvm: CommentViewModel) {
        // Reset the reaction error state for the bound comment
        isReactionImageInErrorState = false

        if (reactionImageType != CommentUtils.CommentPreviewLinkType.NONE &&
            (reactionImageType != CommentUtils.CommentPreviewLinkType.REGULAR) &&
            !cvm.isNsfw
        ) {
            // Display the comment text next to the reaction
            if (reactionCommentText != null && !reactionCommentText!!.isBlank()) {
                commentTv.linkify(
                    reactionCommentText!!,
                    ContextCompat.getColor(commentTv.context, R.color.gray_100),
                    false,
                    false,
                    CommentUtils.COMMENT_LINK_TYPES,
                    presenter,
                    ::onImgurUrlClicked
                )
                commentTv.visibility = View.VISIBLE
            } else {
                commentTv.visibility = View.GONE
            }

            // Display the reaction preview view
            reactionPreview.visibility = View.VISIBLE
            val linkString = reactionLinkString
            if (linkString != null) {
                when {
                    // Giphy-hosted links take the Giphy path; every other link is treated as an
                    // Imgur link.
                    ImgurUrlRouter.isGiphyHost(Uri.parse(linkString)) -> {
                        reactionPreview.setGiphyLink(linkString)
                    }
                    else -> reactionPreview.setImgurLink(linkString)
                }
            }
        } else {
            hideReactionAndShowOnlyCommentText()
        }
    }

    /**
     * Uses the collapsed style, with the localized load-more text in place of a count.
     */
    private fun setLoadMoreCommentsText() {
        val loadMoreCommentsText = resources.getString(R.string.load_more_comments)
        setRepliesText(loadMoreCommentsText, true)
        animateShowRepliesTv()
    }

    /**
     * Builds the tag in medium emphasis, then a space, then the author, for example "(OP) name".
     * Only the exact tag "(OP)" sets request code 101. An empty author clears the text and both
     * listeners, so a reused view keeps nothing from its last comment.
     */
    private fun setUpAuthorText(cvm: CommentViewModel, listener: AuthorOnClickListener.Presenter?) {
        if (!cvm.author.isNullOrEmpty()) {
            val builder = Truss()
            val authorTag = cvm.authorTag

            if (!authorTag.isNullOrEmpty()) {
                builder.pushSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.medium_emphasis)))
                builder.append(authorTag)
                builder.popSpan()
                builder.append(" ")
            }

            builder.append(cvm.author!!)

            authorTv.text = builder.build()

            val authorClickListener = AuthorOnClickListener(listener)
            authorClickListener.setAuthor(cvm.author)
            if (!authorTag.isNullOrEmpty() && authorTag == "(OP)") {
                authorClickListener.setRequestCode(101)
            }
            authorTv.setOnClickListener(authorClickListener)
            avatarIv.setOnClickListener(authorClickListener)
        } else {
            authorTv.text = null
            authorTv.setOnClickListener(null)
            avatarIv.setOnClickListener(null)
        }
    }

    /**
     * Each arrow is chosen on its own; the callers pass states taken from the model, where at most
     * one vote is set.
     */
    private fun updateVoteButtons(isUpvoted: Boolean, isDownvoted: Boolean) {
        if (isUpvoted) {
            upvotesIv.setImageDrawable(upvotesFilledDrawable)
        } else {
            upvotesIv.setImageDrawable(upvotesDrawable)
        }

        if (isDownvoted) {
            downvotesIv.setImageDrawable(downvotesFilledDrawable)
        } else {
            downvotesIv.setImageDrawable(downvotesDrawable)
        }

        maybeApplySpecialEventIcons(isUpvoted, isDownvoted)
    }

    /**
     * The model, presenter and link types are always replaced, and score and replies are always
     * refreshed. The replies counter prefers children, then a load-more token, and otherwise
     * hides. Everything after the early return runs only for a model that differs from the one
     * bound before.
     */
    @SuppressLint("SetTextI18n")
    fun bind(
        commentViewModel: CommentViewModel,
        presenter: Presenter?,
        supportedLinkTypes: List<ImgurLink.LinkType>?
    ) {
        // Only go through the work of binding if we are given a new comment.
        val shouldRebind = commentViewModel == curCommentViewModel
        curCommentViewModel = commentViewModel
        this.presenter = presenter
        this.supportedLinkTypes = supportedLinkTypes

        updateVoteStateUIColors()

        if (commentViewModel.hasChildren()) {
            repliesTv.visibility = View.VISIBLE
            // On a repeat bind whose expand state changed, the counter fades out and its text is
            // swapped in the end action. setRepliesText then fades it back in.
            if (shouldRebind && wasReboundCommentPreviouslyExpanded != commentViewModel.isExpanded) {
                repliesTv.animate()
                    .alpha(0f)
                    .setDuration(ResourceConstants.getAnimDurationMediumShort().toLong())
                    .withEndAction { this.setRepliesText() }
            } else {
                setRepliesText()
            }
        } else if (!commentViewModel.next.isNullOrEmpty()) {
            repliesTv.visibility = View.VISIBLE
            setLoadMoreCommentsText()
        } else {
            repliesTv.visibility = View.GONE
        }

        // Requests a redraw so the gutter and background match the new state.
        postInvalidateOnAnimation()

        if (shouldRebind) {
            return
        }
        commentBorderPaint = null
        reactionImageType = CommentUtils.getPreviewLinkType(commentViewModel.comment)
        reactionCommentText = reactionImageType!!.commentText
        reactionLinkString = reactionImageType!!.link

        // Drops any pending vote subscription before the view shows another comment.
        voteManager.forceUnsubscribeFromVote()
        adjustIndent(commentViewModel.isChild, commentViewModel.level, getResources())
        ageTv.text = timeAgoPrefixString +
                TimeUtils.getTimeAgoShortString(commentViewModel.commentTime, false)
        var avatarUrl = commentViewModel.authorAvatarUrl
        // Without an avatar URL, one is built from the author name through EndpointConfig.
        if (commentViewModel.authorAvatarUrl == null) {
            avatarUrl = EndpointConfig.getAvatarUrl(commentViewModel.author)
        }
        AvatarUtils.loadAvatarSimply(avatarIv, avatarUrl, avatarTransform)

        if (commentViewModel.isHasAdminBadge) {
            adminBadgeIv.visibility = View.VISIBLE
        } else {
            adminBadgeIv.visibility = View.GONE
        }
        // A long press on the row acts as a tap on the kebab menu.
        setOnLongClickListener { commentMenu.callOnClick() }
        setUpAuthorText(commentViewModel, presenter)

        setCommentTextAndPreviews(commentViewModel)
    }

    /**
     * Does a full bind, then makes the row read-only. Nothing here or in bind makes the hidden
     * controls visible or clickable again.
     */
    fun bindCommentForReplyMode(
        cvm: CommentViewModel,
        presenter: Presenter?,
        supportedLinkTypes: List<ImgurLink.LinkType>?
    ) {
        this.bind(cvm, presenter, supportedLinkTypes)
        isClickable = false
        authorTv.isClickable = false
        avatarIv.isClickable = false

        upvotesIv.visibility = View.GONE
        downvotesIv.visibility = View.GONE
        scoreTv.visibility = View.GONE
        replyBtn.visibility = View.GONE
        commentMenu.visibility = View.GONE

        val layoutParams = reactionsContainer.layoutParams
        // The margin is set only when the params support margins; the params are not reassigned.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = UnitUtils.dpToPx(8F).toInt()
        }
    }

    /**
     * With a border, the rounded rect covers the whole area above the divider, and the background
     * is inset by 7px so a 7px ring stays visible. For example, with width 1000, height 200,
     * divider 2 and indent 32, the border spans x 32–1000 and y 0–198, and the background spans x
     * 39–993 and y 7–191. The divider strip at the bottom is left to the view background.
     */
    override fun draw(canvas: Canvas) {
        var strokeWidth = 0F
        if (commentBorderPaint != null) {
            strokeWidth = 7F

            canvas.drawRoundRect(
                indentWidth.toFloat(),
                0F, getWidth().toFloat(),
                (getHeight() - horizontalDividerHeight).toFloat(),
                14F, 14F, commentBorderPaint!!
            )
        }
        canvas.drawRect(
            indentWidth + strokeWidth, strokeWidth,
            width - strokeWidth,
            height - horizontalDividerHeight - strokeWidth, commentBackgroundPaint
        )
        // The gutter line sits just left of indentWidth and the gap colour fills the rest of the
        // gutter to the left.
        if (indentWidth > 0) {
            canvas.drawRect(
                (indentWidth - indentLineWidth).toFloat(), 0F,
                indentWidth.toFloat(),
                getHeight().toFloat(), indentLinePaint
            )
            canvas.drawRect(
                0F, 0F,
                (indentWidth - indentLineWidth).toFloat(),
                getHeight().toFloat(), indentGapPaint
            )
        }
        // Called last so the child views draw on top of the painted areas.
        super.draw(canvas)
    }

    /**
     * Forwards to the presenter, if there is one.
     */
    fun onVoteSuccess(voteAction: String?) {
        if (presenter != null) {
            presenter!!.onVoteSuccess(voteAction)
        }
    }

    /**
     * Before layout, the width is 0, so a retry is posted; the paint is still built now and the
     * posted call replaces it. The gradient runs across the width and mirrors beyond it. Nothing
     * is invalidated here, so the border shows on the next draw.
     */
    fun setGradientBorder(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        if (!isLaidOut) {
            // Apply again once the view has been laid out and has its width
            post { setGradientBorder(startColor, endColor) }
        }
        val gradient = Shader.TileMode.MIRROR
        commentBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        commentBorderPaint!!.shader =
            LinearGradient(
                0F, 0F, getWidth().toFloat(), 0F,
                startColor, endColor, gradient
            )
    }

    /**
     * Updates the current state of the view as a downvote to allow the user to respond immediately.
     * Handles all the edge cases.
     * This method does not make the API call, it's only updating the UI
     */
    fun toggleDownvoteUI() {
        // This changes the shared model in place. For example, ups 10, downs 4 and upvoted give
        // downs 5, ups 9, points 4 and vote "down". If it was already downvoted, it gives downs 3,
        // ups 10, points 7 and vote null.
        val cvm = curCommentViewModel ?: return

        val isOriginallyUpvoted = cvm.isUpvoted
        val isOriginallyDownvoted = cvm.isDownvoted

        // If user is downvoting, increment down by one and decrement up by one if needed.
        var newDowns = cvm.downs
        // If user is unvoting down vote, decrement down by one.
        newDowns += (if (isOriginallyDownvoted) -1 else 1)
        cvm.downs = newDowns

        var newUps = cvm.ups
        // If user had already upvoted and is now directly downvoting, decrement by 1.
        newUps += if (isOriginallyUpvoted) -1 else 0
        cvm.ups = newUps

        // Points are recomputed from the new totals, replacing whatever value the model held.
        val newPoints = newUps - newDowns
        cvm.points = newPoints

        // If user was already downvoted and is now unvoting, remove current vote.
        cvm.vote = if (isOriginallyDownvoted) null else "down"

        this.presenter?.onVote(cvm.vote, newUps, newDowns, newPoints)

        // Update view states immediately after
        updateVoteStateUIColors()
    }

    /**
     * Updates the current state of the view as an upvote to allow the user to respond immediately.
     * Handles all the edge cases.
     * This method does not make the API call, it's only updating the UI
     */
    fun toggleUpvoteUI() {
        // This changes the shared model in place. For example, ups 10, downs 4 and downvoted give
        // ups 11, downs 3, points 8 and vote "up". If it was already upvoted, it gives ups 9,
        // downs 4, points 5 and vote null.
        val cvm = curCommentViewModel ?: return

        val isOriginallyUpvoted = cvm.isUpvoted
        val isOriginallyDownvoted = cvm.isDownvoted

        // If user is upvoting, increment up and decrement by one if needed.
        var newUps = cvm.ups
        // If user is unvoting up vote, decrement up by one.
        newUps += if (isOriginallyUpvoted) -1 else 1
        cvm.ups = newUps

        var newDowns = cvm.downs
        // If user had already downvoted and is now directly upvoting, decrement by 1.
        newDowns += if (isOriginallyDownvoted) -1 else 0
        cvm.downs = newDowns

        // Points are recomputed from the new totals, replacing whatever value the model held.
        val newPoints = newUps - newDowns
        cvm.points = newPoints

        // If user was already upvoted and is now unvoting, remove current vote.
        cvm.vote = if (isOriginallyUpvoted) null else "up"

        this.presenter?.onVote(cvm.vote, newUps, newDowns, newPoints)

        // Update view states immediately after
        updateVoteStateUIColors()
    }

    companion object {
        /**
         * Shared by every instance and used only to format the score.
         */
        private val POINTS_NF = DecimalFormat("#,###,###")

        /**
         * The layout's root must be a CommentItem2View or the cast throws. It is not attached, so
         * the caller adds it to the parent.
         */
        @JvmStatic
        fun inflate(parentViewGroup: ViewGroup): CommentItem2View {
            return LayoutInflater.from(parentViewGroup.context)
                .inflate(R.layout.comment_item_2, parentViewGroup, false)
                    as CommentItem2View
        }
    }
}
