package com.fenbelio.mobile.common.ui.view.tooltip.main;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

/**
 * Moves the tooltip along with the scrolling parent. It handles RecyclerView scroll events and
 * also polls the parent's on-screen position every frame, to catch movement that produces no
 * scroll event.
 */
class TooltipScrollListener extends RecyclerView.OnScrollListener {
    WeakReference<TooltipLayout> tooltipLayoutRef;
    WeakReference<View> tooltipViewRef;
    WeakReference<RecyclerView> recylerViewRef;
    Rect scrollingViewBoundsRect, tipViewBoundsRect;
    boolean isDismissed;
    /**
     * Ensures each transition into or out of view is reported once, not on every scroll step.
     */
    boolean didScrollOutOfView;

    public TooltipScrollListener(TooltipLayout tooltipLayout, RecyclerView scrollingParent) {
        View tooltipContainer = tooltipLayout.getTooltipContainerView();
        tooltipLayoutRef = new WeakReference<>(tooltipLayout);
        tooltipViewRef = new WeakReference<>(tooltipContainer);
        recylerViewRef = new WeakReference<>(scrollingParent);
        scrollingViewBoundsRect = new Rect();
        tipViewBoundsRect = new Rect();
        isDismissed = false;

        ViewUtils.runIfOrWhenLaidOut(tooltipContainer, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View view) {
                // The container's global bounds are captured once after layout. From then on,
                // onScrolled keeps them current by offsetting them itself.
                view.getGlobalVisibleRect(tipViewBoundsRect);
                startCheckingForTranslation();
            }
        });
    }

    /**
     * Glides the tooltip in whichever direction it should be based on when scrolling.
     *
     * @param recyclerView the scrolling view
     * @param dx           change in x position
     * @param dy           change in y position
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if ( !WeakRefUtils.isWeakRefSafe(tooltipLayoutRef, tooltipViewRef) ) { return; }

        // get the updated global bounds of the scrolling parent and the new position of the host view
        recyclerView.getGlobalVisibleRect(scrollingViewBoundsRect);

        final TooltipLayout tooltipLayout = tooltipLayoutRef.get();

        // adjust tip view bounds rect ourselves each scroll because relying on the bounds to be auto-updated doesn't make it
        // perform smoothly. doing this here also promotes action where the action really is
        tipViewBoundsRect.offset(-dx, -dy);

        // adjust the tooltip itself to scroll with the scrolling
        tooltipLayout.setTranslationX(tooltipLayout.getTranslationX() - dx);
        tooltipLayout.setTranslationY(tooltipLayout.getTranslationY() - dy);

        // The tooltip counts as visible only when it lies entirely inside the parent. Partial
        // overlap is treated as out of view.
        if (tipViewBoundsRect.left >= scrollingViewBoundsRect.left
                && tipViewBoundsRect.right <= scrollingViewBoundsRect.right
                && tipViewBoundsRect.top >= scrollingViewBoundsRect.top
                && tipViewBoundsRect.bottom <= scrollingViewBoundsRect.bottom) {
            // let the tooltip layout know that it's visible again as it scrolled into view
            if (didScrollOutOfView) {
                didScrollOutOfView = false;
                tooltipLayout.onScrolledBackIntoView();
            }
        } else {
            // let layout know that it should be swallowed now because we've just scrolled out of view
            if (!didScrollOutOfView) {
                tooltipLayout.onScrolledOutOfView();
                didScrollOutOfView = true;
            }
        }
    }

    /**
     * Stops the per-frame polling loop. Scroll events still move the tooltip.
     */
    public void setDismissed() {
        isDismissed = true;
    }

    /**
     * Starts checking the scrolling view's position on every animation frame until dismissed, to follow
     * translations that don't arrive as scroll events.
     */
    void startCheckingForTranslation() {
        if ( !WeakRefUtils.isWeakRefSafe(recylerViewRef) ) { return; }

        RecyclerView rv = recylerViewRef.get();
        Rect initRect = new Rect();
        rv.getGlobalVisibleRect(initRect);
        // The starting rect is shared with the runnable, which updates it in place each frame as
        // its previous position.
        rv.post(new CheckTranslationRunnable(this, recylerViewRef, initRect));
    }

    /**
     * A static class holding only weak references, so the repeating posts do not keep the listener
     * or the RecyclerView alive. The loop ends once either is collected or dismissed.
     */
    static class CheckTranslationRunnable implements Runnable {
        WeakReference<TooltipScrollListener> listenerRef;
        WeakReference<RecyclerView> recylerViewRef;
        Rect tempRect, viewRect;

        public CheckTranslationRunnable(TooltipScrollListener scrollListener, WeakReference<RecyclerView> rvWeakReference,
                Rect rectToTestAgainst) {
            listenerRef = new WeakReference<>(scrollListener);
            recylerViewRef = rvWeakReference;
            this.viewRect = rectToTestAgainst;
            tempRect = new Rect(rectToTestAgainst);
        }

        @Override
        public void run() {
            if (!WeakRefUtils.isWeakRefSafe(listenerRef, recylerViewRef)) {
                return;
            }

            TooltipScrollListener scrollListener = listenerRef.get();
            RecyclerView rv = recylerViewRef.get();

            rv.getGlobalVisibleRect(tempRect);
            // A horizontal change reports both axes together, so a diagonal move is kept whole. Example: left
            // moving from 100 to 50 gives dx 50, which shifts the tooltip 50 px left.
            if (tempRect.left != viewRect.left || tempRect.right != viewRect.right) {
                // horizontal change, with any vertical change in the same frame
                scrollListener.onScrolled(rv, viewRect.left - tempRect.left, viewRect.top - tempRect.top);
            } else if (tempRect.top != viewRect.top || tempRect.bottom != viewRect.bottom) {
                // vertical change
                scrollListener.onScrolled(rv, 0, viewRect.top - tempRect.top);
            }
            viewRect.set(tempRect);
            if (!scrollListener.isDismissed) {
                // Re-posts for the next animation frame until setDismissed is called.
                rv.postOnAnimation(this);
            }
        }
    }
}
