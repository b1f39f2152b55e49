/*
 * Binds the feed-style engagement bar: upvote and downvote buttons, a point count, a share button
 * and an optional comment count. All of them route clicks through actionClicked in the base
 * helper. Enable state comes from the post's community-sharing and commenting flags, and it
 * decides icon fill, tint and whether points and the comment label show at all. This bar has no
 * favorite button and no stats anchor, so those hooks do nothing here.
 */
package com.fenbelio.mobile.newpostdetail.engagementbar

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.newgrid.BindableEngagementBar
import com.fenbelio.mobile.util.AnimationUtils
import com.fenbelio.mobile.util.ResourceUtils
import com.fenbelio.mobile.util.ViewUtils
import java.text.NumberFormat
import java.util.Locale

/**
 * Engagement bar helper that binds the vote, points, share and
 * comment count views of a BindableEngagementBar.
 */
internal class BindableEngagementBarHelper(
    actionsView: View,
    data: BindableEngagementBar,
    manager: BaseBindableEngagementBarHelper.EngagementBarListener
) : BaseBindableEngagementBarHelper(actionsView, data, manager) {
    /**
     * These view lookups must stay above the init block, because init runs in declaration order
     * and uses them.
     */
    private val upvoteButton: ImageButton = actionsView.requireViewById(R.id.upvote_btn)
    private val downvoteButton: ImageButton = actionsView.requireViewById(R.id.downvote_btn)
    private val pointsTv: AppCompatTextView = actionsView.requireViewById(R.id.points_tv)
    /**
     * Optional view; a layout without it simply has no comment count.
     */
    private val commentsCountTv: AppCompatTextView? = actionsView.findViewById(R.id.comments_count_tv)
    private val shareBt: AppCompatTextView = actionsView.requireViewById(R.id.share_btn)
    /**
     * Color resource id handed to the stats popup.
     */
    override val statsBgColor = R.color.black_60

    init {
        upvoteButton.setOnClickListener {
            actionClicked(it)
        }
        downvoteButton.setOnClickListener {
            actionClicked(it)
        }
        shareBt.setOnClickListener {
            actionClicked(it)
        }
        commentsCountTv?.setOnClickListener {
            actionClicked(it)
        }

        setVoteBtnsEnableState(data)
        // Runs the first full redraw; the favorite-upvote check in updateMetadata cannot fire here
        // because old and new data are the same object.
        updateMetadata(data)
    }

    /**
     * Null, so the base stats popup is never shown from this bar.
     */
    override val statsAnchor: View?
        get() = null

    override fun updateFavoriteButtonUI() {
    }

    /**
     * Upvoted takes precedence over downvoted. A filled icon appears only on an enabled button,
     * and the point text takes the red or blue of the active vote; with no vote it is gray, or
     * subscribed_gray when voting is disabled.
     */
    override fun setTextViewDrawablesAndColors(isUpvoted: Boolean, isDownvoted: Boolean, isFavorited: Boolean) {
        var upsResId = upvoteResourceUnfilled
        var dwnsResId = downvoteResourceUnfilled
        val unpressedIconColor = R.color.gray_88
        var upvoteColor = unpressedIconColor
        var downvoteColor = unpressedIconColor

        if (isUpvoted) {
            upsResId = if (upvoteButton.isEnabled) upvoteResourceFilled else upsResId
            upvoteColor = R.color.red
            pointsTv.setTextColor(ResourceUtils.getColor(upvoteColor))
        } else if (isDownvoted) {
            dwnsResId = if (downvoteButton.isEnabled) downvoteResourceFilled else dwnsResId
            downvoteColor = R.color.blue
            pointsTv.setTextColor(ResourceUtils.getColor(downvoteColor))
        } else {
            pointsTv.setTextColor(
                ResourceUtils.getColor(
                    if (upvoteButton.isEnabled) {
                        unpressedIconColor
                    } else {
                        R.color.subscribed_gray
                    }
                )
            )
        }

        updateButtonColor(upvoteButton, upsResId, upvoteColor)
        updateButtonColor(downvoteButton, dwnsResId, downvoteColor)
    }

    /**
     * Disabled buttons always get the subscribed_gray tint, whatever color was chosen.
     */
    private fun updateButtonColor(imageButton: ImageButton, iconResId: Int, colorResId: Int) {
        imageButton.setImageDrawable(
            ViewUtils.tintedImage(
                actionsView.resources,
                iconResId,
                if (!imageButton.isEnabled) R.color.subscribed_gray else colorResId
            )
        )
    }

    /**
     * Ignores the passed counts and redraws from data, which the base class has already updated
     * before calling this.
     */
    override fun updateVoteButtonsUI(isUpvote: Boolean, isVeto: Boolean, pointsVal: Int, upsVal: Int, downsVal: Int) {
        updateVoteButtonsUI(isUpvote, isVeto)
    }

    /**
     * Pulses the affected vote buttons and refreshes their colors and the point count
     */
    private fun updateVoteButtonsUI(isUpvote: Boolean, isVeto: Boolean) {
        val data = data
        val isPromoted = data.promotedPost
        val numberFormatter = NumberFormat.getInstance(Locale.getDefault())
        // Example: a first upvote has isUpvote true and isVeto false, so the upvote button pulses
        // and is drawn as active; a repeat tap on the same button has isVeto true and is drawn
        // with no vote active.
        val isCurrentUpvote = isUpvote && !isVeto
        val isCurrentDownvote = !isUpvote && !isVeto

        val animateUpPulse = isCurrentUpvote || (isVeto && !isUpvote)
        val animateDownPulse = isCurrentDownvote || (isVeto && isUpvote)

        if (animateUpPulse) AnimationUtils.animateScorePulse(upvoteButton)
        if (animateDownPulse) AnimationUtils.animateScorePulse(downvoteButton)

        setTextViewDrawablesAndColors(isCurrentUpvote, isCurrentDownvote, data.favorite)

        // Points show only when voting is enabled and the post is not promoted; zero shows the
        // placeholder string and other counts use locale grouping, such as 1234 as "1,234" in a US
        // locale.
        pointsTv.text = if (
            upvoteButton.isEnabled &&
            !isPromoted
        ) {
            if (data.pointCount == 0) {
                pointsTv.context.getString(R.string.engagement_bar_vote_placeholder)
            } else {
                numberFormatter.format(data.pointCount)
            }
        } else {
            ""
        }
    }

    override fun setTextViewText(data: BindableEngagementBar) {
        val numberFormatter = NumberFormat.getInstance(Locale.getDefault())

        val isPromoted = data.promotedPost
        pointsTv.text = if (
            upvoteButton.isEnabled &&
            !isPromoted
        ) {
            if (data.pointCount == 0) {
                pointsTv.context.getString(R.string.engagement_bar_vote_placeholder)
            } else {
                numberFormatter.format(data.pointCount)
            }
        } else {
            ""
        }

        // A positive count is shown as a number; with zero, the comments label appears only when
        // commenting is enabled, otherwise the text is empty.
        commentsCountTv?.text =
            if (data.commentsCount > 0) {
                numberFormatter.format(data.commentsCount)
            } else {
                if (commentsCountTv.isEnabled) {
                    pointsTv.context.getString(R.string.card_menu_comments)
                } else {
                    ""
                }
            }
    }

    /**
     * Voting depends on community sharing alone, and it also drives the gray styling and hidden
     * points above.
     */
    override fun setVoteBtnsEnableState(data: BindableEngagementBar) {
        upvoteButton.isEnabled = data.isSharedWithCommunity
        downvoteButton.isEnabled = data.isSharedWithCommunity
        commentsCountTv?.isEnabled = data.isCommentingEnabled
    }

    override fun upvoteOnDoubleTap() {
        val context = actionsView.context
        // The upvoted check happens when the gesture arrives, not when the delayed vote runs.
        if (context != null && !data.upvoted) {
            // Vote after a short delay.
            val doubleTapVoteDelay: Long = 400
            // The 400 ms delayed vote uses the "doubletap" trigger, so listeners can tell it apart
            // from button taps.
            upvoteButton.postDelayed(
                { onVoteClick(true, "doubletap") },
                doubleTapVoteDelay
            )
        }
    }
}
