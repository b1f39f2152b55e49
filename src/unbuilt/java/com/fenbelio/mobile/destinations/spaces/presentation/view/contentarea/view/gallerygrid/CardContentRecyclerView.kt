package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid

import X4.d

import Y4.b_2

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.fenbelio.mobile.common.kotlin.safeViewParent
import com.fenbelio.mobile.common.ui.view.recyclerview.RecyclerViewSharedViewPoolCompanion
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateScrollListener
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.ScrollDirection
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.ScrollingScanFrequency
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid.CardContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid.CardContentDiffCallback
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.DisplayUtils

import org.koin.core.component.KoinComponent

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * [RecyclerView] for managing [CardContent], drawing their relevant [ViewHolder]
 * with the correct content information, and setting up it's own scroll listeners to control
 * auto playing [CardContent.Type.VIDEO].
 */
class CardContentRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), KoinComponent {

    private val cardContentAdapter = CardContentAdapter()
    private val contentDiffCallback = CardContentDiffCallback()
    private val videoControllingScrollListener = b_2()
    private val onScreenStateScrollListener = OnScreenStateScrollListener(
        scanFrequency = ScrollingScanFrequency.MEDIUM,
        scrollDirection = ScrollDirection.HORIZONTAL
    )
    private val snapHelper = PagerSnapHelper()

    private var postId: String? = null
    private var shouldOverrideHeight = false
    private var downTouchPoint: PointF? = null
    private val defaultTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private val idleScrollListener = object : OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = Unit
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Position and height are only updated once a fling or drag has settled, not on every
            // scroll frame.
            if (newState == SCROLL_STATE_IDLE) {
                updateActivePosition()
                maybeUpdateMinHeight()
            }
        }
    }

    /**
     * Called with the first visible position and the item count once scrolling settles and after binding new items.
     */
    var onMediaItemSelected: (position: Int, itemCount: Int) -> Unit = { _, _ -> }

    init {
        layoutManager = WrapContentLinearLayoutManager(context)
        adapter = cardContentAdapter
        snapHelper.attachToRecyclerView(this)
        // Paging touch slop suits the snap-to-page horizontal swiping set up by the
        // PagerSnapHelper.
        setScrollingTouchSlop(TOUCH_SLOP_PAGING)

        // Holders come from a pool shared through the companion, so several instances of this view
        // can reuse each other's view holders.
        setRecycledViewPool(getSharedRecycledViewPool(context))

        // Video scroll listeners are only attached while the view is on screen.
        d.i(this) { isVisible ->
            handleVideoIsOnScreen(isVisible)

            if (isVisible) {
                addOnScrollListener(videoControllingScrollListener)
                addOnScrollListener(onScreenStateScrollListener)
            } else {
                removeOnScrollListener(videoControllingScrollListener)
                removeOnScrollListener(onScreenStateScrollListener)
            }
        }
        // With nested scrolling off, this horizontal list does not feed its scrolls into a
        // vertically scrolling parent.
        isNestedScrollingEnabled = false
    }

    private fun attachListeners() {
        removeOnScrollListener(idleScrollListener)
        addOnScrollListener(idleScrollListener)
    }

    private fun handleVideoIsOnScreen(isViewOnScreen: Boolean) {
        if (isViewOnScreen) {
            onUserScrolledToPost()
        } else {
            videoControllingScrollListener.g()
        }
    }

    /**
     * Raises [minimumHeight] to the current [ViewGroup.LayoutParams.height] while the height is overridden.
     */
    private fun maybeUpdateMinHeight() {
        // While the height is overridden, minimumHeight only ever grows, so the view does not
        // shrink between pages.
        if (shouldOverrideHeight && (layoutParams.height > minimumHeight)) {
            minimumHeight = layoutParams.height
        }
    }

    private fun updateActivePosition() {
        val visiblePosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Empty states return [RecyclerView.NO_POSITION]
        if (visiblePosition != RecyclerView.NO_POSITION) {
            onMediaItemSelected(visiblePosition, cardContentAdapter.itemCount)
        }
    }

    /**
     * Updates [minimumHeight] to the display width multiplied by [overriddenAspectRatio] if it isn't equal to -1.
     */
    private fun updateViewHeight(overriddenAspectRatio: Float) {
        shouldOverrideHeight = overriddenAspectRatio != -1f
        // For example, a display width of 1080 and a ratio of 1.25 give a minimum height of 1350.
        minimumHeight = if (shouldOverrideHeight) {
            (DisplayUtils.getDisplayWidth(context) * overriddenAspectRatio).toInt()
        } else {
            0
        }
    }

    /**
     * Binds [postId] and [mediaItems] unless [postId] is already bound. Afterwards the active position and
     * the view height are updated on the next frame.
     */
    fun bind(postId: String, mediaItems: List<CardContent>) {
        if (isComputingLayout) {
            // RecyclerView is still computing layout, so retry on the next frame.
            post {
                bind(postId, mediaItems)
            }
        } else {
            // Listeners are attached on every successful call, even when the post is already
            // bound.
            attachListeners()
            if (this.postId == postId) {
                // Already bound to this post.
                return
            }
            this.postId = postId
            // The current list is emptied before the new items are diffed in.
            cardContentAdapter.itemList.clear()
            contentDiffCallback.calculateDiffResultAndDispatchUpdates(cardContentAdapter, mediaItems)
            if (mediaItems.isNotEmpty()) {
                // Posted so the first visible position is read after the new items have been laid
                // out.
                post {
                    updateActivePosition()
                    updateViewHeight(mediaItems[0].overriddenAspectRatio)
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        when (ev.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                downTouchPoint = null
                // Released on UP or CANCEL so the parent can intercept the next gesture.
                safeViewParent?.requestDisallowInterceptTouchEvent(false)
                super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_DOWN -> {
                downTouchPoint = PointF(ev.x, ev.y)
                // The parent is blocked from intercepting right away; the MOVE branch decides
                // later whether to give the gesture back.
                safeViewParent?.requestDisallowInterceptTouchEvent(true)
                super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                // ACTION_DOWN may have been missed, so take the start point from the touch history
                if (downTouchPoint == null && ev.historySize > 0) {
                    downTouchPoint = PointF(
                        ev.getHistoricalX(ev.historySize - 1),
                        ev.getHistoricalY(ev.historySize - 1)
                    )
                    safeViewParent?.requestDisallowInterceptTouchEvent(true)
                }
                // With no known start point, 0 is used for the start coordinates.
                val dx = ((downTouchPoint?.x ?: 0f) - ev.x).roundToInt()
                val dy = ((downTouchPoint?.y ?: 0f) - ev.y).roundToInt()
                // A rightward finger move scrolls toward the start, so it needs
                // canScrollHorizontally(-1). An unchanged x gives false.
                val canScroll = if ((downTouchPoint?.x ?: 0f) < ev.x) {
                    canScrollHorizontally(-1)
                } else {
                    (downTouchPoint?.x ?: 0f) > ev.x && canScrollHorizontally(1)
                }
                // The gesture is kept only when it passes the slop and is more horizontal than
                // vertical. For example, dx 40 and dy 12 qualify if the slop is 40 or less.
                if (abs(dx) >= defaultTouchSlop && canScroll && abs(dy) < abs(dx)) {
                    // Pager is touching horizontally so don't allow vertical recyclerviews to read touch events
                    safeViewParent?.requestDisallowInterceptTouchEvent(true)
                    super.onInterceptTouchEvent(ev)
                } else {
                    // We are vertically scrolling or canScroll failed so allow vertical scrolling to
                    // intercept so the recyclerview doesn't get in the way
                    safeViewParent?.requestDisallowInterceptTouchEvent(false)
                    super.onInterceptTouchEvent(ev)
                }
            }

            else -> super.onInterceptTouchEvent(ev)
        }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                downTouchPoint = null
                safeViewParent?.requestDisallowInterceptTouchEvent(false)
                super.onTouchEvent(ev)
            }
            else -> {
                super.onTouchEvent(ev)
            }
        }
    }

    fun onUserScrolledFromPost() {
        videoControllingScrollListener.g()
    }

    fun onUserScrolledToPost() {
        // Reference taken before d(this) so it can be compared by identity afterwards.
        val currentVideo = videoControllingScrollListener.h()
        videoControllingScrollListener.d(this)
        // f() runs only when h() returns the same instance before and after d(this).
        if (currentVideo === videoControllingScrollListener.h()) {
            videoControllingScrollListener.f()
        }
    }

    /**
     * Calls [handleVideoIsOnScreen] when the window focus changes.
     *
     * @param hasWindowFocus whether the window screen is active and in focus.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Losing window focus is handled the same way as the view leaving the screen.
        handleVideoIsOnScreen(hasWindowFocus)
    }

    private class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
        /**
         * Predictive item animations are turned off for this layout manager.
         */
        override fun supportsPredictiveItemAnimations() = false
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            // Layout inconsistencies surface as IndexOutOfBoundsException; report them instead of crashing
            try {
                super.onLayoutChildren(recycler, state)
            } catch (exception: IndexOutOfBoundsException) {
                // The exception is reported and this layout pass ends, instead of crashing the
                // app.
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(exception, false)
            }
        }
    }

    companion object : RecyclerViewSharedViewPoolCompanion()
}
