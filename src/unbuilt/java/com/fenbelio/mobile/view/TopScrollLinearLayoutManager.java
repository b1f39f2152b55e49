/*
 * Replaces the smooth-scroll request of a linear list with a scroller that stops with the target
 * item at the start edge of the list instead of at the nearest edge. Each call builds a fresh
 * scroller, gives it the target position and hands it to the layout manager to run, while
 * immediate jumps through scrollToPosition keep the stock behaviour.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.H;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This custom LinearLayoutManager mainly overrides smoothScrollToPosition to scroll the target
 * item to the top.
 *
 * Note: This class doesn't intercept scrollToPosition and scrollToPositionWithOffset.
 */

public class TopScrollLinearLayoutManager extends LinearLayoutManager {
    public TopScrollLinearLayoutManager(Context context) {
        super(context);
    }
    public TopScrollLinearLayoutManager(Context context,
                                 int orientation,
                                 boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    public TopScrollLinearLayoutManager(Context context,
                                        AttributeSet attrs,
                                        int defStyleAttr,
                                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.t state, final int position) {
        RecyclerView.s topScroller = new H(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction toward the target comes from this layout manager, which knows its
                // orientation and which positions are laid out.
                return TopScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            // Whatever snap preference the scroller asks for is discarded, so the result does not
            // depend on the direction of travel.
            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                // Setting snapPreference to -1 make the view scroll to the top of the recycler view.
                return super.calculateDyToMakeVisible(view, -1);
            }
        };

        topScroller.setTargetPosition(position);
        startSmoothScroll(topScroller);
    }
}
