/*
 * Hides a FloatingActionButton while content inside a CoordinatorLayout scrolls down and shows it
 * again when the content scrolls up. The behavior accepts purely vertical nested scrolls when they
 * start, which makes the later nested scroll callbacks reach it. Each callback then compares the
 * sign of the vertical distance consumed with the button's current visibility.
 */
package com.fenbelio.mobile.gallery.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFabBehavior extends FloatingActionButton.Behavior {

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) signature to build the behavior when a
     * layout names it; neither argument is used.
     */
    public ScrollAwareFabBehavior(final Context context, final AttributeSet attributeSet) {
    }

    @Override
    public boolean onStartNestedScroll(@NonNull final CoordinatorLayout coordinatorLayout, @NonNull final FloatingActionButton child,
                                       @NonNull final View directTargetChild, @NonNull final View target, final int nestedScrollAxes) {
        // The check is equality, so a scroll that reports both axes at once fails it and the
        // decision falls to the parent behavior.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(@NonNull final CoordinatorLayout coordinatorLayout, @NonNull final FloatingActionButton child,
                               @NonNull final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive dyConsumed means the content scrolled down. Checking for VISIBLE keeps
        // repeated scroll events from asking for another hide while the button is already hidden.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(final FloatingActionButton fab) {
                    super.onHidden(fab);
                    // GONE children get no nested scroll events, so keep the button INVISIBLE.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // A negative dyConsumed means the content scrolled up. The button is INVISIBLE here
            // after the hide above, so it is shown again.
            child.show();
        }
    }
}
