package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Custom SwipeRefreshLayout to check the distance after the user begins touching on the layout,
 * if the user has moved more than the touchSlop distance on the x axis, don't intercept.
 */
public class TouchSlopVerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private float gestureStartX;
    private int touchSlop;

    public TouchSlopVerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public TouchSlopVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            if (Math.abs(event.getX() - gestureStartX) > touchSlop)
                return false;
            break;
        case MotionEvent.ACTION_DOWN:
            // Every gesture resets the start X; MOVE events measure against it.
            gestureStartX = event.getX();
            break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
