/*
 * Turns off page swiping by refusing both to intercept touches and to handle them, so touches go
 * to child views or back to the parent.
 */
package com.fenbelio.mobile.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off (the profile's bio pager, while its bio is open).
 */
public class CanDisableViewPager extends ViewPager {

    /**
     * Read on each touch event, so a change applies from the next event.
     */
    private boolean mPagingEnabled = true;

    public CanDisableViewPager(Context context) {
        super(context);
    }

    public CanDisableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // && skips the super call when paging is off, so no drag can start.
        return mPagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mPagingEnabled && super.onTouchEvent(event);
    }
}
