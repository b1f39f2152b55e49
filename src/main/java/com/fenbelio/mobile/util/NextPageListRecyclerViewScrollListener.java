/*
 * Calls back when a list using a LinearLayoutManager is scrolled down to within five items of its
 * end. Any other layout manager is ignored, and, as with the grid listener, the callback repeats
 * on each downward scroll event inside the range.
 */
package com.fenbelio.mobile.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list is scrolled down to within a few items of its last one.
 */
public class NextPageListRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;

    public interface OnReadyToLoadNextPageCallback {
        void onReadyToLoadNextPage();
    }

    private final OnReadyToLoadNextPageCallback callback;

    public NextPageListRecyclerViewScrollListener(@NonNull RecyclerView recyclerView,
                                                  @NonNull OnReadyToLoadNextPageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // With 30 items it fires from lastVisible 30 - 1 - 5 = 24 on. A lastVisible of -1 means
        // nothing is visible and never fires.
        if (lastVisible >= 0 && lastVisible >= layoutManager.getItemCount() - 1 - VISIBLE_THRESHOLD) {
            callback.onReadyToLoadNextPage();
        }
    }
}
