/*
 * Extends the app bar to track whether it is fully expanded or fully collapsed, using offset
 * callbacks it registers on itself while attached. It can notify an optional listener when the bar
 * fully collapses. Its nested Behavior can be locked so nested scrolls stop moving the bar, and
 * lockAtCurrentVerticalOffset finds that behavior through the layout params and toggles the lock.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

@CoordinatorLayout.c_2(LockableAppBarLayout.Behavior.class)
public class LockableAppBarLayout extends AppBarLayout implements AppBarLayout.c_2 {

    private Behavior behavior;
    /**
     * When true, the collapse listener is cleared after its first notification.
     */
    private boolean shouldRemoveCollapseListener;

    private static class StaticCollapseListenerHolder {
        public AppBarCollapseListener listener;

        StaticCollapseListenerHolder() {

        }
    }

    public interface AppBarCollapseListener {
        public void onAppBarFullyCollapsed();
    }

    private StaticCollapseListenerHolder collapseListenerHolder;
    /**
     * Both flags are false before the first offset callback and at any partial offset.
     */
    private boolean isFullyExpanded;
    private boolean isFullyCollapsed;


    public LockableAppBarLayout(Context context) {
        super(context);
    }


    public LockableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Sets the collapsed state and calls the listener. A one-shot listener is cleared after the
     * call, so a later collapse does not call it again.
     */
    private void onFullyCollapsedEvent() {
        isFullyCollapsed = true;
        isFullyExpanded = false;

        if (collapseListenerHolder != null && collapseListenerHolder.listener != null) {
            collapseListenerHolder.listener.onAppBarFullyCollapsed();
            if (shouldRemoveCollapseListener) {
                shouldRemoveCollapseListener = false;
                collapseListenerHolder.listener = null;
            }
        }
    }


    private void onFullyExpandedEvent() {
        isFullyExpanded = true;
        isFullyCollapsed = false;
    }


    public boolean isFullyCollapsed() {
        return isFullyCollapsed;
    }


    public boolean isFullyExpanded() {
        return isFullyExpanded;
    }


    /**
     * The behavior is looked up on the first call and cached, and a behavior of another class
     * throws a RuntimeException. While locked, nested scrolls leave the bar at its current offset.
     */
    public void lockAtCurrentVerticalOffset(boolean lock) {
        if (behavior == null) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params instanceof CoordinatorLayout.e_2) {
                CoordinatorLayout.b_2 behaviorCandidate = ((CoordinatorLayout.e_2) params).d();
                if (behaviorCandidate instanceof Behavior) {
                    behavior = (Behavior)behaviorCandidate;
                } else {
                    throw new RuntimeException(LockableAppBarLayout.class.getSimpleName() + ": LockableAppBarLayout must use a LockableAppBarLayout.Behavior");
                }
            }
        }
        behavior.lockNestedScrolling(lock);
    }


    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The bar is expanded without animation, so it starts at offset 0 each time it is
        // attached.
        setExpanded(true, false);
        addOnOffsetChangedListener(this);
    }


    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnOffsetChangedListener(this);
    }


    /**
     * The offset is 0 when fully expanded, negative while scrolled, and equal to -total scroll range when
     * fully collapsed. Any offset in between clears both flags.
     */
    @Override public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        if (verticalOffset == 0) {
            onFullyExpandedEvent();
        } else if (-verticalOffset == getTotalScrollRange()) {
            onFullyCollapsedEvent();
        } else {
            isFullyExpanded = false;
            isFullyCollapsed = false;
        }
    }


    /**
     * Replaces any earlier listener, and with removeWhenFlagCollapsed the listener fires only
     * once. If the bar is already collapsed, a one-shot listener is notified and cleared within
     * this call.
     */
    public void setOnCollapseListener(final AppBarCollapseListener onCollapseListener,
            boolean removeWhenFlagCollapsed) {
        if (collapseListenerHolder == null) {
            collapseListenerHolder = new StaticCollapseListenerHolder();
        }

        collapseListenerHolder.listener = onCollapseListener;
        shouldRemoveCollapseListener = removeWhenFlagCollapsed;

        // Already collapsed: notify the new listener right away
        if (isFullyCollapsed) {
            onFullyCollapsedEvent();
        }
    }

    /**
     * While locked, nested scroll events skip the base handling, so the bar's offset stays
     * unchanged and consumed is left as passed. Unlocking restores normal handling for later
     * events.
     */
    public static class Behavior extends AppBarLayout.Behavior {

        private boolean isScrollingLocked;

        public void lockNestedScrolling(boolean lock) {
            isScrollingLocked = lock;
        }

        @Override public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
            if (!isScrollingLocked) {
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            }
        }

        @Override public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            if (!isScrollingLocked) {
                super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
            }
        }
    }

}
