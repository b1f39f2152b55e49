package com.fenbelio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Optional setter to enable/disable scrolling when needed.
 * Useful for cases when loaded infinite scroll items are not enough to create a scrollable view,
 * but still need to be loaded (That's a lot of negation in one sentence...)
 */
public class DisableScrollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Package-private. Both constructor paths run init, so it starts true.
     */
    boolean isScrollable;

    public DisableScrollLinearLayoutManager(Context context) {
        this(context, LinearLayoutManager.VERTICAL, false);
    }

    public DisableScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init();
    }

    public DisableScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        isScrollable = true;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Disabling only vetoes scrolling. The orientation from super still limits scrolling to
        // one axis.
        return isScrollable && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollable && super.canScrollVertically();
    }

    /**
     * Applies to the next scroll query. No relayout is requested.
     */
    public void setIsScrollable(boolean isScrollable) {
        this.isScrollable = isScrollable;
    }

}
