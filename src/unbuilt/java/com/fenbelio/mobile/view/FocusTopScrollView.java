/*
 * Scroll view that, when asked to bring a focused child rect on screen, scrolls so the rect's top
 * sits 12dp below the visible top instead of making the minimal scroll.
 */
package com.fenbelio.mobile.view;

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
        // With no child there is nothing to scroll.
        if (this.getChildCount() == 0) return 0;

        // Always focus to top
        int scrollYPos = this.getScrollY() + (int)UnitUtils.dpToPx(12f);
        int delta;
        // At scrollY 100, if 12dp is 36px then scrollYPos is 136, and a rect top of 500 gives a
        // delta of 364.
        delta = 0 - (scrollYPos - rect.top);

        // Clamped so the view never scrolls above its top: a rect top of 0 at scrollY 100 gives
        // -136, which becomes -100.
        return Math.max(delta, -this.getScrollY());
    }

    public void init() {
        tempRect = new Rect();
    }

}
