/*
 * Shows a tooltip next to a target view once scrolling reveals it, then fades it out and detaches
 * from the RecyclerView. onScrolled asks the callbacks whether the target is visible and schedules
 * a show 300 ms later, or cancels that pending show if the target leaves first. The show step
 * keeps the tooltip invisible, posts a scale-and-fade-in at the anchor point, and queues a timed
 * fade-out 3000 ms later; while the tooltip is showing, a self-reposting runnable keeps it pinned
 * to the anchor. Three flags shared by all steps keep a show from being scheduled twice and let
 * the listener remove itself on the first scroll after the timed fade-out ends.
 */
package com.fenbelio.mobile.creation.util;

import android.graphics.Point;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.view.TriangleView;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

/**
 * A scroll listener that shows a tooltip once the target view is detected to be visible on the
 * user's screen. It removes itself from the RecyclerView once the tooltip has been shown and
 * dismissed.
 */

public class ShowTagsTooltipScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Holds the tooltip view weakly; it is empty until the delayed show runs, so fadeOutTooltip
     * checks it with WeakRefUtils.isWeakRefSafe before use.
     */
    WeakReference<View> viewRef;
    Handler mainThreadHandler;
    FadeOutTooltip fadeOutRunnable;
    ShowTagsTooltipScrollListener.ScrollableCallbacks callbacks;
    /**
     * True from the moment a show is scheduled until a fade-out animation ends, so repeated scroll
     * events while the target stays visible schedule only one show.
     */
    boolean isHandlerSet;
    boolean isTooltipShowing;
    /**
     * Set only at the end of the timed fade-out; after that, the next onScrolled removes this
     * listener rather than showing the tooltip again.
     */
    boolean isTooltipFinished;

    public ShowTagsTooltipScrollListener(ShowTagsTooltipScrollListener.ScrollableCallbacks callbacks) {
        this.callbacks = callbacks;
        isHandlerSet = false;
        isTooltipShowing = false;
        isTooltipFinished = false;
        // The no-argument Handler binds to the looper of the constructing thread, so every post
        // below runs on that thread.
        mainThreadHandler = new Handler();
        // One shared instance, so removeCallbacks(fadeOutRunnable) can cancel the exact runnable
        // queued in setUpInitialTooltipView.
        fadeOutRunnable = new FadeOutTooltip();
    }

    public boolean isTooltipAlreadyShown() {
        return isTooltipFinished;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (!isTooltipFinished) { // check if we've already shown and dismissed the tooltip.
            if (!isTooltipShowing) {
                // check whether the target view is visible.
                if (this.callbacks.isTargetViewVisible()) {
                    if (!isHandlerSet) { // check whether handler has been set already.
                        setHandlerToShowTooltip();
                    }
                } else if (isHandlerSet && !isTooltipShowing) {
                    // aka: we programmed it to show the popup, but the view left the screen
                    // quickly before the popup was actually shown.
                    isHandlerSet = false;
                    // This clears every pending runnable on this handler, not only the delayed
                    // show, so nothing queued earlier survives.
                    mainThreadHandler.removeCallbacksAndMessages(null);
                }
            }
        } else {
            // we've already finished, we'll clean up this listener.
            recyclerView.removeOnScrollListener(this);
        }
    }

    void setHandlerToShowTooltip() {
        isHandlerSet = true;
        // The target must stay visible for the full 300 ms; if a scroll hides it sooner,
        // onScrolled clears isHandlerSet and cancels this runnable.
        mainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final View tooltipView = callbacks.getTooltipView();
                final View tagsView = callbacks.getTargetView();

                viewRef = new WeakReference<>(tooltipView);
                setUpInitialTooltipView(tooltipView, tagsView);
            }
        }, 300);
    }

    void setUpInitialTooltipView(final View tooltipView, View tagsView) {
        final WeakReference<View> tagsViewRef = new WeakReference<>(tagsView);

        // INVISIBLE keeps the tooltip in layout, so its height is measured by the time positioning
        // reads getHeight, but it is not drawn before the fade-in.
        tooltipView.setVisibility(View.INVISIBLE);
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                fadeInAndUpdatePosition(tooltipView, tagsViewRef);
            }
        });
        // The 3000 ms starts now, so the fade-in time counts toward how long the tooltip stays up.
        mainThreadHandler.postDelayed(fadeOutRunnable, 3000);
    }

    private void fadeInAndUpdatePosition(final View tooltipView, final WeakReference<View> tagsViewRef) {
        if (WeakRefUtils.isWeakRefSafe(tagsViewRef)) {
            final Point anchorPos = callbacks.getAnchorPos();
            // A null anchor cancels the timed fade-out and fades out with showFinished false, so
            // the flags reset and a later scroll can schedule the tooltip again.
            if (anchorPos == null) {
                // aka: the anchor is gone... hide the tooltip without marking it finished.
                mainThreadHandler.removeCallbacks(fadeOutRunnable);
                fadeOutTooltip(false);
                return;
            }

            positionTooltip(tooltipView, anchorPos);

            // Pivot at the anchor x and the bottom edge makes the scale-up grow out of the point
            // just above the anchor.
            tooltipView.setPivotX(anchorPos.x);
            tooltipView.setPivotY(tooltipView.getHeight());
            tooltipView.setScaleX(.001f);
            tooltipView.setScaleY(.001f);
            tooltipView.setAlpha(0f);

            tooltipView.animate().scaleX(1f).scaleY(1f).alpha(1f)
                    .setDuration(ResourceConstants.getAnimDurationMediumShort())
                    .setInterpolator(new FastOutSlowInInterpolator());

            tooltipView.setVisibility(View.VISIBLE);

            tooltipView.post(new TooltipPositionUpdate());

            isTooltipShowing = true;
        }
    }

    /**
     * Only the timed fade-out passes true; the end action resets both flags, so until the
     * animation ends onScrolled still sees the tooltip as showing.
     */
    private void fadeOutTooltip(final boolean showFinished) {
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            viewRef.get().animate().scaleX(.001f).scaleY(.001f).alpha(0f)
                    .setDuration(ResourceConstants.getAnimDurationMediumShort())
                    .setInterpolator(new FastOutLinearInInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (showFinished) {
                                isTooltipFinished = true;
                                callbacks.onTooltipFinished();
                            }

                            isTooltipShowing = false;
                            isHandlerSet = false;
                        }
                    });
        }
    }

    /**
     * Shifts the triangle so its midpoint sits over anchorPos.x and lifts the tooltip so its
     * bottom meets anchorPos.y; for example, a triangle at global x 100 and 20 wide has its
     * midpoint at 110, so an anchor at x 150 moves it by 40, and an anchor y of 500 with a
     * 120-high tooltip gives translationY 380.
     */
    private void positionTooltip(View tooltipView, Point anchorPos) {
        TriangleView triangle = tooltipView.findViewById(R.id.tooltip_tag_triangle);
        if (triangle != null) {
            Point localPoint = new Point();
            Point globalPoint = ViewUtils.convertLocalPointToGlobalPoint(localPoint, triangle);
            int triangleMidpointX = globalPoint.x + triangle.getWidth() / 2;

            triangle.setX(triangle.getX() + (anchorPos.x - triangleMidpointX));
        }

        tooltipView.setTranslationY(anchorPos.y - tooltipView.getHeight());
    }

    /**
     * Reposts itself on the tooltip view while isTooltipShowing is true, so the tooltip follows
     * the anchor as the list scrolls, including during the fade-out.
     */
    private class TooltipPositionUpdate implements Runnable {

        @Override
        public void run() {
            final View tooltipView = callbacks.getTooltipView();
            final Point anchorPos = callbacks.getAnchorPos();

            if (anchorPos != null) {
                positionTooltip(tooltipView, anchorPos);
                if (isTooltipShowing) {
                    tooltipView.post(this);
                }
            } else {
                // aka: the anchor is gone... hide the tooltip without marking it finished.
                mainThreadHandler.removeCallbacks(fadeOutRunnable);
                fadeOutTooltip(false);
            }
        }
    }

    private class FadeOutTooltip implements Runnable {

        @Override
        public void run() {
            fadeOutTooltip(true);
        }
    }

    /**
     * The host provides the views, the anchor point (null once the anchor is gone) and the
     * visibility test, and receives onTooltipFinished after the timed fade-out ends.
     */
    public interface ScrollableCallbacks {

        View getTargetView();

        @NonNull
        View getTooltipView();

        Point getAnchorPos();

        boolean isTargetViewVisible();

        void onTooltipFinished();
    }
}
