package com.fenbelio.mobile.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose paging can be switched off and which survives touch interception errors.
 */
public class StableViewPager extends ViewPager {

    /**
     * When false, the pager neither intercepts nor handles touch events.
     */
    private boolean isPagingEnabled = true;

    public StableViewPager(Context context) {
        super(context);
    }

    public StableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With paging off the superclass is never called, so no drag can begin. An
            // IllegalArgumentException thrown while intercepting is caught and the method falls
            // through to the false below.
            return this.isPagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Log and swallow errors thrown while intercepting touch events
            n.a.b_2.c(e, StableViewPager.class.getSimpleName(), e.getMessage());
        }
        // Reached only after a caught exception; false leaves the gesture with the child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.isPagingEnabled && super.onTouchEvent(ev);
    }

    public void setPagingEnabled(boolean enabled) {
        this.isPagingEnabled = enabled;
    }

}
