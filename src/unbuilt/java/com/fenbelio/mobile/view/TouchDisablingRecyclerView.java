/*
 * Keeps a list from responding to touch while a flag is set. When disabled, every event is
 * intercepted away from the children and then refused by the list itself, so neither item clicks
 * nor scrolling happen. setTouchEnabled flips the flag, and the change applies from the next
 * event.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class TouchDisablingRecyclerView extends RecyclerView {
    boolean isTouchDisabled = false;

    public TouchDisablingRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Prevents touches from being sent to children (scrolling and downstream clicks) by
     * intercepting them while touch is disabled.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isTouchDisabled) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isTouchDisabled) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setTouchEnabled(boolean enabled) {
        this.isTouchDisabled = !enabled;
    }
}
