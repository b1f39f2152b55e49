/*
 * Lets a pull-to-refresh container give up sideways gestures. The X of each press is remembered,
 * and once a move drifts horizontally farther than the system touch slop, the container stops
 * intercepting and leaves the gesture to its children.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Safely handles using SwipeRefreshLayout in conjunction with ViewPager.  WARNING: there is no fix
 * for use of SwipeRefreshLayout with a parent HorizontalScrollView!!
 */
public class TouchSlopVerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private int touchSlop;
    private float gestureStartX;

    public TouchSlopVerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public TouchSlopVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                gestureStartX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = ev.getX() - gestureStartX;
                // Only horizontal drift is measured. With a slop of 16 px, a press at x=100 that
                // moves to x=83 gives |-17| > 16 and is refused, while vertical pulls still reach
                // the refresh logic.
                if (Math.abs(delta) > touchSlop) {
                    // Disallow Swipe-To-Refresh intercepting
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
