package com.fenbelio.mobile.creation.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/**
 * CardView whose touch handling can be switched off: while touch is disabled it intercepts all
 * touch events and then does not handle them, so the video card ignores taps during a trim.
 */
public class TouchDisablingCardView extends CardView {
    boolean isTouchDisabled = false;

    public TouchDisablingCardView(Context context, @Nullable AttributeSet attrs) {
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
