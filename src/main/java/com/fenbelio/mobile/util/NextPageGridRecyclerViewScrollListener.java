/*
 * Calls back when the user scrolls a grid down to within three rows of its end, so the caller can
 * fetch another page. It handles StaggeredGridLayoutManager and GridLayoutManager and does nothing
 * for any other layout manager. The callback fires on every downward scroll event inside that
 * range, since nothing here remembers that it already fired.
 */
package com.fenbelio.mobile.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Asks for the next page when a grid (staggered or not) is scrolled down to within a few rows of
 * its last item.
 */
public class NextPageGridRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD_ROWS = 3;

    public interface OnReadyToLoadNextPageCallback {
        void onReadyToLoadNextPage();
    }

    private final OnReadyToLoadNextPageCallback callback;

    /**
     * The recyclerView argument is neither kept nor used.
     */
    public NextPageGridRecyclerViewScrollListener(@NonNull RecyclerView recyclerView,
                                                  @NonNull OnReadyToLoadNextPageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls and calls with dy 0 never trigger a load.
        if (dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisible;
        int spanCount;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) layoutManager;
            spanCount = grid.getSpanCount();
            lastVisible = -1;
            // Staggered spans end at different items, so the furthest position across all spans
            // counts.
            for (int position : grid.findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            spanCount = grid.getSpanCount();
            lastVisible = grid.findLastVisibleItemPosition();
        } else {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // The threshold scales with the span count: with 2 spans and 40 items it fires once
        // lastVisible reaches 40 - 1 - 3 * 2 = 33. A lastVisible of -1 (nothing visible) never
        // fires.
        if (lastVisible >= 0 && lastVisible >= itemCount - 1 - VISIBLE_THRESHOLD_ROWS * spanCount) {
            callback.onReadyToLoadNextPage();
        }
    }
}
