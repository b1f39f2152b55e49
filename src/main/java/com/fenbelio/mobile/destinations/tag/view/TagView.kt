/*
 * Renders a tag's posts in a two-column staggered grid and keeps it in step with TagViewModel.
 * bind passes the tag name to the view model. While attached, the view collects the post-list and
 * follow-message flows and observes the headliner and scroll-to-index live data, turning them into
 * grid diffs, toasts and scrolls. Scrolling sets whether the craft-post button is expanded, and
 * pull-to-refresh reloads both battle data and the tag posts. Observers added in
 * onAttachedToWindow are removed in onDetachedFromWindow, so attach and detach must pair.
 */
package com.fenbelio.mobile.destinations.tag.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.launchAndRepeatWithFragmentViewLifecycle
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.view.craftpostfab.CraftPostViewModel
import com.fenbelio.mobile.common.ui.view.newgrid.GridPostItemDecoration
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ViewTagBinding
import com.fenbelio.mobile.destinations.tag.view.presentation.view.TagAdapter
import com.fenbelio.mobile.destinations.tag.view.presentation.view.TagContentDiffCallback
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagPostContent
import com.fenbelio.mobile.destinations.tag.view.presentation.viewmodel.TagViewModel
import com.fenbelio.mobile.events.userbattle.presentation.viewmodel.UserBattleViewModel
import com.fenbelio.mobile.feed.userfeed.FadeInAndFadeOutItemAnimator
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.DisplayUtils
import kotlin.math.max
import timber.log.Timber
import org.koin.core.component.KoinComponent

/**
 * Index past which the grid counts as scrolled too far
 */
private const val SCROLLED_TOO_FAR_INDEX = 20
/**
 * For the grid of items, we are using 2 columns
 */
private const val NUM_COLUMNS = 2

class TagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {
    private val viewModel: TagViewModel by BackStackScopeViewModel(TagViewModel::class)
    private val craftPostViewModel: CraftPostViewModel by BackStackScopeViewModel(CraftPostViewModel::class)
    /**
     * Resolved lazily from the hosting activity, and throws if scanForActivity returns null
     * because of the non-null assertion.
     */
    private val userBattleViewModel: UserBattleViewModel by lazy {
        ViewModelProvider(context.scanForActivity()!!)[UserBattleViewModel::class.java]
    }

    private val bindings: ViewTagBinding =
        ViewTagBinding.inflate(LayoutInflater.from(context), this)

    private val adapter = TagAdapter()
    private val diffCallback = TagContentDiffCallback()

    /**
     * Kept in lazy fields so the same Observer instance goes to observeForever and to
     * removeObserver; a fresh lambda each time could never be removed.
     */
    private val onHeadlinerAddedObserver: Observer<ConsumableData<Boolean>> by lazy {
        Observer { onHeadlinerAdded(it) }
    }
    private val onScrollToIndexObserver: Observer<ConsumableData<Int>> by lazy {
        Observer { onScrollToIndex(it) }
    }

    private val scrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Expands the craft-post button only when the list cannot scroll further up and the
            // move was not downward; every other scroll collapses it. Example: an upward scroll
            // that ends at the top (dy negative, no room above) expands it.
            if (!recyclerView.canScrollVertically(-1) && dy <= 0) {
                craftPostViewModel.updateCraftPostState(shouldExpand = true)
            } else {
                craftPostViewModel.updateCraftPostState(shouldExpand = false)
            }
        }
    }

    init {
        bindings.recyclerView.layoutManager =
            StaggeredGridLayoutManager(NUM_COLUMNS, StaggeredGridLayoutManager.VERTICAL)
        bindings.recyclerView.adapter = adapter
        bindings.recyclerView.addItemDecoration(GridPostItemDecoration())
        // Change animations are off, so updated items are rebound in place instead of cross-faded.
        bindings.recyclerView.itemAnimator = FadeInAndFadeOutItemAnimator(
            ResourceConstants.getAnimDurationShort().toLong(),
            FastOutSlowInInterpolator()
        ).apply {
            supportsChangeAnimations = false
        }

        // The spinner started here is stopped only when the post state next arrives as SUCCESS or
        // ERROR.
        bindings.swipeRefreshLayout.setOnRefreshListener {
            refreshUserBattleData()
            viewModel.onPullToRefresh()
        }
    }

    private fun onFollowStateChanged(data: ConsumableData<String>) {
        val messageData = data.consumeDataSafely()
        // Only a non-empty message is shown; null or empty values produce no toast.
        if (!messageData.isNullOrEmpty()) {
            Toast.makeText(context, messageData, Toast.LENGTH_LONG).show()
        }
    }

    private fun onHeadlinerAdded(data: ConsumableData<Boolean>) {
        // A null payload counts as false.
        val isHeadlinerAdded = data.consumeDataSafely() ?: false
        if (isHeadlinerAdded) {
            val layoutManager = bindings.recyclerView.layoutManager as StaggeredGridLayoutManager
            val positions = layoutManager.findFirstVisibleItemPositions(null)
            // Returns to the top only when the first column's first visible item is at position 0
            // or 1, so a user further down the grid is not moved. Example: positions [1, 0]
            // scroll, [7, 6] do not.
            if (positions.isNotEmpty() && positions[0] <= 1) {
                bindings.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    private fun onScrollToIndex(data: ConsumableData<Int>) {
        val dataSafely: Int? = data.consumeDataSafely()
        // Null, zero and negative indexes are ignored.
        dataSafely?.let { index -> if (index > 0) scrollToCenteredPosition(index) }
    }

    private fun onTagPostsStreamUpdated(requestState: RequestState<List<TagContent>, String?>) {
        // SUCCESS and ERROR both end the refresh spinner, LOADING changes nothing, and any other
        // state empties the grid and is reported.
        when (requestState.state) {
            RequestState.State.SUCCESS -> {
                stopRefreshing()
                diffCallback.calculateDiffResultAndDispatchUpdates(
                    adapter = adapter, newItems = requestState.successData
                )
            }
            RequestState.State.ERROR -> {
                stopRefreshing()
                Timber.e(requestState.errorDataSafely)

                if (!requestState.errorDataSafely.isNullOrEmpty()) {
                    Toast.makeText(context, requestState.errorData, Toast.LENGTH_SHORT).show()
                }
            }
            RequestState.State.LOADING -> {
                // NO-OP
            }
            else -> {
                // The grid is emptied before reporting, so an unexpected state leaves no old posts
                // on screen.
                adapter.itemList.clear()
                adapter.notifyDataSetChanged()

                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("Unhandled request state ${requestState.state} when updating tag content. It's not expected here.")
            }
        }
    }

    private fun scrollToCenteredPosition(index: Int) {
        // While the RecyclerView is mid-layout, the request is posted again to a later pass and
        // keeps retrying until layout has finished.
        if (bindings.recyclerView.isComputingLayout) {
            // Scroll on next frame
            post {
                scrollToCenteredPosition(index)
            }
            return
        }

        // Out-of-range indexes do nothing. The item is read now, but the scroll runs in a post so
        // that it follows any pending layout.
        if (index >= 0 && index < adapter.itemList.size) {
            val tagContent: TagContent? = adapter.itemList[index]
            post {
                if (tagContent is TagPostContent) {
                    val layoutManager =
                        bindings.recyclerView.layoutManager as StaggeredGridLayoutManager
                    // Items 0 and 1 start the two columns, so scrolling to 0 shows either of them.
                    if (index <= 1) {
                        layoutManager.scrollToPosition(0)
                    } else {
                        // The offset is a third of the display height divided by the thumbnail's
                        // height-to-width ratio, with the ratio floored at 1. Example: a 2400
                        // display and a 1200-high, 600-wide thumb give ratio 2 and offset 400,
                        // while a 600-high, 1200-wide thumb gives 0.5, raised to 1, and offset
                        // 800. A zero width gives offset 0.
                        val offset =
                            (DisplayUtils.getDisplayHeight(context) / 3 / max(
                                1.0f,
                                tagContent.thumbHeight / tagContent.thumbWidth.toFloat()
                            )).toInt()
                        layoutManager.scrollToPositionWithOffset(index, offset)
                    }
                } else {
                    // Items that are not posts are scrolled to with animation and no offset.
                    bindings.recyclerView.smoothScrollToPosition(index)
                }
            }
        }
    }

    /**
     * Stop the SwipeRefreshLayout spinner.
     */
    private fun stopRefreshing() {
        if (bindings.swipeRefreshLayout.isRefreshing) {
            bindings.swipeRefreshLayout.isRefreshing = false
        }
    }

    fun bind(tagName: String?) {
        // Only forwards the name. The grid fills when the tag data flow emits while the view is
        // attached.
        viewModel.onTagSelected(tagName)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        bindings.recyclerView.addOnScrollListener(scrollListener)

        launchAndRepeatWithFragmentViewLifecycle {
            viewModel.tagDataStateFlow
                .collect { state -> onTagPostsStreamUpdated(state) }
        }
        launchAndRepeatWithFragmentViewLifecycle {
            viewModel.followTagStateFlow
                .collect { state -> onFollowStateChanged(state) }
        }

        // observeForever ignores lifecycle, so these observers must be removed in
        // onDetachedFromWindow or callbacks continue after detach.
        viewModel.onHeadlinerDisplayedLiveData.observeForever(onHeadlinerAddedObserver)
        viewModel.scrollToPostIndexLiveData.observeForever(onScrollToIndexObserver)

        // Rebinds every existing item on reattach, so the views show current data without a new
        // list.
        if (adapter.itemList.isNotEmpty()) {
            adapter.notifyItemRangeChanged(0, adapter.itemList.size)
        }
    }

    override fun onDetachedFromWindow() {
        viewModel.onHeadlinerDisplayedLiveData.removeObserver(onHeadlinerAddedObserver)
        viewModel.scrollToPostIndexLiveData.removeObserver(onScrollToIndexObserver)
        super.onDetachedFromWindow()

        // clearOnScrollListeners removes every scroll listener on the RecyclerView, not only
        // scrollListener.
        bindings.recyclerView.clearOnScrollListeners()
    }

    fun refreshUserBattleData() {
        userBattleViewModel.getUserBattleData(forceUpdate = true)
    }

    fun scrollToPost(lastViewedPostId: String?) {
        // This view scrolls only when an index later arrives on scrollToPostIndexLiveData.
        viewModel.maybeScrollToPost(lastViewedPostId)
    }

    fun scrollToTop() {
        // If past position 20, jump to position 20 without animation before smooth scrolling to 0
        val layoutManager = bindings.recyclerView.layoutManager as StaggeredGridLayoutManager
        // Reads the first column's first fully visible item. Example: at 57 it jumps to 20 and
        // then animates to 0, while at 12 it animates straight to 0.
        val positions = layoutManager.findFirstCompletelyVisibleItemPositions(null)
        if (positions.isNotEmpty() && positions[0] > SCROLLED_TOO_FAR_INDEX) {
            bindings.recyclerView.scrollToPosition(SCROLLED_TOO_FAR_INDEX)
        }
        bindings.recyclerView.smoothScrollToPosition(0)
    }
}
