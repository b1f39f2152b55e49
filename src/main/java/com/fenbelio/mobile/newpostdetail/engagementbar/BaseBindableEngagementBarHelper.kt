/*
 * Turns taps and long presses on an engagement bar into vote, favorite, share, stats and comment
 * actions, keeping the current BindableEngagementBar in the mutable data property. Vote and
 * favorite taps first pass a login gate. Once past it, the helper replaces data with an updated
 * copy, asks the subclass to redraw through the abstract UI hooks, and then reports the new state
 * to the EngagementBarListener. updateMetadata takes fresh data from outside and redraws
 * everything. Subclasses own the views, wire their click listeners to actionClicked and decide
 * which hooks do any work.
 */
package com.fenbelio.mobile.newpostdetail.engagementbar

import android.view.HapticFeedbackConstants
import android.view.View
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.share.ShareUtils
import com.fenbelio.mobile.common.ui.view.newgrid.BindableEngagementBar
import com.fenbelio.mobile.engine.analytics.EngagementBarAnalytics
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.gallery.inside.PostStatsView
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.ImgurUrlUtils

/**
 * Trigger label sent with tap votes and with the upvotes set off by favoriting; double-tap votes
 * send their own label instead.
 */
private const val VOTE_TAP_TRIGGER = "tap"

/**
 * Base helper for bindable engagement bars. Handles clicks and the post's
 * vote and favorite state. Implementation for the UI will be in its children.
 */
internal abstract class BaseBindableEngagementBarHelper(
    protected val actionsView: View,
    var data: BindableEngagementBar,
    protected val listener: EngagementBarListener
) {
    /**
     * Drawable resource ids for the filled (active) and outline states; subclasses pick between
     * them when redrawing.
     */
    protected val upvoteResourceFilled = R.drawable.icon_upvote_small_red_filled
    protected val upvoteResourceUnfilled = R.drawable.icon_upvote_small_red
    protected val downvoteResourceFilled = R.drawable.icon_downvote_small_blue_filled
    protected val downvoteResourceUnfilled = R.drawable.icon_downvote_small_blue
    protected val favResourceFilled = R.drawable.ic_favorite_filled
    protected val favResourceUnfilled = R.drawable.ic_favorite

    /**
     * Created only the first time a share is tracked.
     */
    protected val analytics: EngagementBarAnalytics by lazy {
        EngagementBarAnalytics()
    }

    abstract fun updateFavoriteButtonUI()
    /**
     * A null anchor makes showPostStats return without showing anything.
     */
    abstract val statsAnchor: View?
    abstract val statsBgColor: Int
    protected abstract fun setTextViewDrawablesAndColors(isUpvoted: Boolean, isDownvoted: Boolean, isFavorited: Boolean)
    protected abstract fun setTextViewText(data: BindableEngagementBar)
    protected abstract fun setVoteBtnsEnableState(data: BindableEngagementBar)
    protected abstract fun updateVoteButtonsUI(isUpvote: Boolean, isVeto: Boolean, pointsVal: Int, upsVal: Int, downsVal: Int)
    abstract fun upvoteOnDoubleTap()

    fun hide() {
        actionsView.visibility = View.GONE
    }

    fun show() {
        actionsView.visibility = View.VISIBLE
    }

    /**
     * Single click entry point: subclasses route every wired view here, and the view id picks the
     * action, so an id with no branch below is ignored after the haptic feedback.
     */
    protected fun actionClicked(v: View) {
        // Actions need the hosting activity found by scanForActivity to be an ImgurBaseActivity;
        // if it is not, the click is logged and dropped before any feedback or state change.
        if (actionsView.context.scanForActivity() !is ImgurBaseActivity) {
            val message = "Could not complete click action on the Engagement bar. Is ImgurBaseActivity? " +
                "${actionsView.context is ImgurBaseActivity}"
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(RuntimeException(), message, true)
            return
        }

        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        // Votes and favorites go through the login gate, while share, stats and the comment count
        // run even when signed out.
        when (v.id) {
            R.id.upvote_fullscreen_btn,
            R.id.upvote_btn -> {
                onActionClicked(
                    { onVoteClick(true, VOTE_TAP_TRIGGER) },
                    1,
                    OnboardingAnalytics.Source.ACTION_VOTE
                )
            }
            R.id.downvote_fullscreen_btn,
            R.id.downvote_btn -> {
                onActionClicked(
                    { onVoteClick(false, VOTE_TAP_TRIGGER) },
                    1,
                    OnboardingAnalytics.Source.ACTION_VOTE
                )
            }
            R.id.fav_btn, R.id.fav_fullscreen_btn -> {
                onActionClicked({ onFavPostClicked() }, 2, OnboardingAnalytics.Source.ACTION_FAVORITE)
            }
            R.id.share_btn, R.id.share_btn_fullscreen -> {
                onShareClicked()
            }
            R.id.stats_btn -> {
                showPostStats(EngagementBarAnalytics.Source.ENGAGEMENT_BAR)
            }
            R.id.comments_count_tv -> {
                onCommentsCountClicked()
            }
        }
    }

    /**
     * Returns true for every view id, so all long presses count as handled; only favorite buttons
     * do anything.
     */
    fun longPressAction(view: View): Boolean {
        return when (view.id) {
            R.id.fav_btn, R.id.fav_fullscreen_btn -> {
                onFavoriteLongPress()
            }
            else -> {
                true
            }
        }
    }

    /**
     * Toggles the favorite flag and moves the count by one in the same direction, so favoriting a
     * post with 5 favorites gives 6 and unfavoriting gives 4.
     */
    fun onFavPostClicked() {
        val isFavorite = !data.favorite
        val favoriteCount = if (isFavorite) {
            data.favoriteCount + 1
        } else {
            data.favoriteCount - 1
        }
        // data is replaced before the redraw and the listener call, so both see the new count and
        // flag.
        data = data.copy(favoriteCount, isFavorite)

        updateFavoriteButtonUI()
        listener.onPostFavorited(data)
        // Favoriting a post that is not yet upvoted also casts an upvote; unfavoriting never
        // changes the vote.
        if (isFavorite && !data.upvoted) {
            this.onVoteClick(true, VOTE_TAP_TRIGGER)
        }
    }

    /**
     * The optimistic vote path: the model is updated and redrawn at once, and the listener gets
     * the new data plus the vote string from before the change.
     */
    protected fun onVoteClick(isUpvote: Boolean, trigger: String) {
        // True when the tapped direction was already active; the subclass reads it as a repeat tap
        // on the same button.
        val previouslyVetoed: Boolean = if (isUpvote) {
            data.upvoted
        } else {
            data.downvoted
        }

        // Captured before data is replaced, because the update below overwrites the vote.
        val previousVote: String = data.vote

        // Update the UI before the API call has returned.
        this.updatePostModelPreVoteAPIResult(isUpvote)
        this.updateVoteButtonsUI(
            isUpvote,
            previouslyVetoed,
            data.pointCount,
            data.upvoteCount,
            data.downvoteCount
        )
        // Reports the vote only after the UI is redrawn, passing the pre-change vote string so the
        // listener has the original state.
        listener.onPostVoted(data, isUpvote, previousVote, trigger)
    }

    /**
     * When signed out, the action is deferred to the login callback and runs only if login
     * succeeds; a cancelled login drops it.
     */
    private fun onActionClicked(action: Runnable, loginReason: Int, source: OnboardingAnalytics.Source) {
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            action.run()
        } else {
            openLoginScreen(
                AccountUtils.Listener { loggedIn ->
                    if (loggedIn) {
                        action.run()
                    }
                },
                loginReason,
                source
            )
        }
    }

    private fun onCommentsCountClicked() {
        listener.onCommentsClicked()
    }

    /**
     * Same login gate as taps, but inline, using the folder onboarding source.
     */
    private fun onFavoriteLongPress(): Boolean {
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            listener.onAddToFavoritesFolder(data)
        } else {
            openLoginScreen(
                object : AccountUtils.Listener {
                    override fun onLoginCompleted(loggedIn: Boolean) {
                        if (loggedIn) {
                            listener.onAddToFavoritesFolder(data)
                        }
                    }
                },
                2,
                OnboardingAnalytics.Source.ACTION_FOLDER
            )
        }

        // handled: avoids long press bleedthrough to parent view
        return true
    }

    private fun onShareClicked() {
        val link = data.title
        // The shared URL is built from the post id, album flag and community-sharing flag, while
        // the post title travels as the link text.
        val shareUrl: String = ImgurUrlUtils.getUrlFromId(data.postId, data.isAlbum, data.isSharedWithCommunity)
        ShareUtils.sharePostLink(
            actionsView.context,
            data.postId,
            link,
            shareUrl,
            ShareAnalytics.ShareSourceType.DETAIL_ACTION_BAR,
            ShareAnalytics.ShareContentType.POST,
            data.tags.map { it.tagName }
        )
        analytics.trackShare()
        listener.onPostShared()
    }

    /**
     * When the anchor has not been laid out yet, this asks for a layout and posts itself to run
     * again afterwards, so the popup is only placed against a measured view.
     */
    fun showPostStats(source: EngagementBarAnalytics.Source = EngagementBarAnalytics.Source.OVERFLOW) {
        val anchor = statsAnchor ?: return
        if (!anchor.isLaidOut) {
            anchor.requestLayout()
            anchor.post {
                showPostStats(source)
            }
            return
        }

        val postStats = PostStatsView.PostStats(
            data.postId,
            data.upvoteCount,
            data.downvoteCount,
            data.pointCount,
            data.favoriteCount,
            data.commentsCount,
            data.viewsCount,
            data.promotedPost
        )
        PostStatsView.showStats(anchor, postStats, source, statsBgColor)
    }

    /**
     * If no activity is found from the context, no login screen opens and the pending listener is
     * never called.
     */
    private fun openLoginScreen(onLoginClosed: AccountUtils.Listener, reason: Int, source: OnboardingAnalytics.Source) {
        actionsView.context.scanForActivity()?.let {
            AccountUtils.chooseAccount(it, onLoginClosed, reason, source)
        }
    }

    private fun updatePostModelPreVoteAPIResult(isUpvote: Boolean) {
        data = if (isUpvote) {
            data.upvote()
        } else {
            data.downvote()
        }
    }

    /**
     * Takes new data from outside, such as a refreshed post, and redraws vote state, colors and
     * text from it.
     */
    fun updateMetadata(data: BindableEngagementBar) {
        // True only for the same post going from not favorited to favorited, so binding a
        // different post never counts as a favorite change.
        val triggerFavoriteUpvote = this@BaseBindableEngagementBarHelper.data.postId == data.postId &&
                !this@BaseBindableEngagementBarHelper.data.favorite &&
                data.favorite

        this.data = data
        setVoteBtnsEnableState(data)
        setTextViewDrawablesAndColors(data.upvoted, data.downvoted, data.favorite)
        setTextViewText(data)

        // Example: the stored post is unfavorited, new data for the same id is favorited but not
        // upvoted, so an upvote is cast; if it is already upvoted, nothing more happens.
        val triggeredGestureUpvote = !data.upvoted && triggerFavoriteUpvote
        if (triggeredGestureUpvote) {
            onVoteClick(true, VOTE_TAP_TRIGGER)
        }
    }

    /**
     * Receives the results of the helper's actions; the helper itself never persists votes or
     * favorites.
     */
    interface EngagementBarListener {
        fun onCommentsClicked()
        fun onPostVoted(data: BindableEngagementBar, isUpvote: Boolean, originalVoteString: String, trigger: String)
        fun onPostFavorited(newData: BindableEngagementBar)
        fun onPostShared()
        fun onAddToFavoritesFolder(data: BindableEngagementBar)
    }
}
