package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbelio.mobile.util.MathUtils;
import com.fenbelio.mobile.util.ToolbarUtils;

/**
 * Allows the user to expand the AppBarLayout by scrolling down, and also by starting an
 * offset animation on the upward reveal if the user scrolls down fast enough.
 */
public final class GalleryDetailRevealBehavior extends AppBarLayout.Behavior {

    /**
     * Threshold in pixels per millisecond, compared against a negative velocity. Scrolling -70 px
     * in 10 ms gives -7, which passes it.
     */
    private static final float REVEAL_VELOCITY = 3.5F;

    private boolean shouldRevealTitle = false;
    private long lastTimestamp;
    private float velocity = 0;

    /**
     * Unlike the XML constructor, this one installs no drag callback.
     */
    public GalleryDetailRevealBehavior() {
        // Used when the behavior is created in code
    }

    public GalleryDetailRevealBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dragging the app bar is disabled
        setDragCallback(new NoDragInAppBar());
    }

    private static class NoDragInAppBar extends DragCallback {

        @Override
        public boolean canDrag(AppBarLayout appBarLayout) {
            return false;
        }
    }

    private int getMaxExitScroll(AppBarLayout abl) {
        return abl.getHeight() - ToolbarUtils.getToolbarHeight();
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               AppBarLayout child,
                               View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed) {

        // Track the vertical scroll velocity
        final long currentTimestamp = System.currentTimeMillis();

        // The cast makes this float division, so two events within one millisecond give Infinity
        // or NaN rather than an exception.
        velocity = (float) dyConsumed / (currentTimestamp - lastTimestamp);
        lastTimestamp = currentTimestamp;

        super.onNestedScroll(coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed);

        // If we can reveal the title, let's do that
        if (shouldRevealTitle) {

            // Calculate the new offset and clamp it
            int topPos = getTopAndBottomOffset();
            // Clamped between fully collapsed and fully expanded (0). With a 600 px bar and a 150
            // px toolbar the range is -450 to 0.
            int newValue = topPos + (-dyConsumed);
            int finalValue = MathUtils.clamp(newValue, -getMaxExitScroll(child), 0);
            // First we set the top offset:
            setTopAndBottomOffset(finalValue);
            // Then we report the new offset
            if (child instanceof AppBarLayout.OnOffsetChangedListener) {
                ((AppBarLayout.OnOffsetChangedListener) child).onOffsetChanged(child, finalValue);
            }
        }

        // Set the appropriate flag as soon as we detect a big enough burst
        if (velocity < -REVEAL_VELOCITY && !shouldRevealTitle) {
            // Set after the offset step, so the event that trips the threshold does not move the
            // bar itself; the following events do.
            shouldRevealTitle = true;
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent,
                                       AppBarLayout child,
                                       View directTargetChild,
                                       View target,
                                       int nestedScrollAxes) {

        // Reset the timestamp used for the velocity in 'onNestedScroll()'.
        boolean result = super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
        lastTimestamp = System.currentTimeMillis();

        return result;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
                                   AppBarLayout child,
                                   View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);

        // Let's see which direction we want our AppBarLayout to snap to
        if (shouldRevealTitle) {

            // With a max exit of 450 the cutoff is 148.5. At offset -100 the bar expands; at -300
            // it expands only if the last velocity was still below -3.5.
            int topPos = getTopAndBottomOffset();

            // If it's really close to the threshold, we'll just decide whether to expand or
            // collapse based on the toolbar position; if not, we detect the velocity, which is
            // negative when the user scrolls down in the gallery view.
            child.setExpanded((!(Math.abs(topPos) < (getMaxExitScroll(child) * 0.33F))) ?
                    velocity < -REVEAL_VELOCITY && topPos < 0 :
                    Math.abs(topPos) < getMaxExitScroll(child) * 0.33F);
            // Cleared so the next gesture needs its own burst before the title is revealed.
            shouldRevealTitle = false;
        }
    }

}
