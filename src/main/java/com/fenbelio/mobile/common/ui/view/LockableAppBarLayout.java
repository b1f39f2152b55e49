/*
 * Extends the app bar with tracking of its fully collapsed and fully expanded states and a way to
 * freeze its scroll position. While attached, the view listens to its own offset changes, updating
 * two flags and firing an optional collapse listener that can be one-shot. getBehavior() supplies
 * the nested Behavior, whose lock flag makes it ignore nested scroll events.
 * lockAtCurrentVerticalOffset() finds that Behavior in the CoordinatorLayout params on first use
 * and toggles the flag.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class LockableAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener, CoordinatorLayout.AttachedBehavior {

    public interface AppBarCollapseListener {
        void onAppBarFullyCollapsed();
    }

    private static class StaticCollapseListenerHolder {
        public AppBarCollapseListener listener;
    }

    /**
     * Simple scroll behavior class to allow locked scrolling of the app bar
     */
    public static class Behavior extends AppBarLayout.Behavior {

        private boolean isScrollingLocked;

        public void lockNestedScrolling(boolean isScrollingLocked) {
            this.isScrollingLocked = isScrollingLocked;
        }

        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                      @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
            // While locked, neither super method runs, so the app bar keeps its offset and
            // consumes none of the scroll.
            if (!isScrollingLocked) {
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            }
        }

        @Override
        public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                   @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                                   int dyUnconsumed, int type) {
            if (!isScrollingLocked) {
                super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
            }
        }

    }
    /**
     * Created on the first setOnCollapseListener() call; null until then, which
     * onFullyCollapsedEvent checks.
     */
    private StaticCollapseListenerHolder collapseListenerHolder;
    /**
     * Both stay false while the bar sits between its limits, and they are never both true.
     */
    private boolean isFullyCollapsed;
    private boolean isFullyExpanded;
    /**
     * One-shot flag, cleared together with the listener after its first call.
     */
    private boolean shouldRemoveCollapseListener;
    private LockableAppBarLayout.Behavior behavior;

    public LockableAppBarLayout(Context context) {
        super(context);
    }

    public LockableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs on every offset change that lands at the collapse point, not only the first.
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

    @Override
    @NonNull
    public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        // Returns a new Behavior on each call; lockAtCurrentVerticalOffset() uses the one
        // installed in the layout params, not this one.
        return new LockableAppBarLayout.Behavior();
    }

    public boolean isFullyCollapsed() {
        return isFullyCollapsed;
    }

    public boolean isFullyExpanded() {
        return isFullyExpanded;
    }

    /**
     * Expects CoordinatorLayout.LayoutParams holding a LockableAppBarLayout.Behavior, and any
     * other Behavior throws; the first one found is cached, so later calls skip the lookup.
     */
    public void lockAtCurrentVerticalOffset(boolean isLocked) {
        if (behavior == null) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams coordinatorLayoutParams = (CoordinatorLayout.LayoutParams)params;
                CoordinatorLayout.Behavior behavior = coordinatorLayoutParams.getBehavior();
                if (behavior instanceof LockableAppBarLayout.Behavior) {
                    this.behavior = (LockableAppBarLayout.Behavior) behavior;
                } else {
                    throw new RuntimeException(getClass().getSimpleName()
                            + ": LockableAppBarLayout must use a LockableAppBarLayout.Behavior");
                }
            }
        }

        behavior.lockNestedScrolling(isLocked);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach resets the bar to expanded with no animation before it starts listening.
        setExpanded(true, false);
        // Removed on detach, so the listener is registered once per attachment.
        addOnOffsetChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The offset is 0 when expanded and negative as the bar scrolls up: with a range of 200,
        // -200 is collapsed and -120 is neither.
        if (offset == 0) {
            onFullyExpandedEvent();
        } else if (-offset == getTotalScrollRange()) {
            onFullyCollapsedEvent();
        } else {
            isFullyCollapsed = false;
            isFullyExpanded = false;
        }
    }

    /**
     * Sets a listener invoked when the app bar becomes fully collapsed, invoking it right away
     * if the app bar is already fully collapsed.
     * @param listener to invoke
     * @param removeListenerAfterUse whether the listener is removed after its first invocation
     */
    public void setOnCollapseListener(AppBarCollapseListener listener, boolean removeListenerAfterUse) {
        if (collapseListenerHolder == null) {
            collapseListenerHolder = new StaticCollapseListenerHolder();
        }

        collapseListenerHolder.listener = listener;
        shouldRemoveCollapseListener = removeListenerAfterUse;
        // Already collapsed: the listener fires at once, and a one-shot listener is cleared right
        // away.
        if (isFullyCollapsed) {
            onFullyCollapsedEvent();
        }
    }

}
