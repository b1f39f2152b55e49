package com.fenbelio.mobile.newpostdetail.engagementbar

import android.annotation.SuppressLint
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.annotation.ColorInt
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.share.ShareUtils
import com.fenbelio.mobile.common.ui.view.bottomdialog.TeaserDialog
import com.fenbelio.mobile.engine.analytics.EngagementBarAnalytics
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.engine.analytics.TeaserDialogAnalytics
import com.fenbelio.mobile.gallery.accolades.common.presentation.analytics.PostAccoladesAnalytics
import com.fenbelio.mobile.gallery.accolades.picker.presentation.view.AccoladesPickerDialogFragment
import com.fenbelio.mobile.gallery.accolades.util.PostAccoladesCountManager
import com.fenbelio.mobile.gallery.inside.PostStatsView
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CommunityEventsUtil
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.GalleryDetailUtils
import com.fenbelio.mobile.util.ImgurUrlUtils

/**
 * This class manages the state and represents the View for the engagement bar of a post.
 *
 * Use [updateMetadata] to override the post being displayed in the UI
 */
abstract class BaseEngagementBarHelper(
    /**
     * The root View of the engagement bar.
     */
    protected val actionsView: View, post: PostModel, protected val listener: EngagementBarListener
) {
    /**
     * [PostModel] of the underlying post rendered in [actionsView]
     */
    var post: PostModel = post

    /** Sets [isMehVote] on state change so that the ui can show the neutral vote. */
    protected var isMehVote: Boolean = false

    protected val favResourceFilled = 2131231685
    protected val favResourceUnfilled = 2131231686
    abstract val statsAnchor: View

    @get:ColorInt
    abstract val statsBgColor: Int

    private val postAccoladesAnalytics: PostAccoladesCountManager
    protected val analytics by lazy { EngagementBarAnalytics() }
    /**
     * The source stays empty until updateSource is called, and it is passed to onPostVoted with
     * every vote.
     */
    private var source: String = ""
    protected val isImgurBirthday: Boolean by lazy { CommunityEventsUtil.isImgurBirthdayEventActive() }

    protected val upvoteResourceFilled = 2131231839
    protected val upvoteResourceUnfilled = 2131231840
    protected val downvoteResourceFilled = 2131231630
    protected val downvoteResourceUnfilled = 2131231631

    protected abstract fun incrementUserBattlePoints()
    abstract fun updateFavoriteButtonUI()
    protected abstract fun updateVoteButtonsUI(
        isUpvote: Boolean,
        isVeto: Boolean,
        pointsVal: Int,
        upsVal: Int,
        downsVal: Int
    )

    protected abstract fun setTextViewDrawablesAndColors(
        isUpvoted: Boolean,
        isDownvoted: Boolean,
        isFavorited: Boolean
    )

    protected abstract fun setTextViewText(post: PostModel)
    protected abstract fun setVoteBtnsEnableState(post: PostModel)
    protected abstract fun setUserBattleButton(iconUrl: String?, count: Long?, hide: Boolean)
    init {
        // The accolade count manager is built once with the post id from the constructor, and
        // updateMetadata does not rebuild it, so it keeps using that first id after the post is
        // replaced.
        postAccoladesAnalytics = PostAccoladesCountManager(actionsView, post.id)
    }
    fun updateMetadata(post: PostModel) {
        // This is computed before this.post is overwritten because it compares old and new. It is
        // true only for the same post id going from not favorited to favorited.
        val favDiff = post.id == this.post.id && !this.post.favorite && post.favorite
        // The meh state survives only a refresh of the same post. A different post id resets it to
        // false.
        isMehVote = (post.id == this.post.id) && isMehVote
        this.post = post
        setVoteBtnsEnableState(post)
        setTextViewDrawablesAndColors(post.isUpvoted(), post.isDownvoted(), post.favorite)
        setTextViewText(post)

        // A post that just became a favorite is also upvoted
        if (favDiff && !this.post.isUpvoted()) {
            // This runs after this.post was replaced, so the upvote is applied to the new model.
            onVoteClick(true, VOTE_TAP_TRIGGER)
        }
    }

    /**
     * Updates the user battle button.
     *
     * @param iconUrl the url for the icon of the button
     * @param count the count shown on the button
     * @param hide should the battle button be hidden or not
     */
    fun updateUserBattleButton(iconUrl: String?, count: Long?, hide: Boolean = false) {
        setUserBattleButton(iconUrl, count, hide)
    }

    /**
     * Hides the engagement bar.
     */
    fun hide() {
        actionsView.visibility = View.GONE
    }

    /**
     * Shows the engagement bar.
     */
    fun show() {
        actionsView.visibility = View.VISIBLE
    }

    fun updateSource(src: String) {
        source = src
    }

    /**
     * Upvotes the post in response to a double tap on its content.
     */
    abstract fun upvoteOnDoubleTap()

    /**
     * Operate differently based on the button that was clicked. The actions can be listed in
     * different orders, but the switch statement here will handle it and pass it along to the
     * listener.
     */
    @SuppressLint("ResourceType")
    protected fun actionClicked(v: View) {
        // Actions need an ImgurBaseActivity host. Otherwise this crashes in debug, logs in
        // production, and skips the haptic feedback and the action.
        if (actionsView.context.scanForActivity() !is ImgurBaseActivity) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                RuntimeException(),
                "Could not complete click action on the Engagement bar. Is ImgurBaseActivity? ${actionsView.context is ImgurBaseActivity}",
                true
            )
            return
        }

        //implementing haptic feedback for user actions
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        // Each action matches both its plain id and its button id. Ids not listed here are
        // ignored.
        when (v.id) {
            R.id.post_detail_vote_up, R.id.post_detail_vote_up_button, R.id.user_battle_upvote_iv -> onActionClicked({
                onVoteClick(true, VOTE_TAP_TRIGGER)
            }, 1, OnboardingAnalytics.Source.ACTION_VOTE)

            R.id.post_detail_vote_down, R.id.post_detail_vote_down_button, R.id.user_battle_downvote_iv -> onActionClicked({
                onVoteClick(false, VOTE_TAP_TRIGGER)
            }, 1, OnboardingAnalytics.Source.ACTION_VOTE)

            R.id.post_detail_favorite, R.id.post_detail_favorite_button, R.id.user_battle_favorite -> onActionClicked(
                ::onFavPostClicked,
                2,
                OnboardingAnalytics.Source.ACTION_FAVORITE
            )

            R.id.post_detail_share, R.id.post_detail_share_button, R.id.user_battle_share -> onShareClicked()
            R.id.post_detail_emerald, R.id.local_store_button -> onActionClicked(
                ::onEmeraldClicked,
                13,
                OnboardingAnalytics.Source.EMERALD
            )

            R.id.post_detail_birthday, R.id.user_battle_cake -> showBirthdayConfetti()
            R.id.post_detail_stats_button, R.id.user_battle_points_iv_area -> showPostStats(EngagementBarAnalytics.Source.ENGAGEMENT_BAR)
            R.id.post_detail_meh_vote, R.id.user_battle_mehvote_iv -> onActionClicked(
                ::onMehVoteClicked,
                11,
                OnboardingAnalytics.Source.ACTION_SPECIAL_EVENT
            )

            R.id.post_detail_user_battle_button, R.id.user_battle_bt -> onUserBattleClicked()
        }
    }

    /**
     * Every long press is reported as consumed, including views other than favorite.
     */
    fun longPressAction(view: View): Boolean {
        return when (view.id) {
            R.id.post_detail_favorite, R.id.post_detail_favorite_button, R.id.user_battle_favorite -> onFavoriteLongPress()
            else -> true
        }
    }

    private fun onUserBattleClicked() {
        val isLoggedIn = ImgurApplication.component().imgurAuth().isLoggedIn
        if (isLoggedIn) {
            // As with favoriting, a user battle tap upvotes the post first unless it is already
            // upvoted.
            if (!post.isUpvoted()) {
                onVoteClick(true, VOTE_TAP_TRIGGER)
            }

            listener.onUserBattleClicked()
            incrementUserBattlePoints()
        } else {
            (actionsView.context)?.scanForActivity()?.let {
                AccountUtils.chooseAccount(
                        it,
                        AccountUtils.Listener { ok ->
                            if (ok) {
                                listener.onLoginCompleted()
                            }
                        },
                        18,
                        OnboardingAnalytics.Source.USER_BATTLE
                )
            }
        }
    }

    /**
     * When logged out, the action runs only after a successful login, right after
     * onLoginCompleted. A failed or cancelled login does nothing. The reason and source go to the
     * login screen unchanged.
     */
    private fun onActionClicked(action: () -> Unit, loginReason: Int, source: OnboardingAnalytics.Source) {
        val isLoggedIn = ImgurApplication.component().imgurAuth().isLoggedIn
        if (isLoggedIn) {
            action.invoke()
        } else {
            openLoginScreen({
                if (it) {
                    listener.onLoginCompleted()
                    action.invoke()
                }
            }, loginReason, source)
        }
    }

    private fun onEmeraldClicked() {
        // Users who are not subscribed get the accolade teaser instead of the picker.
        if (AdsFeatureFlags.isUserSubscribed()) {
            val postId = post.id
            val activity = actionsView.context.scanForActivity()
            if (activity != null) {
                // The dialog is posted to the view's queue, and the op check and accolade lookup
                // run at that point, not at the time of the click.
                actionsView.post {
                    val isUserOP = GalleryDetailUtils.isUserOP(post.account.username, "")
                    if (postAccoladesAnalytics.arePostAccoladesLoaded()) {
                        postAccoladesAnalytics.getNumPostAccolades(object :
                            PostAccoladesCountManager.PostAccoladesAnalyticsCallback {
                            override fun onGotNumPostAccolades(numPostAccolades: Int) {
                                AccoladesPickerDialogFragment.showDialog(
                                    activity.supportFragmentManager,
                                    postId,
                                    isUserOP,
                                    PostAccoladesAnalytics.MenuViewedSource.EMERALD_CLICKED,
                                    numPostAccolades
                                )
                            }
                        })
                    } else {
                        // When the accolade count has not been loaded, -1 is passed in place of
                        // the count.
                        AccoladesPickerDialogFragment.showDialog(
                            activity.supportFragmentManager,
                            postId,
                            isUserOP,
                            PostAccoladesAnalytics.MenuViewedSource.EMERALD_CLICKED,
                            -1
                        )
                    }
                }
            }
        } else {
            TeaserDialog(
                actionsView.context,
                TeaserDialog.TeaserContentSet.ACCOLADE,
                TeaserDialogAnalytics.SourceType.ENGAGEMENT_BAR
            ).show()
        }
    }

    private fun onFavPostClicked() {
        val currentFav = post.favorite
        // The count is adjusted locally by one. For example, 10 not favorited becomes 11
        // favorited, and 11 favorited becomes 10 not favorited.
        val favCount = if (currentFav) post.favoriteCount - 1 else post.favoriteCount + 1
        post = post.copy(favorite = !currentFav, favoriteCount = favCount)
        updateFavoriteButtonUI()
        // This applies only when favoriting. A post that is already upvoted gets no further vote
        // click.
        if (!currentFav && !post.isUpvoted()) {
            onVoteClick(true, VOTE_TAP_TRIGGER)
        }
        listener.onPostFavorited(post)
    }

    private fun onFavoriteLongPress(): Boolean {
        val isLoggedIn = ImgurApplication.component().imgurAuth().isLoggedIn
        if (isLoggedIn) {
            listener.onAddToFavoritesFolder(post)
        } else {
            openLoginScreen({
                if (it) {
                    listener.onLoginCompleted()
                    listener.onAddToFavoritesFolder(post)
                }
            }, 2, OnboardingAnalytics.Source.ACTION_FOLDER)
        }
        // This returns true whether the user was logged in or not.
        return true
    }

    private fun onMehVoteClicked() {
        // The value is null when there is no vote. Otherwise a click is repeated in the direction
        // of the existing vote, and with no vote only isMehVote toggles.
        val currentUpVote = if(post.isUpvoted()) true else if(post.isDownvoted()) false else null
        currentUpVote?.let {
            onVoteClick(it, VOTE_TAP_TRIGGER)
        }
        isMehVote = !isMehVote
        setTextViewDrawablesAndColors(post.isUpvoted(), post.isDownvoted(), post.favorite)
    }

    private fun onShareClicked() {
        ShareUtils.sharePostLink(
            actionsView.context,
            post.id,
            post.title,
            ImgurUrlUtils.getUrlFromId(post.id, post.isAlbum, post.isSharedWithCommunity)!!,
            ShareAnalytics.ShareSourceType.DETAIL_ACTION_BAR,
            ShareAnalytics.ShareContentType.POST,
            post.tags.map { it.tagName }
        )
        analytics.trackShare()
        listener.onPostShared()
    }

    private fun openLoginScreen(
        onLoginClosed: AccountUtils.Listener,
        reason: Int,
        source: OnboardingAnalytics.Source
    ) {
        (actionsView.context)?.scanForActivity()?.let {
            AccountUtils.chooseAccount(
                it,
                onLoginClosed,
                reason,
                source
            )
        }
    }

    private fun showBirthdayConfetti() {
        analytics.trackBirthdayCake(post.id)
        listener.onBirthdayCakeClicked()
    }

    /** Applies the vote to [post], updates the vote buttons and notifies the listener. */
    protected fun onVoteClick(isUpvote: Boolean, trigger: String) {
        // This is read before the model changes. It is passed as isVeto, which is true when the
        // post already had a vote in the clicked direction.
        val prevModelState = if (isUpvote) post.isUpvoted() else post.isDownvoted()
        // This is captured before updatePostModelPreVoteAPIResult replaces post, so the listener
        // gets the vote from before and after this click.
        val originalVote = post.vote

        updatePostModelPreVoteAPIResult(isUpvote)
        updateVoteButtonsUI(
            isUpvote,
            prevModelState,
            post.pointCount,
            post.upvoteCount,
            post.downvoteCount
        )

        val newVote = post.vote
        listener.onPostVoted(post, isUpvote, newVote, originalVote, source, trigger)
    }

    private fun updatePostModelPreVoteAPIResult(isUpvote: Boolean) {
        // Only the local model is replaced here. The listener receives this locally computed post.
        post = if (isUpvote) post.upvote() else post.downvote()
    }

    fun showPostStats(source: EngagementBarAnalytics.Source = EngagementBarAnalytics.Source.OVERFLOW) {
        // Showing the stats needs a laid-out anchor. Otherwise a layout is requested and the call
        // retries on the anchor's queue, repeating until the anchor is laid out.
        if (statsAnchor.isLaidOut) {
            PostStatsView.showStats(statsAnchor, PostStatsView.PostStats(post), source, statsBgColor)
        } else {
            statsAnchor.requestLayout()
            statsAnchor.post { showPostStats(source) }
        }
    }

    interface EngagementBarListener {
        /**
         *  Called when the user wants to add the [PostModel] to a favorites folder.
         */
        fun onAddToFavoritesFolder(post: PostModel)

        /**
         * Called when a user votes on the post.
         *
         * @param post               Post with new vote reflected
         * @param isUpvote           if the user is upvoting the post
         * @param newVoteString      the vote after this change
         * @param originalVoteString the vote before this change
         * @param source             the source set through [updateSource]
         * @param trigger            what triggered the vote (e.g. a tap)
         */
        fun onPostVoted(
            post: PostModel,
            isUpvote: Boolean,
            newVoteString: String,
            originalVoteString: String,
            source: String,
            trigger: String
        )

        /**
         * Called when a user taps on the fav heart for the list item.
         *
         * @param post Post with new favorite status reflected
         */
        fun onPostFavorited(post: PostModel)
        fun onPostShared()
        fun onUserBattleClicked()
        fun onBirthdayCakeClicked()

        /**
         * Returns true if the user is eligible to gain user battle points.
         */
        fun canIncrementUserBattlePoints(): Boolean

        /**
         * Called after the user logged in from an engagement bar action.
         */
        fun onLoginCompleted()
    }
}

/**
 * This is the trigger value passed to onPostVoted for every vote in this file.
 */
private const val VOTE_TAP_TRIGGER = "tap"
