/*
 * Relays the nested scroll events that the CoordinatorLayout gives this behavior straight to a
 * ViewParent fixed at construction, so that parent decides what is consumed and whether a scroll
 * starts. None of the four overrides calls super, so they replace the inherited nested scroll
 * handling. Each relay runs only on Lollipop or newer, where ViewParent has these nested scroll
 * methods; on older versions nothing is forwarded.
 */
package com.fenbelio.mobile.gallery.feed.feeddetail;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FeedDetailScrollingDismissBehavior extends AppBarLayout.ScrollingViewBehavior {

    StaticViewParentHolder parentHolder;

    /**
     * The viewParent must be non-null on Lollipop or newer, because every callback calls it
     * without a check.
     */
    public FeedDetailScrollingDismissBehavior(Context context, AttributeSet attrs, ViewParent viewParent) {
        super(context, attrs);
        this.parentHolder = new StaticViewParentHolder(viewParent);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[]
            consumed, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.parentHolder.viewParent.onNestedPreScroll(target, dx, dy, consumed);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int
            dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Only touch-driven scrolls are passed on; scrolls of any other type are dropped here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && type == ViewCompat.TYPE_TOUCH) {
            this.parentHolder.viewParent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target,
            int nestedScrollAxes, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The behavior's child is passed as the parent's direct child, together with the view
            // that scrolls.
            return this.parentHolder.viewParent.onStartNestedScroll(child, target, nestedScrollAxes);
        }

        // Below Lollipop every nested scroll is declined.
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.parentHolder.viewParent.onStopNestedScroll(target);
        }
    }

    private static class StaticViewParentHolder {
        ViewParent viewParent;

        public StaticViewParentHolder(ViewParent viewParent) {
            this.viewParent = viewParent;
        }
    }
}
