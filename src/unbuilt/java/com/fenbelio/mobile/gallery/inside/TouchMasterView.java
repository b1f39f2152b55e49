/*
 * Drives vertical scrolling of the gallery detail list from an OverScroller that is attached from
 * outside, on each animation frame of computeScroll. While the scroller runs, every frame passes
 * the scroller's current Y plus offsetY to the fragment. If the primary footer is showing, it also
 * moves the footer. When the scroller finishes, the fragment gets the final position and then a
 * fling-up or fling-down callback, chosen by comparing the final and start Y. The scroller
 * reference is then dropped. The fragment must be set before a scroller is attached, because
 * computeScroll calls it without a null check.
 */
package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.OverScroller;

import com.fenbelio.mobile.util.DisplayUtils;

public class TouchMasterView extends View {

    /**
     * Screen height read once at construction; updateScrollPosition divides by it.
     */
    private final int referenceHeight;
    private GalleryInsideListFragment insideListFragment;
    /**
     * Null when idle; computeScroll clears it when the scroll ends, so tryAttachScroller can then
     * accept a new one.
     */
    private OverScroller scroller;
    /**
     * Added to every Y taken from the scroller, both mid-scroll and final, so scroller coordinates
     * can start from a different origin than the list.
     */
    private int offsetY;

    // Primary ListView + Footer
    private ListView primaryListView;
    private boolean primaryFooterShowing;

    // Comments ListView + Overlay
    private ListView commentsListView;
    private View commentsOverlay;

    public TouchMasterView(Context context) {
        super(context);
        referenceHeight = DisplayUtils.getScreenHeight(context);
    }

    public TouchMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        referenceHeight = DisplayUtils.getScreenHeight(context);
    }

    public TouchMasterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        referenceHeight = DisplayUtils.getScreenHeight(context);
    }

    public void setGalleryInsideFragment(GalleryInsideListFragment fragment) {
        this.insideListFragment = fragment;
    }

    public void setScroller(OverScroller scroller) {
        this.scroller = scroller;
    }

    /**
     * Attaches only when no scroller is held, so a running scroll is never replaced; returns false
     * in that case and leaves the caller's scroller unused.
     */
    public boolean tryAttachScroller(OverScroller scroller) {
        if (this.scroller == null) {
            this.scroller = scroller;
            return true;
        }

        return false;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Direction comes from the start and final Y, not the current position; with no scroller this
     * returns false.
     */
    public boolean isScrollingUp() {
        boolean isUp = false;
        if (scroller != null) {
            int origin = scroller.getStartY();
            int dest = scroller.getFinalY();
            isUp = dest < origin;
        }
        return isUp;
    }

    public boolean isScrolling() {
        return scroller != null && !scroller.isFinished();
    }

    public void setPrimaryListView(ListView primaryListView) {
        this.primaryListView = primaryListView;
    }

    public void setCommentsListView(ListView commentsListView) {
        this.commentsListView = commentsListView;
    }

    public void setCommentsOverlay(View commentsOverlay) {
        this.commentsOverlay = commentsOverlay;
    }

    public void setPrimaryFooterShowing(boolean primaryFooterShowing) {
        this.primaryFooterShowing = primaryFooterShowing;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null) {
            // computeScrollOffset advances the scroller and returns true while it is still moving;
            // each step requests another animation frame so that computeScroll keeps being called.
            if (scroller.computeScrollOffset()) {
                updateScrollPosition(scroller.getCurrY() + offsetY);

                ViewCompat.postInvalidateOnAnimation(TouchMasterView.this);
            } else {
                int origin = scroller.getStartY();
                int dest = scroller.getFinalY();
                boolean isUp = dest < origin;
                // When start and final Y are equal, neither flag is set, so neither fling callback
                // fires.
                boolean isHitEnd = dest > origin;

                // Move to the destination position before notifying the fragment below.
                insideListFragment.onScrollFinished(dest + offsetY);

                // Both callbacks run after onScrollFinished, so the fragment already sits at the
                // final position when it handles them.
                if (isUp) {
                    insideListFragment.onFlingUpFinished();
                }

                if (isHitEnd) {
                    insideListFragment.onFlingDownFinished();
                }

                // Complete, drop strong ref
                scroller = null;
            }
        }
    }

    private void updateScrollPosition(int y) {
        // The fragment always gets the new position; the footer update below runs only when a
        // primary list is set and its footer is flagged as showing.
        insideListFragment.onScrollPositionChanged(y);

        // Keep the primary list's footer in step with the scroll position
        if (primaryListView != null && primaryFooterShowing) {
            int offsetY = 0 * (y - referenceHeight) / referenceHeight + y;
            insideListFragment.updateFooterPosition(primaryListView.getLastVisiblePosition(), offsetY);
        }
    }
}
