/*
 * Binds the post-detail engagement bar's views to one post. It caches each button, sends clicks
 * and the favorite long-press to inherited handlers, and renders vote, favorite, meh-vote and
 * points state. Icons and tints go through setTextViewDrawablesAndColors, and the score goes
 * through setTextViewText or setPostPoints; both read the vote buttons' enabled flags, so
 * setVoteBtnsEnableState has to run first for a post. While the special-event use case reports
 * active, scores are shown negated, upvoted scores get a random bonus, and the meh-vote button
 * appears.
 */
package com.fenbelio.mobile.newpostdetail.engagementbar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.fenbelio.mobile.R
import com.fenbelio.mobile.events.special.domain.IsSpecialEventActiveUseCase
import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.util.AnimationUtils
import com.fenbelio.mobile.util.CommunityEventsUtil
import com.fenbelio.mobile.util.GalleryDetailUtils
import com.fenbelio.mobile.util.ResourceUtils
import com.fenbelio.mobile.util.StringUtils
import com.fenbelio.mobile.util.ViewUtils
import org.koin.core.component.KoinComponent
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.random.Random

class EngagementBarHelper(
    actionsView: View,
    post: PostModel,
    manager: BaseEngagementBarHelper.EngagementBarListener
) :
    BaseEngagementBarHelper(
        actionsView, post, manager
    ), KoinComponent {

    /**
     * Count shown on the user-battle button. A non-null count passed to setUserBattleButton
     * replaces it, and each allowed incrementUserBattlePoints call raises it by one.
     */
    private var userBattleClicksCount: Long = 0

    // -- Cached views for onClick etc --
    private val userBattleBt: ViewGroup = actionsView.requireViewById(R.id.user_battle_bt)

    override val statsBgColor: Int = R.color.gallery_metadata_bg

    private val emeraldBt: ImageButton = actionsView.requireViewById(R.id.local_store_button)
    private val upvoteBt: ImageButton = actionsView.requireViewById(R.id.user_battle_upvote_iv)
    private val downvoteBt: ImageButton = actionsView.requireViewById(R.id.user_battle_downvote_iv)
    private val pointsTextView: TextView = actionsView.requireViewById(R.id.user_battle_points_iv)
    private val pointsTouchArea: View = actionsView.requireViewById(R.id.user_battle_points_iv_area)
    private val favoriteBt: ImageButton = actionsView.requireViewById(R.id.user_battle_favorite)
    private val shareBt: ImageButton = actionsView.requireViewById(R.id.user_battle_share)
    private val cakeBt: View = actionsView.requireViewById(R.id.user_battle_cake)
    private val mehVoteBt: ImageButton = actionsView.requireViewById(R.id.user_battle_mehvote_iv)

    init {
        emeraldBt.setOnClickListener { view -> actionClicked(view) }
        userBattleBt.setOnClickListener { view -> actionClicked(view) }
        upvoteBt.setOnClickListener { view -> actionClicked(view) }
        downvoteBt.setOnClickListener { view -> actionClicked(view) }
        favoriteBt.setOnClickListener { view -> actionClicked(view) }
        shareBt.setOnClickListener { view -> actionClicked(view) }
        favoriteBt.setOnLongClickListener { view -> longPressAction(view) }
        pointsTouchArea.setOnClickListener { view -> actionClicked(view) }
        // The cake button is made visible and clickable only when isImgurBirthday is true;
        // otherwise its layout visibility is left untouched.
        if (isImgurBirthday) {
            cakeBt.visibility = View.VISIBLE
            cakeBt.setOnClickListener { view -> actionClicked(view) }
        }
        // Enable state is set before updateMetadata so that any isEnabled reads made while
        // rendering reflect this post.
        setVoteBtnsEnableState(post)
        updateMetadata(post)
    }

    override fun updateVoteButtonsUI(
        isUpvote: Boolean,
        isVeto: Boolean,
        pointsVal: Int,
        upsVal: Int,
        downsVal: Int
    ) {
        // The up and down totals are ignored here; only net points and vote direction are
        // rendered.
        updateVoteButtonsUI(isUpvote, isVeto, pointsVal)
    }

    /**
     * Promoted posts keep their points text and get no pulse. A veto still pulses the button
     * chosen by isUpvote but fills neither: isUpvote=true with isVeto=true pulses upvote, draws
     * both outlined, and adds no random bonus to the points.
     */
    private fun updateVoteButtonsUI(isUpvote: Boolean, isVeto: Boolean, pointsVal: Int) {
        if (!post.isPromotedPost()) {
            setPostPoints(pointsVal, isUpvote && !isVeto)
            if (isUpvote) {
                AnimationUtils.animateScorePulse(upvoteBt)
            } else {
                AnimationUtils.animateScorePulse(downvoteBt)
            }
        }
        setTextViewDrawablesAndColors(
            isUpvoted = isUpvote && !isVeto,
            isDownvoted = !isUpvote && !isVeto,
            isFavorited = post.favorite
        )
    }

    /**
     * Resolved from Koin and invoked on every read, so each check gets the use case's current
     * answer instead of a value fixed at construction.
     */
    private val isSpecialEventActive: Boolean
        get() = getKoin()
            .get<IsSpecialEventActiveUseCase>(IsSpecialEventActiveUseCase::class, null, null)
            .invoke()

    private fun maybeApplyAprilFoolsBackground(
        view: View,
        isUpVoted: Boolean,
        isDownVoted: Boolean
    ) {
        // The solid color is always applied first; it stays only when CommunityEventsUtil returns
        // no gradient for this vote state.
        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.aprilfools_background))
        val gradientDrawable =
            CommunityEventsUtil.getGradientDrawableForEngagementBar(isUpVoted, isDownVoted)
        if (gradientDrawable != null) {
            view.background = gradientDrawable
        }
    }

    private fun maybeApplySpecialEventIcons(isUpvoted: Boolean, isDownvoted: Boolean) {
        CommunityEventsUtil.applySpecialEventIcons(upvoteBt, Vote.UPVOTE, isUpvoted)
        CommunityEventsUtil.applySpecialEventIcons(downvoteBt, Vote.DOWNVOTE, isDownvoted)
        // Meh-vote icon state comes from the inherited isMehVote, not from the arguments.
        CommunityEventsUtil.applySpecialEventIcons(mehVoteBt, Vote.MEHVOTE, isMehVote)
    }

    private fun setPostPoints(points: Int, isUpvoted: Boolean = false) {
        var tempPoints = points
        // During the special event the shown score is always zero or negative. Example: points 10,
        // upvoted, random 3 gives 13, then -13; points -7 not upvoted stays -7.
        if (isSpecialEventActive) {
            if (isUpvoted) {
                // The upper bound is exclusive, so the bonus is 0 to 4.
                tempPoints += Random.nextInt(from = 0, until = 5)
            }
            tempPoints = -abs(tempPoints)
        }
        // Locale grouping applies, e.g. 12345 shows as 12,345 in a US locale.
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        pointsTextView.text = numberFormat.format(tempPoints.toLong())
    }

    /**
     * A disabled button always gets the disabled tint whatever colorResId is passed, so enable
     * state must be set before tinting.
     */
    private fun updateButtonColor(button: ImageButton, iconResId: Int, colorResId: Int) {
        button.setImageDrawable(
            ViewUtils.tintedImage(
                actionsView.resources,
                iconResId,
                if (!button.isEnabled()) R.color.gallery_stats_text_disabled else colorResId
            )
        )
    }

    private fun updateMehVoteButtonUI(isMehVoted: Boolean) {
        if (isMehVoted) {
            updateButtonColor(
                button = mehVoteBt,
                iconResId = R.drawable.ic_mehvote_filled,
                colorResId = R.color.red_0
            )
        } else {
            updateButtonColor(
                button = mehVoteBt,
                iconResId = R.drawable.ic_mehvote,
                colorResId = R.color.user_battle_default_color
            )
        }
    }

    override val statsAnchor: View get() = pointsTextView

    override fun incrementUserBattlePoints() {
        val incrementUserBattlePoints: Boolean =
            listener.canIncrementUserBattlePoints()
        // Only counts when the button is shown and the listener allows it; otherwise the stored
        // count stays as it was.
        if (userBattleBt.visibility == View.VISIBLE && incrementUserBattlePoints) {
            val userBattlePointsTV = userBattleBt.requireViewById<TextView>(R.id.user_battle_points_tv)
            userBattleClicksCount++
            val str = String.format(Locale.getDefault(), "%d", userBattleClicksCount)
            // Written with plain %d, so there are no grouping separators: 1234 shows as 1234,
            // while setUserBattleButton formats through NumberFormat.
            userBattlePointsTV.text = str
        }
    }

    override fun setTextViewDrawablesAndColors(
        isUpvoted: Boolean,
        isDownvoted: Boolean,
        isFavorited: Boolean
    ) {
        var upvoteResId: Int = upvoteResourceUnfilled
        var downvoteResId: Int = downvoteResourceUnfilled
        var favResId: Int = favResourceUnfilled

        var upvoteColor: Int = R.color.user_battle_default_color
        var downvoteColor: Int = R.color.user_battle_default_color
        var favoriteColor: Int = R.color.user_battle_default_color

        // Upvote takes precedence over downvote.
        if (isUpvoted) {
            upvoteResId = upvoteResourceFilled
            // When transformEngagementBar() is true, filled icons keep the default color for
            // upvote, downvote and favorite alike.
            upvoteColor =
                if (CommunityEventsUtil.transformEngagementBar()) R.color.user_battle_default_color else R.color.upvote_color
        } else if (isDownvoted) {
            downvoteResId = downvoteResourceFilled
            downvoteColor =
                if (CommunityEventsUtil.transformEngagementBar()) R.color.user_battle_default_color else R.color.tealA200
        }

        if (isFavorited) {
            favResId = favResourceFilled
            favoriteColor =
                if (CommunityEventsUtil.transformEngagementBar()) R.color.user_battle_default_color else R.color.gold
        }

        // set color of points based on if the user has voted or hasn't voted and
        // is disabled
        var pointsColor: Int
        // Points color follows the active vote. With no vote it is the default color only when
        // both vote buttons are enabled; e.g. a post not shared with the community shows the
        // disabled color.
        if (isUpvoted) {
            pointsColor = upvoteColor
        } else if (isDownvoted) {
            pointsColor = downvoteColor
        } else if (upvoteBt.isEnabled && downvoteBt.isEnabled) {
            pointsColor = R.color.user_battle_default_color
        } else {
            pointsColor = R.color.gallery_stats_text_disabled
        }

        pointsTextView.setTextColor(ResourceUtils.getColor(pointsColor))
        updateButtonColor(upvoteBt, upvoteResId, upvoteColor)
        updateButtonColor(downvoteBt, downvoteResId, downvoteColor)
        updateButtonColor(favoriteBt, favResId, favoriteColor)

        // Meh-vote, special-event icons and background are applied after the base tints, so any
        // changes they make are not overwritten by this method.
        updateMehVoteButtonUI(isMehVote)
        maybeApplySpecialEventIcons(isUpvoted, isDownvoted)

        shareBt.setImageResource(R.drawable.ic_share)
        // The background is redone on every render because the gradient depends on the current
        // vote state.
        maybeApplyAprilFoolsBackground(actionsView, isUpvoted, isDownvoted)
    }

    override fun setTextViewText(post: PostModel) {
        val promotedPost = post.isPromotedPost()
        val upDownBtnsEnabled: Boolean = upvoteBt.isEnabled && downvoteBt.isEnabled
        if (upDownBtnsEnabled) {
            val upvoteCount = post.upvoteCount
            val downvoteCount = post.downvoteCount
            if ((upvoteCount == 0 && downvoteCount == 0) || promotedPost) {
                // Either we have both no upvotes or downvotes, or
                // this is a promoted post.
                pointsTextView.text = StringUtils.getStringFromRes(R.string.qmark)
            } else {
                // isUpvoted defaults to false, so no random bonus is added here, but the
                // special-event negation still applies.
                setPostPoints(post.pointCount)
            }
        } else {
            // Never any point to showing anything on the points button (it is disabled)
            pointsTextView.text = ""
        }
    }

    override fun setUserBattleButton(iconUrl: String?, count: Long?, hide: Boolean) {
        // Hiding only changes visibility; the stored count is kept for the next time the button is
        // shown.
        if (hide) {
            userBattleBt.visibility = View.GONE
        } else {
            userBattleBt.visibility = View.VISIBLE

            val img = userBattleBt.requireViewById<ImageView>(R.id.user_battle_iv)
            Glide.with(actionsView.context).load(iconUrl).fitCenter().into(img)

            // A null count keeps the previous value, so the text re-renders the last known count.
            count?.let {
                userBattleClicksCount = it
            }

            val userBattlePointsTV = userBattleBt.requireViewById<TextView>(R.id.user_battle_points_tv)
            userBattlePointsTV.text = NumberFormat.getInstance(Locale.getDefault()).format(userBattleClicksCount)
        }
    }

    override fun setVoteBtnsEnableState(post: PostModel) {
        // Disable buttons if post is not shared with community
        if (!post.isSharedWithCommunity) {
            upvoteBt.isEnabled = false
            downvoteBt.isEnabled = false
        } else {
            upvoteBt.isEnabled = true
            downvoteBt.isEnabled = true
        }

        // The emerald button shows only for posts that are shared with the community and not
        // promoted.
        if (!post.isSharedWithCommunity || post.isPromotedPost()) {
            emeraldBt.visibility = View.GONE
        } else {
            emeraldBt.visibility = View.VISIBLE
        }

        // The meh-vote listener is attached only while the event is active; hiding the button does
        // not remove a listener set by an earlier call.
        if (isSpecialEventActive) {
            mehVoteBt.visibility = View.VISIBLE
            mehVoteBt.setOnClickListener { view -> actionClicked(view) }
        } else {
            mehVoteBt.visibility = View.GONE
        }
    }

    override fun updateFavoriteButtonUI() {
        AnimationUtils.animateScorePulse(favoriteBt)

        // Reads post.favorite at call time, so the shown state is whatever the post holds when
        // this runs.
        setTextViewDrawablesAndColors(post.isUpvoted(), post.isDownvoted(), post.favorite)
        setTextViewText(post)
    }

    override fun upvoteOnDoubleTap() {
        val context = actionsView.context
        if (context != null) {
            val currentVoteNum = GalleryDetailUtils.voteNum(post.vote)
            // Only trigger the upvote if the post isn't upvoted already
            if (currentVoteNum < 1) {
                // The vote check runs at tap time; the vote itself fires 400 ms later on
                // upvoteBt's message queue, passing "doubletap" as the second argument to
                // onVoteClick.
                upvoteBt.postDelayed({
                    val UPVOTE_BE_API_VALUE = "doubletap"
                    onVoteClick(true, UPVOTE_BE_API_VALUE)
                }, 400)
            }
        }
    }
}
