/*
 * Shows space content as a horizontal list that snaps to one page at a time, driven by a view
 * model shared across the back stack. While the view is attached, it observes three live data
 * streams from that view model and adds an on-screen scroll listener. On detach it removes all
 * four, so updates reach the view only while it is in a window. New content is diffed into the
 * adapter only when no layout or scroll is running, otherwise it is retried later. Index updates
 * scroll to a valid position, and ad interactions animate on a view that onDestinationViewInit
 * must supply first.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.common.kotlin.doOnEveryAttachDetach
import com.fenbelio.mobile.common.model.posts.NewPostAdInteraction
import com.fenbelio.mobile.common.ui.animation.AnimatedAdAnimationView
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.view.recyclerview.HorizontalPagingTouchSlopRecyclerView
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateScrollListener
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.ScrollDirection
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.ScrollingScanFrequency
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SpacesContentUpdate
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import timber.log.Timber
import org.koin.core.component.KoinComponent

internal class SpacesContentStreamRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalPagingTouchSlopRecyclerView(context, attrs), KoinComponent {

    /**
     * This view model gates swiping and feeds content, index and ad streams to the view.
     */
    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    private var animatedAdAnimationView: AnimatedAdAnimationView? = null

    private val spacesStreamAdapter: SpacesContentStreamAdapter = SpacesContentStreamAdapter()
    private val diffCallback: SpacesContentStreamDiffCallback = SpacesContentStreamDiffCallback()
    private val snapHelper: PagerSnapHelper = PagerSnapHelper()
    private val onScreenStateScrollListener = OnScreenStateScrollListener(
        ScrollingScanFrequency.MAXIMUM,
        ScrollDirection.HORIZONTAL
    )

    /**
     * The observers are kept as fields so the exact instance registered on attach can be removed
     * on detach, because a fresh lambda would not match the registered one.
     */
    private val spacesStreamObserver = Observer<RequestState<List<SpacesStreamContent>, String?>> {
        onSpacesStreamStateUpdated(it)
    }

    private val currentSpaceObserver = Observer<ConsumableData<SpacesContentUpdate>> {
        onSpaceItemChanged(it)
    }

    private val adInteractionObserver =
        Observer<ConsumableData<List<NewPostAdInteraction>>> { onAdInteractionAvailable(it) }

    /*
     * =========================================================================================
     * Lifecycle Methods
     * =========================================================================================
     */

    init {
        // Configure for our viewpager-esque behavior
        layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            // The layout manager asks this on each scroll attempt, so while the view model returns
            // false, horizontal drags are ignored.
            override fun canScrollHorizontally(): Boolean = spacesViewModel.canHorizontallyScrollContent()
        }
        adapter = spacesStreamAdapter
        // The snap helper makes flings settle on a single item, which gives the pager-like paging.
        snapHelper.attachToRecyclerView(this)
        // In RecyclerView the value 1 is TOUCH_SLOP_PAGING, the slop meant for paging lists.
        setScrollingTouchSlop(1)

        // observeForever is not tied to a lifecycle, so removing the observers on detach keeps a
        // detached view from getting updates or being held by the view model. Re-adding them on
        // each attach restores updates after reattachment.
        doOnEveryAttachDetach { isAttached ->
            if (isAttached) {
                spacesViewModel.contentArea.spacesContentStreamLiveData.observeForever(spacesStreamObserver)
                spacesViewModel.contentArea.spacesUpdateIndexLiveData.observeForever(currentSpaceObserver)
                spacesViewModel.adInteractionLiveData.observeForever(adInteractionObserver)
                addOnScrollListener(onScreenStateScrollListener)
            } else {
                spacesViewModel.contentArea.spacesContentStreamLiveData.removeObserver(spacesStreamObserver)
                spacesViewModel.contentArea.spacesUpdateIndexLiveData.removeObserver(currentSpaceObserver)
                spacesViewModel.adInteractionLiveData.removeObserver(adInteractionObserver)
                removeOnScrollListener(onScreenStateScrollListener)
            }
        }
    }

    private fun onAdInteractionAvailable(interactionsLLiveData: ConsumableData<List<NewPostAdInteraction>>) {
        interactionsLLiveData.consumeDataSafely()?.let { interactions ->
            // Null until onDestinationViewInit() has been called
            animatedAdAnimationView?.startPatternAnimation(
                interactions.map { it.toLegacyInteraction() },
                3500L
            )
        }
    }

    private fun onSpaceItemChanged(consumableIndex: ConsumableData<SpacesContentUpdate>) {
        // isLaidOut is the condition given here, so before the first layout this can yield null
        // and no scroll happens.
        consumableIndex.consumeOnCondition { isLaidOut }?.let {
            val index = it.index

            val itemCount = adapter?.itemCount ?: 0
            // Out-of-range indexes are dropped. For example, with 5 items only 0 to 4 pass, so an
            // index of 5 or -1 returns early, and an empty adapter rejects every index.
            if (index !in 0 until itemCount) {
                return
            }

            // Posting runs the scroll on a later turn of the message loop, after any pending
            // layout.
            post {
                if (it.shouldSmoothScroll) {
                    smoothScrollToPosition(index)
                } else {
                    scrollToPosition(index)
                }
            }
        }
    }

    private fun onSpacesStreamStateUpdated(requestState: RequestState<List<SpacesStreamContent>, String?>) {
        when (requestState.state) {
            // Loading and idle states keep the list that is already shown.
            RequestState.State.IDLE, RequestState.State.LOADING -> Unit // No op.
            RequestState.State.ERROR -> Timber.e(requestState.errorData)
            RequestState.State.SUCCESS -> {
                // RecyclerView rejects adapter change notifications while it is computing a layout
                // or scrolling. Reposting retries the same state each loop turn until the list is
                // idle.
                if (isComputingLayout || scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    // Retry later while a layout is being computed or the list is scrolling
                    post { onSpacesStreamStateUpdated(requestState) }
                } else {
                    // The diff compares the new list with the adapter's contents and dispatches
                    // only the resulting item changes.
                    diffCallback.calculateDiffResultAndDispatchUpdates(
                        spacesStreamAdapter,
                        requestState.successData
                    )
                }
            }
        }
    }

    /*
     * =========================================================================================
     * Public API
     * =========================================================================================
     */

    fun onDestinationViewInit(animatedAdAnimationView: AnimatedAdAnimationView) {
        // This view is held until it is replaced, and ad interactions animate only after it has
        // been set.
        this.animatedAdAnimationView = animatedAdAnimationView
    }
}
