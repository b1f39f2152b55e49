/*
 * Keeps an ad body fixed on screen while its container scrolls, driven by view-tree scroll events
 * rather than a RecyclerView. Each event measures the body's vertical distance from an optional
 * anchor view. In reveal mode it counter-translates the body and pushes the header layout down;
 * otherwise it only slides the header, with both header shifts clamped at zero. Once the ad
 * reports it is disposed, the listener unregisters itself from the container's observer.
 */
package com.calsavex.ads.listeners;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.calsavex.ads.ResourceIds;
import com.calsavex.ads.ads.supers.HtmlAd;
import com.calsavex.ads.ads.supers.InterscrollerAdInterface;
import com.calsavex.ads.components.ViewabilityMeasurer;

public final class InterScrollComposeListener implements ViewTreeObserver.OnScrollChangedListener {
    private final ViewGroup container;
    private final InterscrollerAdInterface adInterface;
    /**
     * Configured pixel shift added to every computed translation; onScrollChanged shadows this
     * name with a local, so the field is read there as this.offset.
     */
    private final int offset;
    private final View anchorView;

    /**
     * Reused on every scroll event; getLocationInWindow fills them in place, with index 1 holding
     * the Y coordinate.
     */
    private final int[] parentLocation = new int[2];
    private final int[] viewLocation = new int[2];

    public InterScrollComposeListener(final ViewGroup container,
                                      int offset,
                                      InterscrollerAdInterface adInterface,
                                      View anchorView) {
        this.container = container;
        this.offset = offset;
        this.adInterface = adInterface;
        this.anchorView = anchorView;
    }

    /**
     * Only HtmlAd instances are redrawn; a missing or non-ViewGroup first child throws and is only
     * logged.
     */
    private void invalidateHtmlAd(ViewGroup body) {
        if (adInterface instanceof HtmlAd) {
            try {
                ((ViewGroup) body.getChildAt(0)).invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks up the ancestors and returns the first that can currently scroll up or down, or null
     * once the chain reaches a parent that is not a View.
     */
    public static View findScrollableParent(View view) {
        ViewParent parent = view.getParent();

        while (parent instanceof View) {
            View parentView = (View) parent;
            // Check if the ancestor view can scroll vertically
            if (parentView.canScrollVertically(1) || parentView.canScrollVertically(-1)) {
                return parentView;
            }

            parent = parentView.getParent();
        }

        return null; // No scrollable parent found
    }

    @Override
    @SuppressLint("ResourceType")
    public void onScrollChanged() {
        if (adInterface.isDisposed()) {
            container.getViewTreeObserver().removeOnScrollChangedListener(this);

            return;
        }

        View body = container.findViewById(ResourceIds.string.dioAdContainerLayout);

        if (body == null || body.getVisibility() != View.VISIBLE) return;

        int offset = 0;
        int containerY = 0;

        container.getLocationInWindow(parentLocation);
        containerY = parentLocation[1];

        int anchorViewY = 0;

        if (anchorView != null) {
            anchorView.getLocationInWindow(viewLocation);
            anchorViewY = viewLocation[1];
        }

        // Y of the container relative to the anchor; with no anchor it stays the plain window Y.
        containerY = containerY - anchorViewY;

        // Adds the top of the body and of each ancestor below the container; if a cast or the walk
        // fails, the partial sum gathered so far is kept. Example: container at window Y 500,
        // anchor at 100 and body top 20 give containerY 420.
        try {
            ViewGroup temp = (ViewGroup) body;
            while (temp != container) {
                offset += temp.getTop();
                temp = (ViewGroup) temp.getParent();
            }
        } catch (Exception e) {
        }

        containerY += offset;

        View headerLayout = adInterface.getHeaderLayout();

        if (adInterface.isReveal()) {
            if(ViewabilityMeasurer.isVisible(body)) {
                // The body's distance from the anchor plus this translation always equals
                // this.offset, so the body stays put. With the example and offset 0, the body
                // moves by -420 and the header down by 420.
                body.setTranslationY(-containerY + this.offset);

                if (headerLayout != null) {
                    headerLayout.setTranslationY(Math.max(containerY - this.offset, 0));
                }

                invalidateHtmlAd((ViewGroup) body);
            } else {
                body.setTranslationY(this.offset);
                if (headerLayout != null) {
                    headerLayout.setTranslationY(this.offset);
                }
            }
        } else {
            // Only the header moves here, and only once the body has passed above the offset line,
            // since the result is clamped at zero.
            if (headerLayout != null) {
                headerLayout.setTranslationY(Math.max(-containerY + this.offset, 0));
            }
        }
    }

}
