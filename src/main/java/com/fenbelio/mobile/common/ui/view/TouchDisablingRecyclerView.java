package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose touch handling can be switched off. While touch is disabled it intercepts
 * all touch events and then does not handle them.
 */
public class TouchDisablingRecyclerView extends RecyclerView {
    boolean isTouchDisabled = false;

    public TouchDisablingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isTouchDisabled || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !isTouchDisabled && super.onTouchEvent(event);
    }

    public void setTouchEnabled(boolean isTouchEnabled) {
        this.isTouchDisabled = !isTouchEnabled;
    }
}
