/*
 * Makes smooth scrolling in a linear RecyclerView stop with the target item flush against the
 * start edge (the top in a vertical list), not the nearest edge. smoothScrollToPosition builds a
 * one-off LinearSmoothScroller, points it at the position and hands it to the layout manager to
 * run.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TopScrollLinearLayoutManager extends LinearLayoutManager {
    public TopScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public TopScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TopScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                // Passes SNAP_TO_START whatever preference the scroller picked, so the computed
                // distance always lines the view's start up with the list's start.
                return super.calculateDyToMakeVisible(view, SNAP_TO_START);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction toward a target that is not laid out yet comes from this layout
                // manager.
                return TopScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
