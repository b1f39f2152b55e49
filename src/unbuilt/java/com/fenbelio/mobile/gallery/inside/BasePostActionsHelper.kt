/*
 * Drives a post's engagement bar, covering votes, favorites, share, meh votes, accolades, stats,
 * and the banana and cake icons. A subclass sends clicks to actionClicked, which checks the host
 * context and presenter and then puts most actions behind a login gate before running them. A vote
 * click works out new points, ups and downs from the current post, passes them to the subclass's
 * abstract UI methods and updates the mutable post. It then notifies the click listener, unless
 * the multi-like (hype vote) flow takes the click. Two forever-observers, on the shared multi-like
 * and meh view models, are added when the view attaches and removed when it detaches, and
 * multi-like events toggle isCurrentlyHypevoting, which redirects later vote clicks.
 */
package com.fenbelio.mobile.gallery.inside

import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.kotlin.vibrate
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.share.ShareUtils
import com.fenbelio.mobile.common.ui.view.bottomdialog.TeaserDialog
import com.fenbelio.mobile.engine.analytics.EngagementBarAnalytics
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.engine.analytics.TeaserDialogAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.EngagementBarSettings
import com.fenbelio.mobile.engine.featureflags.FeatureFlagsSettings
import com.fenbelio.mobile.favoritefolder.FavoriteFolderListActivity
import com.fenbelio.mobile.gallery.accolades.common.presentation.analytics.PostAccoladesAnalytics
import com.fenbelio.mobile.gallery.accolades.picker.presentation.view.AccoladesPickerDialogFragment
import com.fenbelio.mobile.gallery.accolades.util.PostAccoladesCountManager
import com.fenbelio.mobile.gallery.multilike.MultiLikeClickEvent
import com.fenbelio.mobile.gallery.multilike.MultiLikeEventData
import com.fenbelio.mobile.gallery.multilike.MultiLikeFinishedEvent
import com.fenbelio.mobile.gallery.multilike.MultiLikeStartEvent
import com.fenbelio.mobile.gallery.multilike.MultiLikeStopEvent
import com.fenbelio.mobile.gallery.multilike.MultiLikeViewModel
import com.fenbelio.mobile.meh.MehViewModel
import com.fenbelio.mobile.meh.data.model.MehPost
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.ContextUtils
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.GalleryDetailUtils
import com.fenbelio.mobile.util.ImgurUrlUtils
import com.fenbelio.mobile.util.WeakRefUtils
import f.j.a.d.b.a.c_2
import java.lang.ref.WeakReference

/**
 * A helper to handle layouts with favorite/upvote/downvote/stats that need to interact
 * with one of the [IGalleryDetailSubPresenter]s
 */
abstract class BasePostActionsHelper(
    // the view with the engagement bar that's this class is handling
    protected val actionsView: View,
    post: GalleryItem,
    protected val clickListener: PostActionsClickListener,
    protected val presenter: IGalleryDetailSubPresenter,
    private val bananaModalHolder: BananaModalHolder,
    private val multilikeViewModel: MultiLikeViewModel
) {

    // === PROPERTIES ==============================================================================

    /**
     * This is a [WeakReference] to the [presenter] passed via the constructor.
     */
    protected val presenterRef = WeakReference(presenter)

    /**
     * Mutable and changed in place by vote, favorite and meh handling.
     * updateGalleryItemPreVoteAPIResult also reassigns it to the result of GalleryDetailUtils, so
     * read it again rather than keeping an earlier reference.
     */
    var post: GalleryItem = post

    /**
     * Drawable ids for subclasses to choose filled or unfilled icons; nothing in this class reads
     * them itself.
     */
    protected val upvoteResourceFilled = R.drawable.ic_vote_filled

    protected val upvoteResourceUnfilled = R.drawable.ic_vote_unfilled

    protected val downvoteResourceFilled = R.drawable.ic_downvote_filled

    protected val downvoteResourceUnfilled = R.drawable.ic_downvote_unfilled

    protected val favResourceFilled = R.drawable.ic_heart_filled

    protected val favResourceUnfilled = R.drawable.ic_heart_unfilled

    /**
     * Local meh state for this post. The meh observer sets it, onMehVoteClicked toggles it, and
     * any up or down vote resets it to false while meh voting is enabled.
     */
    internal var isMehVote = false

    abstract val upvoteBt: View

    /**
     * Built with the id of the constructor's post, so reassigning post later does not change which
     * post's accolades it counts.
     */
    internal val postAccoladesAnalytics = PostAccoladesCountManager(actionsView, post.id)

    protected val analytics: EngagementBarAnalytics by lazy {
        EngagementBarAnalytics()
    }

    /**
     * Evaluated once on first access; a later change to the event state is not seen by this
     * helper.
     */
    protected val isImgurBirthday: Boolean by lazy {
        ImgurApplication.component().specialEvents().isImgurBirthday2021EventActive()
    }

    // === MEH VOTE ================================================================================
    protected val isMehVoteEnabled: Boolean by lazy {
        // Flags are loaded from shared preferences only on the first read of this property, then
        // cached for the helper's lifetime.
        ImgurApplication.component().sharedPrefs().let { prefs ->
            val featureFlagsSettings = FeatureFlagsSettings.loadFromSharedPrefs(prefs)
            featureFlagsSettings.mehVote
        }
    }

    /**
     * Scoped to the activity, so every helper on the same screen shares one MehViewModel. The !!
     * means the view's context must lead to an activity, or the first access throws.
     */
    protected val mehViewModel: MehViewModel by lazy {
        // Get an instance of the parent Activity
        val mehActivity = actionsView.context.scanForActivity()
        ViewModelProvider(mehActivity!!).get(MehViewModel::class.java)
    }

    /**
     * Consumes an update only when it targets this post, leaving updates for other posts for their
     * own helpers; the button is still redrawn with the kept state on every unconsumed update.
     */
    private val mehVoteObserver = object : Observer<ConsumableData<MehPost?>> {
        override fun onChanged(mehPostData: ConsumableData<MehPost?>) {
            if (mehPostData.isNotConsumed) {
                val mehPostSelected = mehPostData.consumeOnCondition { postId ->
                    postId?.postId == post.id
                }
                // Keep the current state when the update is for another post
                isMehVote = mehPostSelected?.mehVote ?: isMehVote
                updateMehButtonUI(isMehVote)
            }
        }
    }

    // === HYPE VOTE ==============================================================================
    protected val isHypeVoteEnabled: Boolean by lazy {
        // Read once and cached, like the other event flags; onVoteClick and showPostStats both
        // depend on it.
        ImgurApplication.component().specialEvents().isHypeVoteEventActive()
    }

    /**
     * [onVoteClick] also handles some of the tracking of HypeVote, as we need to notify
     * other elements of state changes.
     *
     * @return true if a hypevote triggered, false if not.
     */
    private fun maybeTriggerHypeVote(trigger: String): Boolean {
        // Returns false with no side effects when the event is off, and onVoteClick then reports
        // the vote through the click listener itself.
        if (isHypeVoteEnabled) {
            val rect = Rect()
            c_2.e(upvoteBt, rect)

            // Always sent as an upvote for this post, with the caller's trigger passed through.
            multilikeViewModel.onMultiLikeClick(
                clickRect = rect,
                postId = post.id,
                isUpvote = true,
                trigger = trigger
            )
            return true
        }

        return false
    }

    /**
     * Set by a multi-like start event for this post and cleared by a finished event or a forced
     * stop; while it is true, onVoteClick skips the local vote math.
     */
    private var isCurrentlyHypevoting = false

    private var hypevoteObserver: Observer<MultiLikeEventData?> =
        object : Observer<MultiLikeEventData?> {
            override fun onChanged(data: MultiLikeEventData?) {
                // The view model's event stream is shared by every observing helper, so events for
                // other posts are ignored; a null event never matches.
                if (post.id == data?.postId) {
                    when (data) {
                        is MultiLikeStartEvent -> {
                            isCurrentlyHypevoting = true
                            setupButtonsForHypevote(false)
                        }
                        is MultiLikeStopEvent -> {
                            // Only a forced stop re-enables the buttons here; otherwise they stay
                            // disabled until the finished event arrives.
                            if (data.forceStop) {
                                isCurrentlyHypevoting = false
                                setupButtonsForHypevote(true)
                            }
                            val trigger = (data as MultiLikeStopEvent).sessionTrigger
                            val hypevoteCount = (data as MultiLikeStopEvent).numClicks
                            // The listener receives the post's vote label as it stands at the
                            // stop, together with the session trigger and the click count.
                            clickListener.onPostHypevoteClickFinished(post, post.vote, trigger, hypevoteCount)
                            val tags = post.tags?.map { it.name } ?: emptyList()
                            // Posts without tags send an empty tag list.
                            analytics.hypeVoteSubmitted(data.postId, data.numClicks, tags)
                            // The count, less the first click already in the post's values, is
                            // added on top of the post's stored values without changing the post.
                            // Example: points 11, ups 13 and a count of 5 show 15 and 17.
                            updateVoteButtonsUI(
                                isUpvote = true,
                                isVeto = false,
                                pointsVal = post.points + hypevoteCount - 1,
                                upsVal = post.ups + hypevoteCount - 1,
                                downsVal = post.downs
                            )
                        }
                        is MultiLikeFinishedEvent -> {
                            isCurrentlyHypevoting = false
                            setupButtonsForHypevote(true)
                        }
                        is MultiLikeClickEvent -> {
                            // Each multi-like click gives haptic feedback on the upvote button.
                            upvoteBt.vibrate()
                        }
                    }
                }
            }
        }

    // === INIT ===================================================================================

    init {
        // Observers follow window attachment rather than a lifecycle owner, and removal on detach
        // is what stops observeForever from keeping this helper alive and receiving events.
        // Attaching also creates mehViewModel on first use, so by then the context must resolve to
        // an activity.
        actionsView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                multilikeViewModel.eventData.observeForever(hypevoteObserver)
                mehViewModel.isPostMehVotedLiveData().observeForever(mehVoteObserver)
            }

            override fun onViewDetachedFromWindow(v: View?) {
                multilikeViewModel.eventData.removeObserver(hypevoteObserver)
                mehViewModel.isPostMehVotedLiveData().removeObserver(mehVoteObserver)
            }
        })
    }

    // === PRIVATE FUNCTIONS =======================================================================

    private fun onActionClicked(
        action: Runnable,
        loginReason: Int,
        source: OnboardingAnalytics.Source?
    ) {
        // A cleared presenter is handled like a logged-out user, so the action runs only after a
        // successful login.
        val presenter = presenterRef.get()
        if (presenter == null || !presenter.isLoggedIn) {
            openLoginScreen(object : AccountUtils.Listener {
                override fun onLoginCompleted(isSuccessful: Boolean) {
                    if (isSuccessful) {
                        // A failed or cancelled login drops the action.
                        action.run()
                    }
                }
            }, loginReason, source)
        } else {
            action.run()
        }
    }

    private fun onBananaIconClicked() {
        bananaModalHolder.showBananaModal()
    }

    private fun onEmeraldClicked() {
        // Subscribed users get the accolade picker; everyone else gets an accolade teaser dialog
        // instead.
        if (AdsFeatureFlags.isUserSubscribed()) {
            val postId = post.id
            // When no activity is found, the click does nothing.
            val activity = ContextUtils.getActivityFromContext(actionsView.context) as AppCompatActivity?
            if (activity != null) {
                // Deferred through the view's message queue. OP status is judged from the
                // constructor's presenter and its displayed post, not from this helper's post.
                actionsView.post {
                    val isUsersPost = GalleryDetailUtils.isUserOP(
                        presenter.post.accountUrl,
                        presenter.post.deletehash
                    )
                    // Pass the accolade count when it is already loaded, -1 otherwise
                    if (postAccoladesAnalytics.arePostAccoladesLoaded()) {
                        // The count arrives through the callback, so the dialog opens only once
                        // the manager delivers it.
                        postAccoladesAnalytics.getNumPostAccolades(object : PostAccoladesCountManager.PostAccoladesAnalyticsCallback {
                            override fun onGotNumPostAccolades(numPostAccolades: Int) {
                                AccoladesPickerDialogFragment.showDialog(
                                    activity.supportFragmentManager,
                                    postId,
                                    isUsersPost,
                                    PostAccoladesAnalytics.MenuViewedSource.EMERALD_CLICKED,
                                    numPostAccolades
                                )
                            }
                        })
                    } else {
                        AccoladesPickerDialogFragment.showDialog(
                            activity.supportFragmentManager,
                            postId,
                            isUsersPost,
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
        // The toggle is applied and redrawn before the listener hears of it. Example: an
        // unfavorited post with count 4 becomes favorited with count 5; a second click brings it
        // back to 4.
        post.isFavorite = !post.isFavorite
        if (post.isFavorite) {
            post.favoriteCount++
        } else {
            post.favoriteCount--
        }
        updateFavoriteButtonUI()
        clickListener.onPostFavButtonClicked(post)
    }

    /**
     * Returns true when the press was handled, including when the login prompt is shown. It
     * returns false only when the context yields no base activity.
     */
    private fun onFavoriteLongPress(): Boolean {
        val activity = ContextUtils.getImgurBaseActivityFromContext(actionsView.context)
        if (activity != null) {
            if (WeakRefUtils.isWeakRefSafe(presenterRef)) {
                val presenter = presenterRef.get()
                if (presenter != null && presenter.isLoggedIn) {
                    // The id and album flag come from the presenter's displayed post, while the
                    // tags come from this helper's post.
                    val postOnDisplay = presenterRef.get()?.post
                    if (postOnDisplay != null) {
                        FavoriteFolderListActivity.startForResult(
                            activity,
                            postOnDisplay.id,
                            postOnDisplay.isAlbum,
                            Location.DETAIL,
                            PostAnalytics.PostInteractionTrigger.LONG_PRESS,
                            post.tags?.map { it.name } ?: emptyList()
                        )
                    }
                    // Reported as handled even when the presenter has no post and nothing opens.
                    return true
                }
            }
            // Reached when the presenter reference is unsafe or the user is logged out; the folder
            // list opens only after a successful login.
            openLoginScreen(object : AccountUtils.Listener {
                override fun onLoginCompleted(isSuccessful: Boolean) {
                    // The presenter is read again after login, since it may have been cleared
                    // while the login screen was open.
                    val postOnDisplay = presenterRef.get()?.post
                    if (WeakRefUtils.isWeakRefSafe(presenterRef) &&
                        isSuccessful && postOnDisplay != null
                    ) {
                        FavoriteFolderListActivity.startForResult(
                            activity,
                            postOnDisplay.id,
                            postOnDisplay.isAlbum,
                            Location.DETAIL,
                            PostAnalytics.PostInteractionTrigger.LONG_PRESS,
                            post.tags?.map { it.name } ?: emptyList()
                        )
                    }
                }
            }, 2, OnboardingAnalytics.Source.ACTION_FOLDER)
            return true
        }
        return false
    }

    private fun onMehVoteClicked() {
        // Mark any up/down vote as cancelled on the gallery item.
        val cancelledVote: Boolean? = when {
            post.isUpvoted -> true
            post.isDownvoted -> false
            else -> null
        }
        if (cancelledVote != null) {
            // Passing "tap" here because if you are mehvoting you are by default unupping/undowning
            onVoteClick(cancelledVote, "tap")
        }
        // onVoteClick has already reset isMehVote to false when meh voting is enabled, so this
        // flip starts from that reset value.
        isMehVote = !isMehVote
        mehViewModel.onMehVoteClicked(isMehVote, post.id, post.tags?.map { it.name } ?: emptyList())
        updateMehButtonUI(isMehVote)
    }

    private fun onShareClicked() {
        // The link is built from the post id together with its album and gallery flags.
        ShareUtils.sharePostLink(
            actionsView.context,
            post.id,
            post.title,
            ImgurUrlUtils.getUrlFromId(post.id, post.isAlbum, post.isInGallery),
            ShareAnalytics.ShareSourceType.DETAIL_ACTION_BAR,
            ShareAnalytics.ShareContentType.POST,
            post.tags?.map { it.name }
        )

        analytics.trackShare()
    }

    private fun openLoginScreen(
        onLoginClosed: AccountUtils.Listener,
        reason: Int,
        source: OnboardingAnalytics.Source?
    ) {
        // Without a base activity nothing is shown and the listener is never called, so any
        // pending action is dropped.
        val activity = ContextUtils.getImgurBaseActivityFromContext(actionsView.context)
        if (activity != null) {
            AccountUtils.chooseAccount(activity, onLoginClosed, reason, source)
        }
    }

    private fun showBirthdayConfetti() {
        // Tracked first, then the listener plays the effect.
        analytics.trackBirthdayCake(post.id)
        clickListener.onBirthdayCakeClicked()
    }

    private fun updateGalleryItemPreVoteAPIResult(isUpvote: Boolean) {
        // Clicking the direction already voted moves the vote to 0; otherwise it moves to +1 or
        // -1. Example: a value of 1 with a downvote gives -1, and a value of 1 with an upvote
        // gives 0.
        val voteValue = GalleryDetailUtils.voteNum(post.vote)
        val newCurrentVote = if (isUpvote) {
            if (voteValue == 1) 0 else 1
        } else {
            if (voteValue == -1) 0 else -1
        }
        // Captured before the vote label is replaced, so the count update sees the state from
        // before the click.
        val oldIsUpvoted = post.isUpvoted
        val oldIsDownvoted = post.isDownvoted
        post.vote = GalleryDetailUtils.voteLabel(newCurrentVote)
        // The count update is left to GalleryDetailUtils, and post is reassigned to whatever that
        // call returns.
        post = GalleryDetailUtils.getGalleryItemWithUpdatedVoteCounts(
            isUpvote, post.vote,
            oldIsUpvoted, oldIsDownvoted, post
        )
    }

    // Abstract Functions
    protected abstract fun rollbackUIOnFailedVote(
        post: GalleryItem,
        isUpvote: Boolean,
        isVeto: Boolean
    )

    /**
     * Abstract hook for restoring the favorite display for the given post.
     */
    protected abstract fun rollbackUIOnActionFavoriteFailed(post: GalleryItem)

    /**
     * Called by updateMetadata to fill the bar's text from an item.
     */
    protected abstract fun setTextViewText(item: GalleryItem)

    /**
     * Called by updateMetadata with the item's up, down and favorite flags.
     */
    protected abstract fun setTextViewDrawablesAndColors(
        isUpvoted: Boolean,
        isDownvoted: Boolean,
        isFavorited: Boolean
    )

    /**
     * Receives false on a multi-like start event, and true on a finished event or a forced stop.
     */
    protected abstract fun setupButtonsForHypevote(enabled: Boolean)

    /**
     * Receives the current meh state after each observer update, each meh click and each
     * vote-driven reset.
     */
    protected abstract fun updateMehButtonUI(isMeh: Boolean)

    // === PROTECTED FUNCTIONS =====================================================================
    protected fun actionClicked(v: View) {
        // Each click needs the host context to be the base activity and a usable presenter
        // reference. Otherwise a RuntimeException is reported with both check results in the
        // message, and the click is dropped.
        if (actionsView.context !is ImgurBaseActivity || !WeakRefUtils.isWeakRefSafe(presenterRef)) {
            val message = "Could not complete click action on the Engagement bar. Is ImgurBaseActivity? ${actionsView.context is ImgurBaseActivity} | Is safe presenter? ${WeakRefUtils.isWeakRefSafe(presenterRef)}"
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(RuntimeException(), message, true)
            return
        }
        // Button and label ids share one action. Votes, favorites, meh, emerald and banana go
        // through the login gate, each with its own reason code and analytics source; cake, share
        // and stats run directly, and unknown ids are ignored.
        when (v.id) {
            R.id.cakeButton -> { showBirthdayConfetti() }
            R.id.upvoteButton, R.id.upvote_tv -> {
                onActionClicked(
                    Runnable { onVoteClick(true, "tap") },
                    1,
                    OnboardingAnalytics.Source.ACTION_VOTE
                )
            }
            R.id.downvoteButton, R.id.downvote_tv -> {
                onActionClicked(
                    Runnable { onVoteClick(false, "tap") },
                    1,
                    OnboardingAnalytics.Source.ACTION_VOTE
                )
            }
            R.id.favoriteButton, R.id.favorite_tv -> {
                onActionClicked(
                    Runnable { onFavPostClicked() },
                    2,
                    OnboardingAnalytics.Source.ACTION_FAVORITE
                )
            }
            R.id.share_tv, R.id.shareButton -> { onShareClicked() }
            R.id.mehVoteButton -> {
                onActionClicked(
                    Runnable { onMehVoteClicked() },
                    11,
                    OnboardingAnalytics.Source.ACTION_SPECIAL_EVENT
                )
            }
            R.id.emeraldButton -> {
                onActionClicked(
                    Runnable { onEmeraldClicked() },
                    13,
                    OnboardingAnalytics.Source.EMERALD
                )
            }
            R.id.pointsArrowTouchArea -> {
                showPostStats(v, EngagementBarAnalytics.Source.ENGAGEMENT_BAR)
            }
            R.id.banana_img -> {
                onActionClicked(
                    Runnable { onBananaIconClicked() },
                    11,
                    OnboardingAnalytics.Source.ACTION_SPECIAL_EVENT
                )
            }
            else -> {}
        }
    }

    /**
     * onVoteClick passes isVeto as true when the click undoes a vote the post already held in that
     * direction.
     */
    protected abstract fun updateVoteButtonsUI(
        isUpvote: Boolean,
        isVeto: Boolean,
        pointsVal: Int,
        upsVal: Int,
        downsVal: Int
    )

    protected fun onVoteClick(
        isUpvote: Boolean,
        trigger: String
    ) {
        // While hypevoting, any vote click, even a downvote, becomes another multi-like click and
        // leaves the post and its counts unchanged.
        if (isCurrentlyHypevoting) {
            maybeTriggerHypeVote(trigger)
        } else {
            // True when the post already holds a vote in the clicked direction.
            val oldUpvoteState = if (isUpvote) post.isUpvoted else post.isDownvoted
            var points: Int
            // A click in the held direction keeps points, a new upvote adds one and a new downvote
            // subtracts one. Example: points 10 with no vote, then an upvote, gives 11.
            points = if (isUpvote && oldUpvoteState) {
                post.points
            } else if (isUpvote && !oldUpvoteState) {
                post.points + 1
            } else if (!isUpvote && oldUpvoteState) {
                post.points
            } else if (!isUpvote && !oldUpvoteState) {
                post.points - 1
            } else {
                0
            }
            // Adjust upvotes
            var newUps = if (points > post.points) {
                post.ups + 1
            } else {
                if (isUpvote) post.ups - 1 else post.ups
            }
            // Adjust downvotes
            var newDowns = if (points < post.points) {
                post.downs + 1
            } else {
                if (isUpvote) post.downs else post.downs - 1
            }
            // If this is a down vote but we already upvoted, then remove 1 from the newUps calculation
            if (!isUpvote && post.isUpvoted) {
                newUps--
            }
            // If this is an upvote but we already downvoted, then remove 1 from the newDowns calcuation
            if (isUpvote && post.isDownvoted) {
                newDowns--
            }
            // Read before updateGalleryItemPreVoteAPIResult replaces the label, so the listener
            // gets both the old and the new state.
            val previousState = post.vote
            // The UI is drawn from values computed against the old counts, before the post itself
            // is changed.
            updateVoteButtonsUI(
                isUpvote = isUpvote,
                isVeto = oldUpvoteState,
                pointsVal = points,
                upsVal = newUps,
                downsVal = newDowns
            )
            updateGalleryItemPreVoteAPIResult(isUpvote)
            val newState = post.vote

            // We need to know if this is the first upvote or not, so we can't simply rely on `maybeTriggerHypeVote`
            // to alter the app state
            if (isUpvote && !oldUpvoteState) {
                // When multi-like takes the first upvote, the listener is not called here; the
                // later stop event reports the session through onPostHypevoteClickFinished.
                val multilikeTriggered = maybeTriggerHypeVote(trigger)
                if (!multilikeTriggered) {
                    // If we did not handle the upvote with multilike, then we should still upvote the post
                    clickListener.onPostVoteButtonClicked(post, isUpvote, newState, previousState, trigger)
                }
            } else {
                clickListener.onPostVoteButtonClicked(post, isUpvote, newState, previousState, trigger)
            }
            // Any up or down vote clears this post's meh vote in both the view model and the
            // button.
            if (isMehVoteEnabled) {
                mehViewModel.removeMehVote(post.id)
                isMehVote = false
                updateMehButtonUI(isMehVote)
            }
        }
    }

    fun performLocalOnlyUpvote() {
        // Updates the UI and the local vote state without notifying the click listener
        val ups = post.ups + 1
        // Unlike onVoteClick, this always adds one to points and ups whatever the current vote is,
        // and never touches meh or multi-like state.
        updateVoteButtonsUI(
            isUpvote = true,
            isVeto = false,
            pointsVal = post.points + 1,
            upsVal = ups,
            downsVal = post.downs
        )
        updateGalleryItemPreVoteAPIResult(true)
    }

    fun longPressAction(view: View): Boolean {
        // Only the favorite controls have a long-press action; every other view reports the press
        // as handled.
        when (view.id) {
            R.id.favoriteButton, R.id.favorite_tv -> {
                return onFavoriteLongPress()
            }
        }
        return true
    }

    fun showPostStats(view: View, source: EngagementBarAnalytics.Source) {
        val provider = ImgurApplication.component().config()
        val engagementBarSettings = provider.get(Config.ENGAGEMENT_BAR_SETTINGS).getValue()
        // The tooltip tint depends on the engagement bar version from remote configuration.
        val tooltipBackgroundId: Int = when (engagementBarSettings.version) {
            EngagementBarSettings.BarVersion.NEW_ENGAGEMENT_BAR_WITH_EMERALD -> R.color.voyagerDarkGrey
            EngagementBarSettings.BarVersion.PRE_EMERALD_BAR -> R.color.tooltip_gray
        }

        val bgTint = tooltipBackgroundId.exhaustive

        // Hype counts are added only for an upvoted post while the event is active.
        if (post.isUpvoted && isHypeVoteEnabled) {
            val activeMultilikeCount = multilikeViewModel.getHypevoteCount(post.id)
            // A null count means no multi-like session is known for this post, so the stored stats
            // are shown.
            if (activeMultilikeCount == null) {
                PostStatsView.showStats(view, PostStatsView.PostStats(post), source, bgTint)
            } else {
                // The first hypevote click is already counted in the post's vote counts
                val activeMultilikeCountWithoutMultilikeAscent = activeMultilikeCount - 1
                // Example: ups 13, points 11 and an active count of 4 show 16 ups and 14 points,
                // with downs unchanged.
                val stats = PostStatsView.PostStats(
                    post.id,
                    post.ups + activeMultilikeCountWithoutMultilikeAscent,
                    post.downs,
                    post.points + activeMultilikeCountWithoutMultilikeAscent,
                    post.favoriteCount,
                    post.commentCount,
                    post.views,
                    post.postType == 1
                )
                PostStatsView.showStats(view, stats, source, bgTint)
            }
        } else {
            PostStatsView.showStats(view, PostStatsView.PostStats(post), source, bgTint)
        }
    }

    /**
     * Called right after the local favorite toggle to redraw from the changed post.
     */
    abstract fun updateFavoriteButtonUI()

    /**
     * Redraws from the given item without assigning it to post. When meh voting is on, it also
     * asks the view model for that item's meh state.
     */
    fun updateMetadata(item: GalleryItem) {
        setTextViewDrawablesAndColors(
            item.isUpvoted,
            item.isDownvoted,
            item.isFavorite
        )
        setTextViewText(item)
        if (isMehVoteEnabled) {
            mehViewModel.onViewRequiresMehVoteState(item.id)
        }
    }

    /**
     * Left to subclasses, which receive the trigger that gets passed on to the vote handling.
     */
    abstract fun upvoteOnDoubleTap(trigger: String)

    /**
     * Receives the results of user actions on the bar; this helper only updates the display and
     * the local post state itself.
     */
    interface PostActionsClickListener {
        /**
         * The favorite button on this Post was clicked
         *
         * @param post the [GalleryItem] whose favorite button was clicked.
         * Not necessarily matching the post that this helper is responsible for
         * updating the UI for.
         */
        fun onPostFavButtonClicked(post: GalleryItem)

        /**
         * The vote button on this Post was clicked
         *
         * @param post the [GalleryItem] whose vote button was clicked. Not necessarily
         * matching the post that this helper is responsible for updating the UI
         * for.
         */
        fun onPostVoteButtonClicked(
            post: GalleryItem,
            isUpvote: Boolean,
            newVoteString: String,
            originalVoteString: String,
            trigger: String
        )

        /**
         * The vote button on this Post was clicked, get how many votes they were
         *
         * @param post the [GalleryItem] whose vote button was clicked. Not necessarily
         * matching the post that this helper is responsible for updating the UI
         * for.
         */
        fun onPostHypevoteClickFinished(
            post: GalleryItem,
            originalVoteString: String,
            trigger: String,
            hypevoteCount: Int
        )

        /**
         * The cake button on this Post was clicked
         */
        fun onBirthdayCakeClicked()
    }

    /**
     * Only showBananaModal is called from this class, on a banana icon click after the login gate.
     */
    interface BananaModalHolder {
        fun showBananaModal()
        fun showBananaModalError()
        fun hideBananaModal()
    }
}
