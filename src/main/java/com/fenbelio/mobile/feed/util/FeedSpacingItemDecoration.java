/*
 * RecyclerView decoration that adds a fixed gap to the right of grid cells, plus a left gap for
 * first-column cells. In a horizontally scrolling non-grid list it adds a right gap after each
 * item.
 */
package com.fenbelio.mobile.feed.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FeedSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int numColumns;

    public FeedSpacingItemDecoration(int space, int numColumns) {
        this.space = space;
        this.numColumns = numColumns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanSize = layoutParams.getSpanSize();
            // Only single-span cells that do not already fill every column are padded. With 3
            // columns and space 8, a column-0 cell gets 8 left and 8 right, other cells get 8
            // right, and wider items get nothing. With one column, nothing is added.
            if (spanSize <= 1 && spanSize != numColumns) {
                // Non full-span items get column spacing; the first column also gets left padding
                outRect.left = layoutParams.getSpanIndex() == 0 ? space : 0;
                outRect.right = space;
            }
        } else if (layoutManager.canScrollHorizontally()) {
            // Horizontally scrolling layout manager
            outRect.right = space;
        }


    }
}
