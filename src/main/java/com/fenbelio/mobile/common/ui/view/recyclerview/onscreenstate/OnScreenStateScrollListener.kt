/*
 * Tells each visible OnScreenStateViewHolder what fraction of its target view is on screen, and
 * tells holders that left the visible range since the last scan that they went off screen. Scroll
 * callbacks drive the scans: onScrolled is throttled by the scan frequency unless the list is at a
 * scroll end, and a change to idle always scans. Each scan reads the visible adapter positions
 * from the layout manager and measures the holders in that range into a working set. It then
 * compares that set with the previous one and makes it the new previous set.
 */
package com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate

import android.graphics.Rect
import android.os.SystemClock
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Notifies view holders how much of them is on screen and when they scroll off screen.
 * Usage:
 * ```
 * viewHolder: ExampleRecyclerViewAdapter.ExampleRecyclerViewHolder, OnScreenStateViewHolder{
 *     @NonNull private View itemView;
 *     @Override
 *     public void onScrolledOnScreen(float percentage, final boolean isScrolling) {...
 *     @Override
 *     public void onScrolledOffScreen(final boolean isScrolling) {...
 * }
 * ...
 * recyclerView = ...
 * recyclerView.addOnScrollListener(onScreenStateScrollListener);
 * ...
 * recyclerView.removeOnScrollListener(onScreenStateScrollListener);
 * ```
 */
class OnScreenStateScrollListener(
    private val scanFrequency: ScrollingScanFrequency = ScrollingScanFrequency.MEDIUM,
    private val scrollDirection: ScrollDirection = ScrollDirection.VERTICAL,
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at 0, the idle state, so scans before any state change report isUserInitiated as
     * false.
     */
    private var curScrollState = 0

    /**
     * The last set of VisibleViewHolders
     */
    private val onScreenHolders = HashSet<OnScreenStateViewHolder>()

    /**
     * Newly registered, in-progress, set of VisibleViewHolders
     */
    private val inProgressOnScreenHolders = HashSet<OnScreenStateViewHolder>()
    /**
     * One rect is reused for every holder and scan instead of allocating a new one.
     */
    private val cachedRect = Rect()

    /**
     * Both indices stay -1 until the first scan; the range loop skips negative positions.
     */
    private var onScreenStartIndex = -1
    private var onScreenEndIndex = -1
    /**
     * Starting at 0 lets the first throttled onScrolled pass, because uptime already exceeds any
     * scan interval.
     */
    private var lastCheckUptimeMillis: Long = 0L


    // Useless GridLayoutManager. Default to its superclass.
    private fun getGridLayoutManagerIndices(lm: GridLayoutManager) {
        onScreenStartIndex = lm.findFirstVisibleItemPosition()
        onScreenEndIndex = lm.findLastVisibleItemPosition()
    }

    private fun getLinearLayoutManagerIndices(lm: LinearLayoutManager) {
        onScreenStartIndex = lm.findFirstVisibleItemPosition()
        onScreenEndIndex = lm.findLastVisibleItemPosition()
    }

    // Takes the smallest first visible and the largest last visible position across all spans.
    private fun getStaggeredGridLayoutManagerIndices(lm: StaggeredGridLayoutManager) {
        // With spans whose first visible positions are [3, 1] and last visible positions are [7,
        // 9], the range becomes 1..9.
        val spanFirstVisiblePos = IntArray(lm.spanCount)
        val spanLastVisiblePos = IntArray(lm.spanCount)

        lm.findFirstVisibleItemPositions(spanFirstVisiblePos)
        lm.findLastVisibleItemPositions(spanLastVisiblePos)
        var minEnd = if (spanFirstVisiblePos.isNotEmpty()) spanFirstVisiblePos[0] else -1
        for (start in spanFirstVisiblePos) {
            if (start < minEnd) {
                minEnd = start
            }
        }

        var maxEnd = if (spanLastVisiblePos.isNotEmpty()) spanLastVisiblePos[0] else -1
        for (end in spanLastVisiblePos) {
            if (end > maxEnd) {
                maxEnd = end
            }
        }
        onScreenStartIndex = minEnd
        onScreenEndIndex = maxEnd
    }

    /**
     * This must run before onScreenHolders is replaced, because it compares the previous set with
     * the set just built.
     */
    private fun notifyHoldersThatHaveGoneOffScreen() {
        val isUserInitiated = curScrollState == RecyclerView.SCROLL_STATE_DRAGGING ||
                curScrollState == RecyclerView.SCROLL_STATE_SETTLING
        for (visibleViewHolder in onScreenHolders) {
            if (!inProgressOnScreenHolders.contains(visibleViewHolder)) {
                visibleViewHolder.onScrolledOffScreen(isUserInitiated)
            }
        }
    }

    /**
     * The order matters: indices first, then measuring into the working set, then the off-screen
     * diff, then the swap, which leaves the working set empty for the next scan.
     */
    private fun scanForVisibleViewholders(recyclerView: RecyclerView) {
        updateVisibilityIndices(recyclerView)
        updatePartiallyVisibleHolders(recyclerView)
        notifyHoldersThatHaveGoneOffScreen()
        onScreenHolders.clear()
        onScreenHolders.addAll(inProgressOnScreenHolders)
        inProgressOnScreenHolders.clear()
    }

    private fun updatePartiallyVisibleHolders(recyclerView: RecyclerView) {
        val isUserInitialed = curScrollState == RecyclerView.SCROLL_STATE_DRAGGING
                || curScrollState == RecyclerView.SCROLL_STATE_SETTLING
        // The range is inclusive, and a range of -1..-1 produces no callbacks.
        for (i in onScreenStartIndex..onScreenEndIndex) {
            if (i >= 0) {
                // This can return null for a position without a laid-out holder; the type check
                // below skips null.
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                if (viewHolder is OnScreenStateViewHolder) {
                    val targetView = viewHolder.getPartialVisibilityTargetView() ?: viewHolder.itemView
                    // A fully clipped view returns false here and counts as 0 visible area.
                    val visiblePercentage = if (targetView.getGlobalVisibleRect(cachedRect)) {
                        // this will give part of the view that is viewable
                        cachedRect.width() * cachedRect.height()
                    } else 0
                    // For a 100x200 target with a visible rect of 100x50, the ratio is 5000 /
                    // 20000 = 0.25; a zero-sized view gives a float NaN or Infinity instead of an
                    // exception.
                    val totalStaticArea = targetView.width * targetView.height
                    viewHolder.onScrolledOnScreen(
                        visiblePercentage.toFloat() / totalStaticArea,
                        isUserInitialed
                    )
                    // A holder at 0% still joins the set, so it is not reported off screen while
                    // its position is in range.
                    inProgressOnScreenHolders.add(viewHolder)
                }
            }
        }
    }

    private fun updateVisibilityIndices(recyclerView: RecyclerView) {
        when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                getLinearLayoutManagerIndices(layoutManager)
            }
            is StaggeredGridLayoutManager -> {
                getStaggeredGridLayoutManagerIndices(layoutManager)
            }
            is GridLayoutManager -> {
                getGridLayoutManagerIndices(layoutManager)
            }
            else -> {
                // A null layout manager or any other type ends the scan with an exception.
                throw RuntimeException("Unsupported or null LayoutManager")
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The state is stored before scanning, so an idle scan reports isUserInitiated as false.
        curScrollState = newState
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scanForVisibleViewholders(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val currentUptimeMillis = SystemClock.uptimeMillis()

        // if we can't scroll, then view is on whenever it is bound, force it
        if (scrollDirection == ScrollDirection.VERTICAL) {
            // The negated AND is also true when the list sits at either end, so every edge
            // callback scans and skips the throttle.
            if (!(
                    recyclerView.canScrollVertically(-1) &&
                            recyclerView.canScrollVertically(1)
                    )
            ) {
                lastCheckUptimeMillis = currentUptimeMillis
                scanForVisibleViewholders(recyclerView)
                return
            }
        } else {
            if (!(
                    recyclerView.canScrollHorizontally(-1) &&
                            recyclerView.canScrollHorizontally(1)
                    )
            ) {
                lastCheckUptimeMillis = currentUptimeMillis
                scanForVisibleViewholders(recyclerView)
                return
            }
        }

        // With MEDIUM (200 ms) and a last check at 1000, a callback at 1150 gives 950 < 1000 and
        // is skipped, while one at 1200 scans; MAXIMUM (0) lets every callback scan.
        if (currentUptimeMillis - scanFrequency.timeBetweenScansMillis < lastCheckUptimeMillis) {
            return
        }
        lastCheckUptimeMillis = currentUptimeMillis
        scanForVisibleViewholders(recyclerView)
    }

    /*
     * Call this when the recyclerview is first bound to make sure at least one scan happens
     * */
    fun triggerScan(recyclerView: RecyclerView) {
        // This call skips the throttle and does not update lastCheckUptimeMillis.
        scanForVisibleViewholders(recyclerView)
    }
}
