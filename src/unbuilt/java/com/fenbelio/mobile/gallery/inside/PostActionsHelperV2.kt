/*
 * Binds the engagement bar of one gallery post and keeps it in step with the post's vote, favorite
 * and meh state. The init block looks up the buttons, sends every click to the base class's
 * actionClicked, and hides or disables controls by post and config flags. Vote and favorite
 * changes, and their rollbacks, all end in setTextViewDrawablesAndColors, which picks filled or
 * unfilled icons and tints. Enabled states must be set before recoloring, because disabled buttons
 * are always tinted grey. Vote and favorite updates also report an impression when the hosting
 * context is a PromotedPostHost.
 */
package com.fenbelio.mobile.gallery.inside

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.EngagementBarSettings
import com.fenbelio.mobile.gallery.multilike.MultiLikeViewModel
import com.fenbelio.mobile.util.AnimationUtils
import com.fenbelio.mobile.util.GalleryDetailUtils
import com.fenbelio.mobile.util.ResourceUtils
import com.fenbelio.mobile.util.StringUtils
import com.fenbelio.mobile.util.ViewUtils
import com.fenbelio.mobile.util.WeakRefUtils
import java.text.NumberFormat
import java.util.Locale

/**
 * Concrete implementation of [BasePostActionsHelper]
 */
class PostActionsHelperV2(
    actionsView: View, post: GalleryItem,
    clickListener: BasePostActionsHelper.PostActionsClickListener,
    presenter: IGalleryDetailSubPresenter,
    bananaModalHolder: BasePostActionsHelper.BananaModalHolder,
    multilikeViewModel: MultiLikeViewModel,
) : BasePostActionsHelper(
    actionsView,
    post,
    clickListener,
    presenter,
    bananaModalHolder,
    multilikeViewModel,
) {
    private val emeraldBt: ImageButton
    private val pointsTextView: TextView
    private val pointsTouchArea: View
    private val favoriteBt: ImageButton
    private val shareBt: ImageButton
    private val cakeBt: View
    private val mehVoteBt: ImageButton
    private val downvoteBt: ImageButton

    /**
     * Reads the subscribed or unsubscribed flag from the engagement bar remote config, depending
     * on subscription status; a missing settings object or flag counts as false.
     */
    private fun isEmeraldRemoteConfigEnabled(): Boolean {
        val isUserSubscribed = AdsFeatureFlags.isUserSubscribed()
        val emeraldSettingsObjects = (ImgurApplication.component().config().get(Config.ENGAGEMENT_BAR_SETTINGS).value as EngagementBarSettings).currentVersionObjects
        return (if (isUserSubscribed) emeraldSettingsObjects?.displayEmeraldSubscribed else emeraldSettingsObjects?.displayEmeraldUnsubscribed) ?: false
    }

    private fun updateButtonColor(button: ImageButton, iconResId: Int, colorResId: Int) {
        // A disabled button gets discoveryMediumGrey whatever colorResId is passed, so isEnabled
        // must already hold its final value.
        button.setImageDrawable(ViewUtils.tintedImage(actionsView.resources, iconResId, if (!button.isEnabled) R.color.discoveryMediumGrey else colorResId))
    }

    override fun getUpvoteBt(): View {
        // Looked up in actionsView on every call rather than cached in a field.
        return actionsView.findViewById(R.id.upvoteButton)
    }

    override fun rollbackUIOnActionFavoriteFailed(post: GalleryItem) {
        setPost(post)
        updateMetadata(post)
    }

    override fun rollbackUIOnFailedVote(post: GalleryItem, isUpvote: Boolean, isUnVote: Boolean) {
        // The three-argument overload reads postType, isFavorite and id from the helper's current
        // post, not from the rolled-back argument.
        updateVoteButtonsUI(isUpvote, isUnVote, post.points)
        setPost(post)
    }

    @Suppress("CyclomaticComplexMethod")
    override fun setTextViewDrawablesAndColors(isUpvoted: Boolean, isDownvoted: Boolean, isFavorited: Boolean) {
        var upvoteResId = getUpvoteResourceUnfilled()
        var downvoteResId = getDownvoteResourceUnfilled()
        var favoriteResId = getFavResourceUnfilled()
        val upvoteColor: Int
        val downvoteColor: Int
        val favoriteColor: Int
        val shareColor: Int
        val pointTextColor: Int

        // Upvoted wins over downvoted: if both flags are true, only the upvote icon is filled and
        // green, and the downvote stays unfilled and white.
        if (isUpvoted) {
            upvoteResId = getUpvoteResourceFilled()
            upvoteColor = R.color.green_upvote
            downvoteColor = R.color.dataWhite
        } else if (isDownvoted) {
            downvoteResId = getDownvoteResourceFilled()
            downvoteColor = R.color.red_downvote
            upvoteColor = R.color.dataWhite
        } else {
            upvoteColor = R.color.dataWhite
            downvoteColor = R.color.dataWhite
        }
        if (isFavorited) {
            favoriteResId = getFavResourceFilled()
            favoriteColor = R.color.fav_color
        } else {
            favoriteColor = R.color.dataWhite
        }

        shareColor = if (shareBt.isEnabled) R.color.dataWhite else R.color.discoveryMediumGrey

        // The points text takes the active vote's color. With no vote, it turns grey if either
        // vote button is disabled, and otherwise white.
        pointTextColor = when {
            isUpvoted -> upvoteColor
            isDownvoted -> downvoteColor
            !upvoteBt.isEnabled || !downvoteBt.isEnabled -> R.color.discoveryMediumGrey
            else -> R.color.dataWhite
        }

        pointsTextView.setTextColor(ResourceUtils.getColor(pointTextColor))

        updateButtonColor(upvoteBt as ImageButton, upvoteResId, upvoteColor)
        updateButtonColor(downvoteBt, downvoteResId, downvoteColor)
        updateButtonColor(favoriteBt, favoriteResId, favoriteColor)
        updateButtonColor(shareBt, R.drawable.ic_share, shareColor)
    }

    override fun setTextViewText(item: GalleryItem) {
        val formatter = NumberFormat.getInstance(Locale.getDefault())
        // The message type is taken from the helper's post, while the counts come from item.
        val isVoteMsg = post.postType == 1

        // Shows the vote string when ups and downs are both 0 or postType is 1. Otherwise the
        // points are grouped for the device locale, so ups 20000 and downs 7655 with points 12345
        // shows 12,345 in an English locale.
        val label: String = if ((item.ups != 0 || item.downs != 0) && !isVoteMsg) {
            formatter.format(item.points.toLong())
        } else {
            StringUtils.getStringFromRes(R.string.vote)
        }

        pointsTextView.text = label
    }

    /**
     * Toggles every control except the upvote and meh buttons, then recolors so the disabled ones
     * turn grey.
     */
    override fun setupButtonsForHypevote(enabled: Boolean) {
        downvoteBt.isEnabled = enabled
        pointsTouchArea.isEnabled = enabled
        cakeBt.isEnabled = enabled
        favoriteBt.isEnabled = enabled
        shareBt.isEnabled = enabled
        emeraldBt.isEnabled = enabled
        setTextViewDrawablesAndColors(
            isUpvoted = post.isUpvoted,
            isDownvoted = post.isDownvoted,
            isFavorited = post.isFavorite
        )
    }

    override fun updateFavoriteButtonUI() {
        AnimationUtils.animateScorePulse(favoriteBt)
        setTextViewDrawablesAndColors(
            post.isUpvoted,
            post.isDownvoted,
            post.isFavorite
        )
        setTextViewText(post)

        // The impression is sent only when the presenter reference passes isWeakRefSafe. It
        // carries the presenter's post id, not this helper's.
        if (actionsView.context != null && actionsView.context is PromotedPostHost) {
            if (WeakRefUtils.isWeakRefSafe(presenterRef)) {
                (actionsView.context as PromotedPostHost).fireImpression(
                    presenterRef.get()?.post?.id,
                    20
                )
            }
        }
    }

    override fun updateMehButtonUI(meh: Boolean) {
        if (meh) {
            updateButtonColor(mehVoteBt, R.drawable.ic_mehvote_filled, R.color.meh_blue)
        } else {
            updateButtonColor(mehVoteBt, R.drawable.ic_mehvote_unfilled, R.color.dataWhite)
        }
    }

    override fun updateVoteButtonsUI(isUpvote: Boolean, isUnVote: Boolean, points: Int, ups: Int, downs: Int) {
        // The ups and downs arguments are ignored; only points drive the label.
        updateVoteButtonsUI(isUpvote, isUnVote, points)
    }

    /**
     * Callback to handle a double tap.
     *
     * @param trigger what triggered the upvote
     */
    override fun upvoteOnDoubleTap(trigger: String) {
        val actionsView = actionsView
        // Schedules the vote only while GalleryDetailUtils.voteNum of the current vote is below 1.
        // The 400 ms delay runs through the upvote button's message queue, and onVoteClick then
        // acts on whatever state the post has at that time.
        if (actionsView.context != null && GalleryDetailUtils.voteNum(post.vote) < 1) {
            upvoteBt.postDelayed({ onVoteClick(true, trigger) }, 400)
        }
    }

    private fun updateVoteButtonsUI(isUpvote: Boolean, isUnVote: Boolean, points: Int) {
        // Posts with postType 1 keep their vote label, so they get no points text and no pulse.
        if (post.postType != 1) {
            val formatter = NumberFormat.getInstance(Locale.getDefault())
            val label = formatter.format(points.toLong())
            pointsTextView.text = label
            if (isUpvote) {
                // Any vote that is not an upvote pulses the downvote button, including an unvote.
                AnimationUtils.animateScorePulse(upvoteBt)
            } else {
                AnimationUtils.animateScorePulse(downvoteBt)
            }
        }

        // Derives the displayed vote from the action. An upvote gives (true, false), a downvote
        // gives (false, true), and any unvote gives (false, false), so both icons show unfilled.
        setTextViewDrawablesAndColors(isUpvote && !isUnVote, !isUpvote && !isUnVote, post.isFavorite)

        if (actionsView.context != null && actionsView.context is PromotedPostHost) {
            if (WeakRefUtils.isWeakRefSafe(presenterRef)) {
                (actionsView.context as PromotedPostHost).fireImpression(
                    presenterRef.get()?.post?.id,
                    if (isUpvote) 10 else 11
                )
            }
        }

        if (isMehVoteEnabled) {
            // Asks the meh view model for this post's meh state again after each vote change.
            mehViewModel.onViewRequiresMehVoteState(post.id)
        }
    }

    /**
     * Binding button references from [actionsView] and initialize [View.OnClickListener]
     * and other listeners for them.
     */
    init {
        // The non-null view fields are first assigned here, so they have no value before this
        // block runs.
        emeraldBt = actionsView.findViewById(R.id.emeraldButton)
        mehVoteBt = actionsView.findViewById(R.id.mehVoteButton)
        downvoteBt = actionsView.findViewById(R.id.downvoteButton)
        pointsTextView = actionsView.findViewById(R.id.pointsTv)
        pointsTouchArea = actionsView.findViewById(R.id.pointsArrowTouchArea)
        favoriteBt = actionsView.findViewById(R.id.favoriteButton)
        shareBt = actionsView.findViewById(R.id.shareButton)
        cakeBt = actionsView.findViewById(R.id.cakeButton)
        emeraldBt.setOnClickListener { actionClicked(it) }
        upvoteBt.setOnClickListener { actionClicked(it) }
        downvoteBt.setOnClickListener { actionClicked(it) }
        favoriteBt.setOnClickListener { actionClicked(it) }
        shareBt.setOnClickListener { actionClicked(it) }
        // A long press on favorite goes to longPressAction, whose result tells whether the press
        // was consumed.
        favoriteBt.setOnLongClickListener { view ->
            longPressAction(view)
        }
        pointsTouchArea.setOnClickListener { actionClicked(it) }
        // The cake and meh buttons are made visible and get listeners only when their flags are
        // on. Otherwise they keep the visibility set in the layout and have no click handler.
        if (isImgurBirthday) {
            cakeBt.visibility = View.VISIBLE
            cakeBt.setOnClickListener { actionClicked(it) }
        }
        if (isMehVoteEnabled) {
            mehVoteBt.visibility = View.VISIBLE
            mehVoteBt.setOnClickListener { actionClicked(it) }
        }
        // Posts outside the gallery cannot be voted on and never show the emerald button. Gallery
        // posts hide it when the remote config flag is off or postType is 1.
        if (!post.isInGallery) {
            upvoteBt.isEnabled = false
            downvoteBt.isEnabled = false
            emeraldBt.visibility = View.GONE
        } else if (!isEmeraldRemoteConfigEnabled() || post.postType == 1) {
            emeraldBt.visibility = View.GONE
        }
        // Runs after every enabled and visibility change above.
        updateMetadata(post)
    }
}
