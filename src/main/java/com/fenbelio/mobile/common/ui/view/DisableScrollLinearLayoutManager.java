/*
 * Linear layout manager whose scrolling can be switched off. While the flag is cleared, both
 * scroll queries answer false. Otherwise they defer to the superclass, which still allows only the
 * orientation's axis.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class DisableScrollLinearLayoutManager extends LinearLayoutManager {

    boolean isScrollable;

    public DisableScrollLinearLayoutManager(Context context) {
        this(context, LinearLayoutManager.VERTICAL, false);
    }

    public DisableScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init();
    }

    public DisableScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        isScrollable = true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollable && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollable && super.canScrollVertically();
    }

    /**
     * Nothing is laid out again here; the new value applies from the next canScrollHorizontally or
     * canScrollVertically query.
     */
    public void setIsScrollable(boolean isScrollable) {
        this.isScrollable = isScrollable;
    }
}
