/*
 * Scroll view that brings a child rectangle on screen by scrolling until the rectangle's top sits
 * one fading-edge distance below the viewport top, rather than making the smallest scroll that
 * reveals it.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.fenbelio.mobile.util.UnitUtils;

public class FocusTopScrollView extends ScrollView {
    Rect tempRect;

    public FocusTopScrollView(Context context) {
        super(context);
        init();
    }

    public FocusTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusTopScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (getChildCount() == 0) {
            return 0;
        }

        int screenTop = getScrollY();

        int fadingEdge = (int) UnitUtils.dpToPx(12);
        int maxScrollY = 0;
        // The delta works out to rect.top minus scrollY minus the edge, floored at minus scrollY.
        // With scrollY 100 and a 36 px edge, a rect.top of 20 gives -116, which is clamped to -100
        // and stops at the top.
        int minScrollY = -getScrollY();

        // Scroll so the rect's top lands just below the top edge, never past the start.
        return Math.max(maxScrollY - (screenTop + fadingEdge - rect.top), minScrollY);
    }

    public void init() {
        tempRect = new Rect();
    }
}
