/*
 * Gives every item the same left and right offset, so neighbouring items are 2 × paddingPixels
 * apart, e.g. 8 px gives 16 px; the top and bottom offsets are left as they are.
 */
package com.fenbelio.mobile.tutorial;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SlideshowItemDecoration extends RecyclerView.ItemDecoration {
    int paddingPixels;

    public SlideshowItemDecoration(int paddingPixels) {
        this.paddingPixels = paddingPixels;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = paddingPixels;
        outRect.right = paddingPixels;
    }
}
