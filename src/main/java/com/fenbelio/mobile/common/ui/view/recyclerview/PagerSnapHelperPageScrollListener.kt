/*
 * Reports which adapter position a PagerSnapHelper settles on: once scrolling goes idle, it finds
 * the snapped view and calls the callback only when that page differs from the one last reported.
 */
package com.fenbelio.mobile.common.ui.view.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class PagerSnapHelperPageScrollListener(
    private val snapHelper: PagerSnapHelper,
    private val callback: (adapterIndex: Int) -> Unit
) : RecyclerView.OnScrollListener() {
    /**
     * Starts at -1 so the first settled page, even at position 0, gets reported.
     */
    private var oldPageAdapterIndex = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            (recyclerView.layoutManager as LinearLayoutManager).let { lm ->
                snapHelper.findSnapView(lm)?.let { v ->
                    val newPageAdapterIndex = lm.getPosition(v)
                    // A drag that snaps back to the same page does not call the callback again.
                    if (newPageAdapterIndex != oldPageAdapterIndex) {
                        callback(newPageAdapterIndex)
                        oldPageAdapterIndex = newPageAdapterIndex
                    }
                }
            }
        }
    }
}
