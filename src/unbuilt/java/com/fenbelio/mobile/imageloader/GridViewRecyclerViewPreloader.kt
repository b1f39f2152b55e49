/*
 * Turns RecyclerView scroll callbacks on a staggered grid into AbsListView.OnScrollListener calls,
 * so a list-style scroll listener can be driven by a RecyclerView. Scroll states are mapped one to
 * one. Scroll moves produce a first position, a visible count and the adapter's item count, and
 * these are forwarded only when one of them changed since the last forward. The companion resolves
 * an Activity from the context and builds the listener through wrappers that log, return null when
 * the com.bumptech.glide SDK is disabled, and time each call. It then attaches this adapter to the
 * RecyclerView.
 */
package com.fenbelio.mobile.imageloader

import android.app.Activity
import android.content.Context
import android.widget.AbsListView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.d_2
import com.bumptech.glide.g_2
import com.fenbelio.mobile.util.ContextUtils
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import h.a.b_2

class GridViewRecyclerViewPreloader(
    private val scrollListener: AbsListView.OnScrollListener,
    val spanCount: Int
) : RecyclerView.n_2() {
    /**
     * Buffer of spanCount ints that is handed to the layout manager twice per onScrolled; only
     * slot 0 is read afterwards.
     */
    private val positionArray = IntArray(spanCount)
    /**
     * visibleCount is an absolute value and so is never -1, which means the first onScrolled call
     * forwards whatever the other two values are.
     */
    private var lastFirstVisible: Int = -1
    private var lastVisibleCount: Int = -1
    private var lastItemCount: Int = -1

    /**
     * The listener receives null in place of the AbsListView, so it must not depend on that
     * argument.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollListener.onScrollStateChanged(
            null, when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                RecyclerView.SCROLL_STATE_SETTLING -> AbsListView.OnScrollListener.SCROLL_STATE_FLING
                RecyclerView.SCROLL_STATE_IDLE -> AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                else -> Integer.MIN_VALUE  // Undefined
            }
        )
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The cast throws if the RecyclerView uses any other layout manager, so this listener only
        // fits staggered grids.
        val lm = recyclerView.layoutManager as StaggeredGridLayoutManager
        val items = lm.a(positionArray)
        b_2.a(items)
        // This slot must be read before the next call refills positionArray; otherwise the
        // difference at the line below would always be 0.
        val firstVisibleItem = positionArray[0]
        val lastItem = lm.b(positionArray)

        // visible count is difference between first and last item positions of a column
        // not the number of rows! columns are layed out independently
        b_2.d(lastItem)
        // This is the gap between slot 0 after the first call and slot 0 after the second: for
        // example, 12 then 20 gives 8.
        val visibleCount = Math.abs(firstVisibleItem - positionArray[0])
        // Throws if no adapter is set when a scroll happens.
        val adapter = recyclerView.adapter!!
        val totalItemCount = adapter.itemCount

        // Repeated scroll events with unchanged values are dropped, and the cached values are
        // updated only when a forward happens.
        if (firstVisibleItem != lastFirstVisible
            || visibleCount != lastVisibleCount
            || totalItemCount != lastItemCount) {
            scrollListener.onScroll(null, firstVisibleItem, visibleCount, totalItemCount)
            lastFirstVisible = firstVisibleItem
            lastVisibleCount = visibleCount
            lastItemCount = totalItemCount
        }
    }

    companion object {
        @JvmStatic
        fun applyGridViewRecyclerViewPreloader(
            activityContext: Context,
            recyclerView: RecyclerView,
            preloadModelProvider: g_2.a_2<Any>,
            preloadSizeProvider: g_2.b_2<Any>,
            maxPreload: Int,
            spanCount: Int
        ) {

            val activity = ContextUtils.getActivityFromContext(activityContext)
            if (activity != null) {
                // If the SDK is disabled, the inner wrapper passes null along, the outer one
                // returns null, and the !! below throws.
                val scrollListener = safedk_g_init_c699ec0a815f0aa7f143cd3680f7dd88(
                    safedk_d_a_d5fcb08354c596268e58e68a35b001c6(activity),
                    preloadModelProvider, preloadSizeProvider, maxPreload
                )
                recyclerView.addOnScrollListener(GridViewRecyclerViewPreloader(scrollListener!!, spanCount))
            } else {
                throw RuntimeException(javaClass.simpleName + " requires an Activity Context"
                )
            }
        }

        /**
         * Logs the call, returns null when com.bumptech.glide is disabled, and otherwise times
         * d_2.a(activity) between startMeasure and stopMeasure.
         */
        fun safedk_d_a_d5fcb08354c596268e58e68a35b001c6(activity: Activity): com.bumptech.glide.o_2? {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->a(Landroid/app/Activity;)Lcom/bumptech/glide/o;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "com.bumptech.glide",
                "Lcom/bumptech/glide/d;->a(Landroid/app/Activity;)Lcom/bumptech/glide/o;"
            )
            val requestManager = d_2.a(activity)
            instance.stopMeasure("Lcom/bumptech/glide/d;->a(Landroid/app/Activity;)Lcom/bumptech/glide/o;")
            return requestManager
        }

        /**
         * Same pattern as above, constructing g_2 from the four arguments; a null requestManager
         * coming from the wrapper above is passed through unchanged.
         */
        fun safedk_g_init_c699ec0a815f0aa7f143cd3680f7dd88(
            requestManager: com.bumptech.glide.o_2?,
            modelProvider: g_2.a_2<Any>,
            sizeProvider: g_2.b_2<Any>,
            maxPreload: Int
        ): g_2<Any>? {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/g;-><init>(Lcom/bumptech/glide/o;Lcom/bumptech/glide/g\$a;Lcom/bumptech/glide/g\$b;I)V")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "com.bumptech.glide",
                "Lcom/bumptech/glide/g;-><init>(Lcom/bumptech/glide/o;Lcom/bumptech/glide/g\$a;Lcom/bumptech/glide/g\$b;I)V"
            )
            val preloader = g_2(requestManager, modelProvider, sizeProvider, maxPreload)
            instance.stopMeasure("Lcom/bumptech/glide/g;-><init>(Lcom/bumptech/glide/o;Lcom/bumptech/glide/g\$a;Lcom/bumptech/glide/g\$b;I)V")
            return preloader
        }
    }
}
