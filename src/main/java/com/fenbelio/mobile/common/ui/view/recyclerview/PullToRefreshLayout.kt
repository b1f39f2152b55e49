package com.fenbelio.mobile.common.ui.view.recyclerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.common.ui.easysavedstate.view.EasySavedStateFrameLayout
import kotlin.math.abs
import kotlin.math.roundToInt
import timber.log.Timber

private const val KEY_IS_IN_REFRESHING_STATE = "PullToRefreshLayout.KEY_IS_IN_REFRESHING_STATE"

private const val MAX_PULL_DISTANCE_DP = 136

/*
 * Custom composite ViewGroup to respond to pull-to-refresh gestures on
 * child scrolling views.
 * Expected use requires a NestedScrollingChild view (such as a RecyclerView) to be the
 * direct child.
 */
class PullToRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EasySavedStateFrameLayout(context, attrs, defStyleAttr), NestedScrollingParent2, NestedScrollingChild2 {
    // Interactions and state helpers
    private var isRefreshing = false
    /**
     * The pull offset, applied to the child as translationY. Zero means closed. While not
     * refreshing, it is capped at maxPullDistance.
     */
    private var totalConsumedScrollPixels = 0
    private var scrollAnimator: ValueAnimator? = null

    // Callbacks, helper objects, and arrays
    var clientCallbacks: Callbacks? = null // Place desired callbacks here.
    private val parentHelper = NestedScrollingParentHelper(this)
    private val childHelper = NestedScrollingChildHelper(this)
    private val parentScrollConsumed = IntArray(2)
    private val parentOffsetInWindow = IntArray(2)

    // Animation
    private val scrollAnimInterpolator by lazy {
        FastOutSlowInInterpolator()
    }

    // Layout values
    private val maxPullDistance: Int = MAX_PULL_DISTANCE_DP.fromDpToPx().roundToInt()
    /**
     * Starts equal to maxPullDistance. It is later replaced by the value returned from
     * onPulledToRefresh or passed to setRefreshState, and caps the pull while refreshing.
     */
    private var maxRefreshingScrollDistance: Int

    init {
        isNestedScrollingEnabled = true
        // The child is translated downward, so clipping is turned off to let it draw outside this
        // layout's bounds.
        clipChildren = false
        maxPullDistance.let { pxValue ->
            maxRefreshingScrollDistance = pxValue
        }
    }

    private fun animateRefreshScroll(
        scrollingView: View,
        scrollToPixels: Int,
        endScrollToPixels: Int? = null,
        duration: Long = ResourceConstants.getAnimDurationMedium().toLong(),
        interpolator: Interpolator = scrollAnimInterpolator
    ) {
        // Configure updates (or callbacks) during animation.
        val animUpdateListener = ValueAnimator.AnimatorUpdateListener {
            (it.animatedValue as Int).let { updatedScrollPixels ->
                totalConsumedScrollPixels = updatedScrollPixels
                // Animated moves are programmatic, so they are reported with isUserPulling false.
                calculatePullToRefresh(scrollingView, updatedScrollPixels, false)
            }
        }

        // Configure side-effects (or callbacks) before/during/after.
        val animatorListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // A hardware layer is used only while the animation runs. A user scroll pauses the
                // animator, which releases the layer.
                scrollingView.setLayerType(LAYER_TYPE_HARDWARE, null)
            }

            override fun onAnimationEnd(animation: Animator) {
                scrollingView.setLayerType(LAYER_TYPE_NONE, null)
            }

            override fun onAnimationPause(animation: Animator) {
                scrollingView.setLayerType(LAYER_TYPE_NONE, null)
            }

            override fun onAnimationResume(animation: Animator) {
                scrollingView.setLayerType(LAYER_TYPE_HARDWARE, null)
            }
        }

        // Configure and run animation
        scrollAnimator?.cancel()
        scrollAnimator = (endScrollToPixels?.let { endPixelsValue ->
            ValueAnimator.ofInt(
                scrollingView.translationY.roundToInt(),
                scrollToPixels,
                endPixelsValue
            )
        } ?: ValueAnimator.ofInt(
            scrollingView.translationY.roundToInt(),
            scrollToPixels
        )).apply {
            this.duration = duration
            this.interpolator = interpolator
            addUpdateListener(animUpdateListener)
            addListener(animatorListener)
            start()
        }
    }

    private fun calculatePullToRefresh(
        scrollingView: View,
        totalConsumedScrollPixels: Int,
        isUserPulling: Boolean = !isRefreshing
    ) {
        // Move child as we scroll
        scrollingView.translationY = totalConsumedScrollPixels.toFloat()

        // Provide some information for pull-to-refresh scrolling by user
        clientCallbacks?.onPullToRefreshScroll(
            totalConsumedScrollPixels.toFloat() / maxPullDistance,
            totalConsumedScrollPixels,
            isUserPulling
        )
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean = childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean = childHelper.dispatchNestedScroll(
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow,
        type
    )

    override fun hasNestedScrollingParent(type: Int): Boolean = childHelper.hasNestedScrollingParent(type)

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Touch input takes over the offset, so any open or close animation is paused.
        scrollAnimator?.pause()

        // If scrolling vertically down but the pull-to-refresh is additionally active, consume the scrolling.
        if (dy > 0 && totalConsumedScrollPixels > 0 && type == ViewCompat.TYPE_TOUCH) {
            if (dy > totalConsumedScrollPixels) {
                consumed[1] = totalConsumedScrollPixels
                totalConsumedScrollPixels = 0
            } else {
                // A delta that fits inside the current offset is absorbed entirely, and the list
                // does not move. For example, offset 50 and dy 20 leave offset 30.
                consumed[1] = dy
                totalConsumedScrollPixels -= dy
            }

            calculatePullToRefresh(target, totalConsumedScrollPixels)
        }

        // Pass scroll action to parent
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentScrollConsumed, null, type)) {
            // The parent's consumption is added only when it consumed vertically.
            if (parentScrollConsumed[1] != 0) {
                consumed[0] += parentScrollConsumed[0]
                consumed[1] += parentScrollConsumed[1]
            }
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        scrollAnimator?.pause()

        // Pass scroll action to parent
        dispatchNestedScroll(dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        parentOffsetInWindow,
        type)

        // Negative values mean overscroll past the top. Movement of this view in the window caused
        // by the parent is folded in.
        val dyAdjusted = dyUnconsumed + parentOffsetInWindow[1]

        // Prevent pull-to-refresh for all NON-TOUCH scrolls unless used to support a previous pull-to-refresh event.
        // (Example: Do NOT pull-to-refresh when flinging downwards but DO consume it if user had just pulled
        //           to refresh and then gestured the view upwards before it animates closed.)
        if (!isRefreshing && type != ViewCompat.TYPE_TOUCH) {
            // Flings never start a pull. They only move the offset while refreshing.
            return
        }

        // If scrolling vertically upwards, but we have already consumed one or more scrolls, handle remaining upward deltas
        // Do NOT pull-to-refresh or overscroll up when already at top of scrollable view
        if (totalConsumedScrollPixels <= 0 && (dyAdjusted >= 0 || target.canScrollVertically(-1))) {
            // If nothing is pulled yet, the pull starts only on a downward overscroll with the
            // list already at its top.
            return
        }

        // Scrolls are consumed at half rate, but 1:1 while refreshing.
        val multiplierToUse = if (isRefreshing) 1f else .5f
        // For example, an unconsumed -40 adds 20 px when not refreshing and 40 px while
        // refreshing. Because abs is used, this always adds to the offset.
        val distanceToConsume = (abs(dyAdjusted) * multiplierToUse).roundToInt()

        // If scrolling downwards, while not refreshing, limit to maximum scroll distance to pull for refresh
        if (!isRefreshing && totalConsumedScrollPixels + distanceToConsume > maxPullDistance) {
            // Clamp: offset 260 plus 20 against a 272 px max gives 272.
            totalConsumedScrollPixels = maxPullDistance
            calculatePullToRefresh(target, totalConsumedScrollPixels)
            return
        }

        if (isRefreshing) {
            if (totalConsumedScrollPixels + distanceToConsume > maxRefreshingScrollDistance) {
                totalConsumedScrollPixels = maxRefreshingScrollDistance
            } else {
                totalConsumedScrollPixels += distanceToConsume
            }
        } else {
            totalConsumedScrollPixels += distanceToConsume
        }

        calculatePullToRefresh(target, totalConsumedScrollPixels)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes)
        // This layout also acts as a nested child, so the scroll is passed on to its own parent.
        startNestedScroll(axes, type)
    }

    override fun onRestoreInstanceStateBundle(stateBundle: Bundle) {
        Timber.d("SaveState - Restore state for PullToRefreshLayout")
        // Only the flag is restored. The offset stays 0 until setRefreshState or a new pull moves
        // the child.
        isRefreshing = stateBundle.getBoolean(KEY_IS_IN_REFRESHING_STATE, false)
    }

    override fun onSaveInstanceStateBundle(): Bundle {
        Timber.d("SaveState - Save state for PullToRefreshLayout")
        return Bundle().apply {
            putBoolean(KEY_IS_IN_REFRESHING_STATE, isRefreshing)
        }
    }

    /**
     * Nested scrolls in any axis are accepted whenever the view is enabled.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean = isEnabled

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target)

        if (totalConsumedScrollPixels > 0 && !isRefreshing) {
            // Scroll to notify about the pull-to-refresh and keep refreshing scrolled view showing.
            maxRefreshingScrollDistance = clientCallbacks?.onPulledToRefresh(
                totalConsumedScrollPixels.toFloat() / maxPullDistance,
                totalConsumedScrollPixels
            ) ?: 0

            if (maxRefreshingScrollDistance > 0) {
                isRefreshing = true
            }

            // Animates to the returned distance. A distance of 0 closes the pull.
            animateRefreshScroll(target, maxRefreshingScrollDistance)
        }

        stopNestedScroll(type)
    }

    /**
     * Briefly scrolls the pull-to-refresh area open and back closed.
     * @param recyclerTarget Child recyclerview to move with scrolling
     * @param peekPixels Scroll pixel amount to peek at
     */
    fun peek(recyclerTarget: View, peekPixels: Int, duration: Long, interpolator: Interpolator) {
        // Peeking is skipped while the child is already pulled down, so an open pull or refresh
        // panel is not disturbed.
        if (recyclerTarget.translationY > 0f) return

        animateRefreshScroll(
            scrollingView = recyclerTarget,
            scrollToPixels = peekPixels,
            endScrollToPixels = 0,
            duration = duration,
            interpolator = interpolator
        )
    }

    /**
     * Callbacks about certain state changes to PullToRefreshLayout.
     */
    interface Callbacks {
        /**
         * Returns runtime data updates during pull-to-refresh scrolling by the user
         * or programmatic action
         * @param percentageOfMaxPull Percentage of how close to the actual refresh pull point the current scroll displays.
         * @param pullPixels Pixel count for pull-to-refresh scrolling.
         * @param isUserPulling Was the pull to refresh triggered by the user scroll.
         */
        fun onPullToRefreshScroll(
            percentageOfMaxPull: Float,
            pullPixels: Int,
            isUserPulling: Boolean
        )

        /**
         * Returns the pixel distance to keep scrolled while refreshing. A value above zero starts
         * refreshing and keeps the refreshing panel shown.
         */
        fun onPulledToRefresh(
            percentageOfMaxPull: Float,
            pullPixels: Int
        ): Int
    }

    /**
     * Set refreshing boolean that shows/hides refreshing panel.
     * @param recyclerTarget Child recyclerview to move with scrolling.
     * @param isInRefreshState Should view be in refreshing state.
     * @param maxRefreshScrollDistance Pixel distance for refreshing position.
     */
    fun setRefreshState(recyclerTarget: View, isInRefreshState: Boolean, maxRefreshScrollDistance: Int) {
        if (isInRefreshState) {
            isRefreshing = true
            // Stored even when no animation runs, so later pulls while refreshing are capped by
            // it.
            maxRefreshingScrollDistance = maxRefreshScrollDistance

            // Do not show refreshing view when list is not at top to avoid showing
            // refreshing view when user is seeing other content other than the top.
            if (!recyclerTarget.canScrollVertically(-1)) {
                animateRefreshScroll(recyclerTarget,
                maxRefreshScrollDistance)
            }
        } else {
            isRefreshing = false

            // Closing is animated only when the panel is open.
            if (totalConsumedScrollPixels > 0) {
                // Scroll to close the pull-to-refresh.
                animateRefreshScroll(recyclerTarget,
                0)
            }
        }
    }

    /*
    ******** Start of Nested Scroll Child Implementation **********
     */

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        super.setNestedScrollingEnabled(enabled)
        // Keeps the child helper in step, so dispatches to this layout's parent follow the same
        // flag.
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean = childHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type)
    }
}
