/*
 * Turns app bar collapse offsets and list scroll deltas into a single downward-movement signal.
 * When one step is larger than the threshold, it calls the weakly held indicator view.
 */
package com.fenbelio.mobile.gallery.feed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

class ScrollListeners extends RecyclerView.OnScrollListener implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    WeakReference<IndicatorView> view;

    public static int MIN_DY_THRESHOLD = 8;

    public ScrollListeners(IndicatorView view) {
        this.view = new WeakReference<>(view);
    }

    interface IndicatorView {
        void onScollAwayIndicator();
    }

    /*
     * Scroll Listeners
     */

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // negative offset scrolls up, meaning the app bar will go from full visibility to 0 height
        if (verticalOffset < 0) {
            // The offset is negated, so a collapse offset of -12 arrives as 12 and is tested the
            // same way as a downward list scroll of 12.
            maybeScrollAwayNewPostIndicator(-verticalOffset);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        maybeScrollAwayNewPostIndicator(dy);
    }

    private void maybeScrollAwayNewPostIndicator(int dy) {
        // The test is strictly greater: with the threshold at 8, a step of 8 does nothing and 9
        // fires. The view is held weakly, so it is checked before each call.
        if (dy > MIN_DY_THRESHOLD && WeakRefUtils.isWeakRefSafe(view)) {
            view.get().onScollAwayIndicator();
        }
    }
}
