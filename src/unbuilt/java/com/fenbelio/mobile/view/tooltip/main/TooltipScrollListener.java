/*
 * Moves a TooltipLayout with a RecyclerView and hides or reshows it as its body leaves or
 * re-enters the list's visible bounds. Once the body is laid out, the constructor records its
 * screen bounds and starts a CheckTranslationRunnable. On each animation frame that runnable
 * compares the list's global visible rect with the previous frame and passes any change to
 * onScrolled as deltas. onScrolled shifts the tracked bounds and the layout's translation against
 * the delta, and didScrollOutOfView ensures that each exit and each re-entry notifies the tooltip
 * once. Polling repeats until setDismissed, and the tooltip, the list and this listener are all
 * held through weak references.
 */
package com.fenbelio.mobile.view.tooltip.main;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

class TooltipScrollListener extends RecyclerView.n_2 {

//---------------------------------------------------------------------------
// region fields
//---------------------------------------------------------------------------

    WeakReference<TooltipLayout> tooltipLayoutRef;
    /**
     * This is the body view, not the whole layout; its bounds decide visibility.
     */
    WeakReference<View> tooltipViewRef;
    WeakReference<RecyclerView> recylerViewRef;

    /**
     * Captured once after layout and then kept current by offsetting with each delta rather than
     * being re-read.
     */
    Rect tipViewBoundsRect;
    Rect scrollingViewBoundsRect;
    /**
     * True between an exit and the next re-entry, so repeated frames outside the list do not
     * re-trigger the hide animation.
     */
    boolean didScrollOutOfView;
    /**
     * Read by the polling runnable each frame to decide whether to reschedule.
     */
    boolean isDismissed;

//---------------------------------------------------------------------------
// endregion fields
//---------------------------------------------------------------------------

//---------------------------------------------------------------------------
// region methods
//---------------------------------------------------------------------------

    public TooltipScrollListener(TooltipLayout tooltipLayout, RecyclerView recyclerView) {

        final View tooltipView = tooltipLayout.getTooltipContainerView();

        tooltipLayoutRef = new WeakReference<>(tooltipLayout);
        tooltipViewRef = new WeakReference<>(tooltipView);
        recylerViewRef = new WeakReference<>(recyclerView);
        scrollingViewBoundsRect = new Rect();
        tipViewBoundsRect = new Rect();
        isDismissed = false;

        ViewUtils.runIfOrWhenLaidOut(tooltipView, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View view) {
                // The only direct read of the body's bounds; after this they change only through
                // offsets in onScrolled.
                view.getGlobalVisibleRect(tipViewBoundsRect);

                // start polling the list position for movement once the tooltip is laid out
                startCheckingForTranslation();
            }
        });

    }

//---------------------------------------------------------------------------
// endregion methods
//---------------------------------------------------------------------------

//---------------------------------------------------------------------------
// region scrolling methods
//---------------------------------------------------------------------------

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!WeakRefUtils.isWeakRefSafe(tooltipLayoutRef, tooltipViewRef)) {
            return;
        }

        // Re-read on each call because the list's own on-screen bounds can change.
        recyclerView.getGlobalVisibleRect(scrollingViewBoundsRect);

        TooltipLayout tooltipLayout = tooltipLayoutRef.get();

        // move the tracked bounds and the tooltip opposite to the scroll
        tipViewBoundsRect.offset(-dx, -dy);

        tooltipLayout.setTranslationX(tooltipLayout.getTranslationX() - dx);
        tooltipLayout.setTranslationY(tooltipLayout.getTranslationY() - dy);

        // Requires full containment, so a partly clipped body counts as out. For example, with the
        // list top at 200, a body whose top is at 190 is out of view.
        final boolean isInView = tipViewBoundsRect.left >= scrollingViewBoundsRect.left &&
                tipViewBoundsRect.right <= scrollingViewBoundsRect.right &&
                tipViewBoundsRect.top >= scrollingViewBoundsRect.top &&
                tipViewBoundsRect.bottom <= scrollingViewBoundsRect.bottom;

        if (!isInView) {

            // animate to invisible
            if (!didScrollOutOfView) {
                tooltipLayout.onScrolledOutOfView();
                didScrollOutOfView = true;
            }

        } else {

            // animate to visible if didScrollOutOfView
            if (didScrollOutOfView) {
                didScrollOutOfView = false;
                tooltipLayout.onScrolledBackIntoView();
            }
        }
    }

//---------------------------------------------------------------------------
// endregion scrolling methods
//---------------------------------------------------------------------------

//---------------------------------------------------------------------------
// region helper methods
//---------------------------------------------------------------------------

    // Stops the position polling.
    public void setDismissed() {
        isDismissed = true;
    }

    // Polls the list's global position on every animation frame and reports any movement
    // through onScrolled until dismissed.
    void startCheckingForTranslation() {

        if (!WeakRefUtils.isWeakRefSafe(recylerViewRef)) {
            return;
        }

        RecyclerView scrollingContainer = recylerViewRef.get();

        // Baseline for the first comparison; each frame then replaces it with the newest rect.
        final Rect scrollingViewBoundsRect = new Rect();
        scrollingContainer.getGlobalVisibleRect(scrollingViewBoundsRect);

        // The first check is posted to run after the current message; later checks reschedule
        // themselves with postOnAnimation.
        scrollingContainer.post(new CheckTranslationRunnable(this, recylerViewRef, scrollingViewBoundsRect));
    }

//---------------------------------------------------------------------------
// endregion helper methods
//---------------------------------------------------------------------------

//---------------------------------------------------------------------------
// region listener
//---------------------------------------------------------------------------

    static class CheckTranslationRunnable implements Runnable {

        /**
         * viewRect holds the previous frame's list bounds, and tempRect is scratch space for the
         * current read.
         */
        Rect viewRect;
        Rect tempRect;
        WeakReference<TooltipScrollListener> listenerRef;
        WeakReference<RecyclerView> recylerViewRef;

        public CheckTranslationRunnable(TooltipScrollListener listener,
                                        WeakReference<RecyclerView> recylerViewRef,
                                        Rect viewRect) {
            listenerRef = new WeakReference<>(listener);
            // Shares the listener's own weak reference to the list rather than wrapping it again.
            this.recylerViewRef = recylerViewRef;
            this.viewRect = viewRect;
            tempRect = new Rect(viewRect);
        }

        @Override
        public void run() {
            if (!WeakRefUtils.isWeakRefSafe(listenerRef, recylerViewRef)) {
                return;
            }

            TooltipScrollListener listener = listenerRef.get();
            RecyclerView scrollingView = recylerViewRef.get();

            scrollingView.getGlobalVisibleRect(tempRect);

            // The delta is old minus new. A list whose left edge moves from 0 to -50 reports dx =
            // 50, and onScrolled then shifts the tooltip 50 px left. If both axes change in one
            // frame, both deltas are reported together.
            if (tempRect.left != viewRect.left || tempRect.right != viewRect.right) {
                listener.onScrolled(scrollingView, viewRect.left - tempRect.left, viewRect.top - tempRect.top);
            } else if (tempRect.top != viewRect.top || tempRect.bottom != viewRect.bottom) {
                listener.onScrolled(scrollingView, 0, viewRect.top - tempRect.top);
            }

            // remember the current position for the next comparison
            viewRect.set(tempRect);

            // Reschedules for the next animation frame until setDismissed; once dismissed, the
            // loop ends after this frame.
            if (!listener.isDismissed) {
                scrollingView.postOnAnimation(this);
            }
        }
    }

//---------------------------------------------------------------------------
// endregion listener
//---------------------------------------------------------------------------
}
