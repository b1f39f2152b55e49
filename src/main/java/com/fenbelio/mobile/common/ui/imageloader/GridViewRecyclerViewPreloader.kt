package com.fenbelio.mobile.common.ui.imageloader

import android.widget.AbsListView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.fenbelio.mobile.common.kotlin.isActive

import kotlin.math.abs

/**
 * Hack to get a {@link RecyclerView} with a {@link StaggeredGridLayoutManager} to work with the
 * {@link ListPreloader#ListPreloader(b, PreloadModelProvider, ListPreloader.b, int)}.
 */
class GridViewRecyclerViewPreloader(
    private val scrollListener: AbsListView.OnScrollListener, spanCount: Int
) : RecyclerView.OnScrollListener() {

    /**
     * One slot per span; the layout manager fills it on each scroll.
     */
    private val positionArray = IntArray(spanCount)
    /**
     * Starting at -1 makes the first onScrolled always forward, because visibleCount is never
     * negative.
     */
    private var lastFirstVisible = -1
    private var lastVisibleCount = -1
    private var lastItemCount = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The wrapped listener expects AbsListView scroll states. Unknown RecyclerView states
        // become Int.MIN_VALUE, and the view argument is always null.
        val state = when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> AbsListView.OnScrollListener.SCROLL_STATE_IDLE
            RecyclerView.SCROLL_STATE_DRAGGING -> AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
            RecyclerView.SCROLL_STATE_SETTLING -> AbsListView.OnScrollListener.SCROLL_STATE_FLING
            else -> Int.MIN_VALUE
        }
        scrollListener.onScrollStateChanged(null, state)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Throws ClassCastException unless the layout manager is a StaggeredGridLayoutManager.
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        layoutManager.findFirstVisibleItemPositions(positionArray)
        // The smallest value after the first fill becomes firstVisibleItem. The largest after the
        // second fill sets the span: with fills [4,2,3] and [9,11,10], first is 2 and visibleCount
        // is |2-11| = 9.
        positionArray.sort()
        val firstVisibleItem = positionArray[0]
        layoutManager.findLastVisibleItemPositions(positionArray)
        positionArray.sortDescending()
        val visibleCount = abs(firstVisibleItem - positionArray[0])
        val adapter = recyclerView.adapter
        // Throws if no adapter is attached.
        val itemCount = adapter!!.itemCount

        val positionsChanged =
            firstVisibleItem != lastFirstVisible || visibleCount != lastVisibleCount || itemCount != lastItemCount
        // Repeated scroll callbacks with the same window, span and item count are dropped, so the
        // listener sees each distinct state once.
        if (!positionsChanged) {
            return
        }
        scrollListener.onScroll(null, firstVisibleItem, visibleCount, itemCount)
        lastFirstVisible = firstVisibleItem
        lastVisibleCount = visibleCount
        lastItemCount = itemCount
    }

    companion object {
        /**
         * Apply Glide preloading to a [RecyclerView].
         *
         * @param recyclerView The [RecyclerView] to apply preloading to.
         * @param preloadModelProvider A {@link ListPreloader.a} that includes the logic for
         * converting a given item from the data set onto a load able Glide model.
         * @param preloadSizeProvider A {@link ListPreloader.b} that must return the size of the
         * resource to load for a given item from the data set.
         * @param maxPreload The maximum number of items to preload in a single direction.
         * @param spanCount The number of columns in the grid view.
         */
        @JvmStatic
        fun applyGridViewRecyclerViewPreloader(
            recyclerView: RecyclerView,
            preloadModelProvider: ListPreloader.PreloadModelProvider<String?>,
            preloadSizeProvider: ListPreloader.PreloadSizeProvider<String?>,
            maxPreload: Int,
            spanCount: Int
        ) {
            // Nothing is attached when the context is inactive.
            if (recyclerView.context.isActive()) {
                val modelPreloader = ListPreloader(
                    Glide.with(recyclerView.context),
                    preloadModelProvider,
                    preloadSizeProvider,
                    maxPreload
                )
                recyclerView.addOnScrollListener(
                    GridViewRecyclerViewPreloader(
                        modelPreloader,
                        spanCount
                    )
                )
            }
        }

        /**
         * Apply Glide preloading to a [RecyclerView].
         *
         * @param fragment The [Fragment] to which this [RecyclerView] belongs.
         * @param recyclerView The [RecyclerView] to apply preloading to.
         * @param preloadModelProvider A {@link ListPreloader.a} that includes the logic for
         * converting a given item from the data set onto a load able Glide model.
         * @param preloadSizeProvider A {@link ListPreloader.b} that must return the size of the
         * resource to load for a given item from the data set.
         * @param maxPreload The maximum number of items to preload in a single direction.
         * @param spanCount The number of columns in the grid view.
         */
        @JvmStatic
        fun applyGridViewRecyclerViewPreloader(
            fragment: Fragment,
            recyclerView: RecyclerView,
            preloadModelProvider: ListPreloader.PreloadModelProvider<String?>,
            preloadSizeProvider: ListPreloader.PreloadSizeProvider<String?>,
            maxPreload: Int,
            spanCount: Int
        ) {
            // Nothing is attached unless the fragment is added.
            if (fragment.isAdded) {
                val modelPreloader = ListPreloader(
                    Glide.with(fragment),
                    preloadModelProvider,
                    preloadSizeProvider,
                    maxPreload
                )
                recyclerView.addOnScrollListener(
                    GridViewRecyclerViewPreloader(
                        modelPreloader,
                        spanCount
                    )
                )
            }
        }
    }
}
