/*
 * A ConstraintLayout that hosts a gallery grid inside a pull-to-refresh layout, and ties pull
 * gestures, view-model LiveData streams and a timed new-posts poll to that grid. On attach it
 * registers fixed observer instances on the view models, the activity lifecycle and window focus,
 * then starts polling; on detach it removes those same instances and stops polling. A pull is
 * sorted by distance into refresh-and-hide, plain refresh or no refresh. The undo snackbar for a
 * hide is deferred until the posts stream reports SUCCESS or ERROR. bind must run before attach or
 * any pull, because galleryType and gallerySort are lateinit and are read there.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view

import android.content.Context
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.RewardedFabViewModel
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.view.recyclerview.PullToRefreshLayout
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.databinding.ViewGalleryGridBinding
import com.fenbelio.mobile.databinding.ViewGalleryGridRefreshingViewBinding
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.engine.analytics.GalleryGridAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.NewPostsPollSettings
import com.fenbelio.mobile.engine.sessionmanager.SessionManager
import com.fenbelio.mobile.events.userbattle.presentation.viewmodel.UserBattleViewModel
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryPostMeta
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.view.viewholder.SeenStateTipViewHolder
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.GalleryUtils
import com.fenbelio.mobile.util.LeakCanaryHelper
import com.fenbelio.mobile.util.UnitUtils
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import timber.log.Timber
import org.koin.core.component.KoinComponent


// The grid view of the older version polls again 2 seconds after a resume or restore; a pull within
// the same time of the last accepted refresh is ignored.
private const val POST_POLLING_INTERVAL_MILLIS = 2_000L
/**
 * Example: a pull accepted at t=10_000 sets lastRefreshTimeMillis; a pull at 11_500 is rejected
 * (1_500 < 2_000) and one at 12_000 is accepted.
 */
private const val PULL_REFRESH_MIN_INTERVAL_MILLIS = 2_000L

/**
 * View that displays a gallery grid of posts as content
 * Additionally displays the grid refresh indicator and performs the refresh logic
 */
class GalleryGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SessionManager.NewSessionListener, KoinComponent {

    /**
     * The two-argument ViewBinding inflate adds the layout's views directly to this view instead
     * of returning a detached root.
     */
    private val bindings: ViewGalleryGridBinding = ViewGalleryGridBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Inflated into pullToRefreshLayout with attachToParent true, so the indicator is a sibling of
     * the grid; init brings the grid back to the front afterwards.
     */
    private val refreshViewBinding: ViewGalleryGridRefreshingViewBinding =
        ViewGalleryGridRefreshingViewBinding.inflate(
            LayoutInflater.from(context),
            bindings.pullToRefreshLayout,
            true
        )

    private val viewModel by BackStackScopeViewModel(GalleryGridViewModel::class)
    private val spacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    private val seenStateTipViewModel by BackStackScopeViewModel(SeenStateTipViewHolder.SeenStateTipViewModel::class)
    private val rewardedFabViewModel by BackStackScopeViewModel(RewardedFabViewModel::class)

    /**
     * The two pull thresholds double as return values of onPulledToRefresh: the threshold that was
     * reached is returned, and 0 means no refresh.
     */
    private val refreshMinScrollPixels: Int =
        context.resources.getDimensionPixelSize(R.dimen.refresh_request_min_pull_pixels)
    private val refreshAndHideMinScrollPixels: Int =
        context.resources.getDimensionPixelSize(R.dimen.refresh_hide_request_min_pull_pixels)

    /**
     * Resolved from Koin eagerly at construction; it decides whether a long pull hides seen posts
     * and whether a new session clears old posts.
     */
    private val seenStateManager: SeenStateManager = getKoin().get(SeenStateManager::class, null, null)

    /**
     * Starts at 0, so the first pull always passes the interval check; only accepted pulls update
     * it, not forceRefreshGalleryGrid.
     */
    private var lastRefreshTimeMillis: Long = 0
    /**
     * Set by a refresh-and-hide pull and run once by hideLoadingIndicator, which then clears it; a
     * second long pull before loading ends replaces the pending one.
     */
    private var hidePostSnackbarRunnable: Runnable? = null
    /**
     * Set on restore and read twice: reportGridViewed skips one focus report and clears it, and
     * startNewPostsPolling uses the short delay while it is true.
     */
    private var isRestoredState = false

    /**
     * Resolved lazily on the first refreshUserBattleData call; the !! throws if the context does
     * not lead to an activity.
     */
    private val userBattleViewModel: UserBattleViewModel by lazy {
        ViewModelProvider(context.scanForActivity()!!).get(UserBattleViewModel::class.java)
    }

    private val headlinerSpacesObserver: Observer<Boolean> = Observer { isHeadlinerAvailable ->
        onHeadlinerStateUpdate(isHeadlinerAvailable)
    }
    /**
     * Each observer is kept in a property, so the instance passed to observeForever on attach is
     * the one removed on detach; a new lambda would not match and would stay registered.
     */
    private val postsObserver: Observer<RequestState<List<GalleryGridContent>, String>> by lazy {
        Observer<RequestState<List<GalleryGridContent>, String>> { state ->
            onPostsStreamUpdated(state)
        }
    }
    private val newPostsObserver: Observer<ConsumableData<GalleryType>> by lazy {
        Observer<ConsumableData<GalleryType>> { event ->
            onNewPostsAvailable(event)
        }
    }
    private val showLoadingStateObserver: Observer<ConsumableData<GalleryType>> by lazy {
        Observer<ConsumableData<GalleryType>> { event ->
            onPostsLoadingStarted(event)
        }
    }
    private val showActionMessageObserver: Observer<ConsumableData<String>> by lazy {
        Observer<ConsumableData<String>> { event ->
            displayActionMessage(event)
        }
    }
    private val onHeadlinerAddedObserver: Observer<ConsumableData<Boolean>> by lazy {
        Observer<ConsumableData<Boolean>> { event ->
            onHeadlinerAdded(event)
        }
    }
    private val seenStateTipObserver: Observer<SeenStateTipViewHolder.SeenStateTipViewModel.TipAction?> by lazy {
        Observer<SeenStateTipViewHolder.SeenStateTipViewModel.TipAction?> { action ->
            onSeenStateTipAction(action)
        }
    }

    /** Same listener instance is added on attach and removed on detach */
    private val windowFocusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        reportGridViewed(hasFocus)
    }

    /**
     * Same observer instance is added to the activity lifecycle on attach and removed on detach, so
     * events are handled only while attached and a detached or discarded view is not held.
     */
    private val activityLifecycleObserver = LifecycleEventObserver { _, event ->
        if (isAttachedToWindow) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // After the attach-time start, isFirstTimePollingStarted is false, so a resume
                    // schedules the first poll after POST_POLLING_INTERVAL_MILLIS instead of the
                    // full interval.
                    startNewPostsPolling()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    stopNewPostsPolling()
                }
                else -> {}
            }
        }
    }

    /**
     * Set only by bind; reading it before bind throws UninitializedPropertyAccessException.
     */
    lateinit var gallerySort: GallerySort

    lateinit var galleryType: GalleryType

    /** Handler for polling for new posts */
    private var mNewPostPollingHandler: Handler? = null

    /** Runnable for polling for new posts */
    private val mNewPostPollingRunnable = NewGalleryPostPollingRunnable()

    /**
     * Keeps a second start from rescheduling while a poll is already pending, for example attach
     * followed by ON_RESUME; stopNewPostsPolling clears it.
     */
    private val isNewPostPollingStarted = AtomicBoolean(false)

    /**
     * Only the very first start may wait the full interval; every later start uses the short
     * delay.
     */
    private var isFirstTimePollingStarted = true

    /**
     * Read once at construction; enabled gates both polling and the newPostsLiveData subscription,
     * and intervalMinutes sets the repeat period.
     */
    private val newPostsPollSetting: NewPostsPollSettings =
        getKoin().get<Config>(Config::class, null, null).get(Config.SPACES_NEW_POSTS_POLL_SETTINGS).value

    /** The interval of the polling */
    private val newPostsPollIntervalMillis = TimeUnit.MINUTES.toMillis(newPostsPollSetting.intervalMinutes)

    private var lastPolled = System.currentTimeMillis()

    init {
        bindings.pullToRefreshLayout.clientCallbacks = object : PullToRefreshLayout.Callbacks {
            // Example with thresholds 100 and 200 px: a 250 px pull with seen state enabled hides
            // seen posts and returns 200; the same pull with seen state disabled, or a 150 px
            // pull, refreshes and returns 100; a 50 px pull returns 0.
            override fun onPulledToRefresh(percentageOfMaxPull: Float, pullPixels: Int): Int {
                return if (System.currentTimeMillis() - lastRefreshTimeMillis < PULL_REFRESH_MIN_INTERVAL_MILLIS) {
                    refreshViewBinding.gridRefreshView.setRefreshing(false)
                    0
                } else {
                    // The timestamp and user battle refresh are updated for every accepted pull,
                    // including a short one that ends up returning 0, so that pull also blocks the
                    // next two seconds.
                    lastRefreshTimeMillis = System.currentTimeMillis()
                    refreshUserBattleData()
                    if (pullPixels >= refreshAndHideMinScrollPixels && seenStateManager.isFeatureEnabled) {
                        refreshViewBinding.gridRefreshView.setRefreshing(true)
                        // Seen posts are hidden before the refresh request; the Boolean result is
                        // captured now for the analytics event sent when loading ends.
                        val hasSeenPosts = seenStateManager.setAllSeenPostsToHidden()
                        hideNewPostIndicator()
                        viewModel.onPullToRefresh(galleryType, gallerySort)
                        // Deferred until hideLoadingIndicator runs, so the analytics and snackbar
                        // follow the refreshed content instead of the pull.
                        hidePostSnackbarRunnable = Runnable {
                            GalleryGridAnalytics
                                .onGridRefreshedAndHidden(
                                    galleryType.analyticsType.value,
                                    hasSeenPosts
                                )
                            // Only show snackbar if we have posts.
                            if (viewModel.hasPostsContent(galleryType)) {
                                // Undo unhides the posts and requests a refresh directly,
                                // bypassing the interval check and without showing the loading
                                // indicator.
                                Snackbar.make(this@GalleryGridView, R.string.refresh_packet_sent, Snackbar.LENGTH_LONG)
                                    .setAction(R.string.undo) {
                                        seenStateManager.unhideAllHiddenPosts()

                                        hideNewPostIndicator()
                                        viewModel.onPullToRefresh(galleryType, gallerySort)
                                        GalleryGridAnalytics.onUnhideHiddenSeenPosts(galleryType.analyticsType.value)
                                    }
                                    .setActionTextColor(ContextCompat.getColor(context, R.color.razor_snackbar_color))
                                    .show()
                            }
                        }
                        // The pending poll is moved to a full interval after this manual refresh.
                        restartNewPostPoll()
                        refreshAndHideMinScrollPixels
                    } else if (pullPixels >= refreshMinScrollPixels) {
                        refreshViewBinding.gridRefreshView.setRefreshing(true)
                        hideNewPostIndicator()
                        viewModel.onPullToRefresh(galleryType, gallerySort)
                        GalleryGridAnalytics.onGridRefreshed(galleryType.analyticsType.value)
                        restartNewPostPoll()
                        refreshMinScrollPixels
                    } else {
                        refreshViewBinding.gridRefreshView.setRefreshing(false)
                        0
                    }
                }
            }

            override fun onPullToRefreshScroll(percentageOfMaxPull: Float, pullPixels: Int, isUserPulling: Boolean) {
                refreshViewBinding.gridRefreshView
                    .onPullToRefreshScroll(percentageOfMaxPull, pullPixels, isUserPulling)
            }
        }
        // The refresh view was added after the grid, so without this the indicator would be drawn
        // over the grid.
        bindings.pullToRefreshLayout.bringChildToFront(bindings.galleryGridView)
    }

    /**
     * Passes the same type and sort down to the inner grid view; call this before the view is
     * attached.
     */
    fun bind(galleryType: GalleryType, gallerySort: GallerySort) {
        this.galleryType = galleryType
        this.gallerySort = gallerySort

        bindings.galleryGridView.galleryType = galleryType
        bindings.galleryGridView.gallerySort = gallerySort
    }

    /**
     * Displays refreshing UI and kick off post loading
     */
    fun forceRefreshGalleryGrid() {
        // Fetch new data
        refreshUserBattleData()
        // Unlike a pull, this neither checks nor updates lastRefreshTimeMillis and does not
        // reschedule the new-posts poll.
        viewModel.onPullToRefresh(galleryType, gallerySort)
        showLoadingIndicator()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null from scanForActivity quietly skips lifecycle-driven polling; polling still starts
        // below.
        context.scanForActivity()?.lifecycle?.addObserver(activityLifecycleObserver)
        this.viewTreeObserver.addOnWindowFocusChangeListener(windowFocusChangeListener)
        // Detach uses the same test to choose the stream to leave, so galleryType must stay the
        // same between attach and detach.
        if (galleryType == GalleryType.USER_SUB) {
            viewModel.userSubPostsLiveData.observeForever(postsObserver)
        } else {
            viewModel.mostViralPostsLiveData.observeForever(postsObserver)
        }
        // Registered only when polling is enabled; detach checks the same flag, which is fixed for
        // the view's lifetime.
        if (newPostsPollSetting.enabled) {
            viewModel.newPostsLiveData.observeForever(newPostsObserver)
        }
        viewModel.showLoadingStateLiveData.observeForever(showLoadingStateObserver)
        viewModel.eventMessageLiveData.observeForever(showActionMessageObserver)
        viewModel.onHeadlinerDisplayedLiveData.observeForever(onHeadlinerAddedObserver)
        seenStateTipViewModel.tipActionLiveData.observeForever(seenStateTipObserver)
        spacesViewModel.contentArea.spacesHeadlinerLiveData.observeForever(headlinerSpacesObserver)
        // Polling starts after all observers are registered, so a poll result has a listener.
        startNewPostsPolling()
    }

    override fun onDetachedFromWindow() {
        // Polling stops before the observers are removed, so no poll is left pending once the view
        // is detached.
        stopNewPostsPolling()
        context.scanForActivity()?.lifecycle?.removeObserver(activityLifecycleObserver)
        this.viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusChangeListener)
        if (galleryType == GalleryType.USER_SUB) {
            viewModel.userSubPostsLiveData.removeObserver(postsObserver)
        } else {
            viewModel.mostViralPostsLiveData.removeObserver(postsObserver)
        }
        if (newPostsPollSetting.enabled) {
            viewModel.newPostsLiveData.removeObserver(newPostsObserver)
        }
        viewModel.showLoadingStateLiveData.removeObserver(showLoadingStateObserver)
        viewModel.eventMessageLiveData.removeObserver(showActionMessageObserver)
        viewModel.onHeadlinerDisplayedLiveData.removeObserver(onHeadlinerAddedObserver)
        seenStateTipViewModel.tipActionLiveData.removeObserver(seenStateTipObserver)
        spacesViewModel.contentArea.spacesHeadlinerLiveData.removeObserver(headlinerSpacesObserver)
        LeakCanaryHelper.watch(context)
        super.onDetachedFromWindow()
    }

    /**
     * Only selection triggers work; deselection does nothing.
     */
    fun onGridTabSelectedChanged(isSelected: Boolean) {
        if (isSelected) {
            viewModel.onGallerySelected(galleryType, gallerySort)
            GalleryUtils.saveGallerySort(galleryType, gallerySort)
        }
    }

    /**
     * Battle data is always refreshed; posts are reloaded with old ones cleared only when
     * seen-state auto-hide is on.
     */
    override fun onNewUserActivitySession() {
        refreshUserBattleData()
        if (seenStateManager.isAutoHideEnabled) {
            viewModel.onPullToRefresh(galleryType, gallerySort, isClearOldPosts = true)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        isRestoredState = true
    }

    /**
     * A single post scrolls to the last viewed id and refreshes LiveData only when both the meta
     * and the id are present; otherwise cached items are reloaded around that id. The grid's
     * composition is disposed in both cases.
     */
    fun onReturnToSpaces(lastViewedPostId: String?, isSinglePost: Boolean, singlePostMeta: GalleryPostMeta?) {
        if (isSinglePost) {
            viewModel.maybeScrollToPost(galleryType, lastViewedPostId)
            if (singlePostMeta != null && lastViewedPostId != null) {
                viewModel.updateLiveData()
            }
        } else {
            viewModel.getCachedItems(galleryType, gallerySort, lastViewedPostId)
        }
        bindings.galleryGridView.disposeComposition()
    }

    /**
     * Besides scrolling, the rewarded FAB state is told that the list reached the top.
     */
    fun scrollToTop() {
        viewModel.requestScrollToPosition(targetPos = 0)
        rewardedFabViewModel.updateRewardedAdState(didScrollToTop = true)
    }

    /**
     * A null result from consumeDataSafely shows nothing.
     */
    internal fun displayActionMessage(consumableData: ConsumableData<String>) {
        val message = consumableData.consumeDataSafely()
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onDismissSeenStateTip() {
        viewModel.removeSeenStateTip(galleryType)
    }

    internal fun onHeadlinerAdded(consumableData: ConsumableData<Boolean>) {
        val shouldScrollToRefreshPosition = consumableData.consumeDataSafely()
        if (shouldScrollToRefreshPosition == true) {
            // post runs the scroll from the main message queue after this callback returns rather
            // than inside it.
            post {
                viewModel.requestScrollToPosition(0)
            }
        }
    }

    private fun onHeadlinerStateUpdate(isHeadlinerAvailable: Boolean) {
        viewModel.updateHeadlinerVisibility(isHeadlinerAvailable, galleryType)
    }

    /**
     * The event is consumed before the type check, so an event for another GalleryType is used up
     * here and ignored.
     */
    internal fun onNewPostsAvailable(consumableData: ConsumableData<GalleryType>) {
        consumableData.consumeDataSafely()?.let {
            if (it == galleryType) {
                showNewPostIndicator()
            }
        }
    }

    internal fun onPostsLoadingStarted(consumableData: ConsumableData<GalleryType>) {
        consumableData.consumeDataSafely()?.let {
            if (it == galleryType) {
                showLoadingIndicator()
            }
        }
    }

    /**
     * LOADING is ignored because the indicator is driven by showLoadingStateLiveData; SUCCESS and
     * ERROR both hide it, which also runs any pending snackbar runnable.
     */
    internal fun onPostsStreamUpdated(requestState: RequestState<List<GalleryGridContent>, String>) {
        when (requestState.state) {
            RequestState.State.LOADING -> {
            }
            RequestState.State.SUCCESS -> {
                hideLoadingIndicator()
            }
            // The error is logged even when empty, but a toast appears only for a non-empty
            // message.
            RequestState.State.ERROR -> {
                hideLoadingIndicator()
                Timber.e(requestState.errorDataSafely)

                // Display an error message if we have one
                if (!requestState.errorDataSafely.isNullOrEmpty()) {
                    Toast.makeText(context, requestState.errorData, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Any other state is reported instead of being silently ignored.
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    "Unhandled request state ${requestState.state} when updating Gallery Grid content. " +
                        "It's not expected here."
                )
            }
        }
    }

    internal fun onSeenStateTipAction(data: SeenStateTipViewHolder.SeenStateTipViewModel.TipAction?) {
        // A null action returns before either branch runs.
        when (data ?: return) {
            SeenStateTipViewHolder.SeenStateTipViewModel.TipAction.TIP_TAPPED -> {
                onSeenStateTipTapped()
            }
            SeenStateTipViewHolder.SeenStateTipViewModel.TipAction.CLOSE_CLICKED -> {
                onDismissSeenStateTip()
            }
        }
    }

    private fun onSeenStateTipTapped() {
        // Moves the grid by 48dp converted to pixels with an accelerate-decelerate curve, as a
        // hint toward the pull gesture.
        bindings.pullToRefreshLayout.peek(
            bindings.galleryGridView,
            UnitUtils.dpToPx(48f).roundToInt(),
            800,
            AccelerateDecelerateInterpolator()
        )
    }

    private fun refreshUserBattleData() {
        userBattleViewModel.getUserBattleData(forceUpdate = true)
    }

    /**
     * The first focus change after a restore is skipped and clears the flag; after that, a view is
     * reported only when it gains focus while shown.
     */
    private fun reportGridViewed(hasFocus: Boolean) {
        if (isRestoredState) {
            isRestoredState = false
            return
        }

        if (hasFocus && isShown) {
            GalleryGridAnalytics.onGalleryGridView(galleryType.analyticsType, gallerySort.analyticsType)
        }
    }

    /**
     * Does nothing until startNewPostsPolling has created the handler; otherwise it replaces any
     * pending poll with one a full interval away.
     */
    private fun restartNewPostPoll() {
        if (newPostsPollSetting.enabled) {
            mNewPostPollingHandler?.also { handler ->
                handler.removeCallbacks(mNewPostPollingRunnable)
                handler.postDelayed(mNewPostPollingRunnable, newPostsPollIntervalMillis)
            }
        }
    }

    /**
     * Negative positions are dropped; while detached, the request is posted and retried, and it
     * runs again after the view attaches.
     */
    private fun scrollToPosition(position: Int) {
        if (position < 0) {
            return
        }
        if (isAttachedToWindow.not()) {
            // If we're currently detached, post the scroll request to happen after view attaches
            post {
                scrollToPosition(position)
            }
            return
        }
        viewModel.requestScrollToPosition(position)
    }

    /**
     * Targets the Compose view when composeViewGetter returns one and the grid view otherwise, and
     * holds the indicator at the plain-refresh threshold.
     */
    private fun showLoadingIndicator() {
        bindings.pullToRefreshLayout.setRefreshState(
            bindings.galleryGridView.composeViewGetter.invoke() ?: bindings.galleryGridView,
            true,
            refreshMinScrollPixels
        )
        refreshViewBinding.gridRefreshView.setRefreshing(true)
    }

    /**
     * Besides hiding the indicator, this flushes the deferred refresh-and-hide snackbar exactly
     * once.
     */
    private fun hideLoadingIndicator() {
        bindings.pullToRefreshLayout.setRefreshState(
            bindings.galleryGridView.composeViewGetter.invoke() ?: bindings.galleryGridView,
            false,
            0
        )
        refreshViewBinding.gridRefreshView.setRefreshing(false)
        hidePostSnackbarRunnable?.run()
        hidePostSnackbarRunnable = null
    }

    private fun hideNewPostIndicator() {
        spacesViewModel.hideNewPostIndicator()
    }

    private fun showNewPostIndicator() {
        // The new-posts bubble is suppressed while the seen-state tip is in the grid.
        if (viewModel.hasSeenStateTip(galleryType)) return // Don't show bubble if seen state tip is present
        spacesViewModel.showNewPostIndicator()
    }

    /**
     * Example with intervalMinutes = 5: the first attach schedules the poll after 300_000 ms; a
     * later resume, or a start after restore, schedules it after 2_000 ms.
     */
    private fun startNewPostsPolling() {
        if (!newPostsPollSetting.enabled || isNewPostPollingStarted.get()) return
        isNewPostPollingStarted.set(true)
        if (mNewPostPollingHandler == null) {
            // The no-argument Handler binds to the calling thread's looper, here the main thread
            // that runs attach and lifecycle callbacks.
            mNewPostPollingHandler = Handler()
        }
        mNewPostPollingHandler!!.removeCallbacks(mNewPostPollingRunnable)
        // A restored view skips the long first wait even on its first start.
        if (isFirstTimePollingStarted && !isRestoredState) {
            isFirstTimePollingStarted = false
            mNewPostPollingHandler!!.postDelayed(mNewPostPollingRunnable, newPostsPollIntervalMillis)
        } else {
            isFirstTimePollingStarted = false
            mNewPostPollingHandler!!.postDelayed(mNewPostPollingRunnable, POST_POLLING_INTERVAL_MILLIS)
        }
    }

    private fun stopNewPostsPolling() {
        // When polling is disabled nothing was started, so there is nothing to cancel.
        if (!newPostsPollSetting.enabled) return
        mNewPostPollingHandler?.removeCallbacks(mNewPostPollingRunnable)
        isNewPostPollingStarted.set(false)
    }

    /**
     * Each run requests a poll for the current type and sort and schedules the next one a full
     * interval later, repeating until stopNewPostsPolling removes it.
     */
    inner class NewGalleryPostPollingRunnable : Runnable {
        override fun run() {
            lastPolled = System.currentTimeMillis()
            viewModel.requestNewPostsPoll(galleryType = galleryType, gallerySort = gallerySort)
            restartNewPostPoll()
        }
    }
}
