package com.fenbelio.mobile.creation.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the post preview's list: each item is inset by the horizontal gap on both sides and
 * by the vertical gap below it; the first item also gets the vertical gap above it.
 */
public class PostPreviewSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalGap;
    private final int verticalGap;

    public PostPreviewSpacingItemDecoration(int horizontalGap, int verticalGap) {
        this.horizontalGap = horizontalGap;
        this.verticalGap = verticalGap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontalGap;
        outRect.right = horizontalGap;
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? verticalGap : 0;
        outRect.bottom = verticalGap;
    }
}
