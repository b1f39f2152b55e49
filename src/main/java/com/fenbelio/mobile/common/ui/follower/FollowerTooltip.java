/*
 * Shows a tooltip bubble and its pointer inside an overlay, placed under an anchor point. It
 * scales the bubble open, waits, fades the whole overlay out and records in shared preferences
 * that the tooltip was seen. Views are held through weak references and each step checks them, so
 * a released view hierarchy turns the remaining steps into no-ops. The flow is presentTooltip,
 * then a layout callback that moves the views and starts the scale animation, whose end starts
 * fadeoutOverlay, whose end runs OverlayFinishedRunnable; a tap on the overlay or the bubble skips
 * straight to the fade with no delay.
 */
package com.fenbelio.mobile.common.ui.follower;

import android.graphics.Point;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

class FollowerTooltip implements IFollowerTooltip {
    static final String PREF_TOOLTIP_FOLLOW_SEEN = "com.fenbelio.mobile.PREF_TOOLTIP_FOLLOW_SEEN";
    static final String PREF_TOOLTIP_UNFOLLOW_SEEN = "com.fenbelio.mobile.PREF_TOOLTIP_UNFOLLOW_SEEN";
    /**
     * Pause in milliseconds between the bubble finishing its scale-up and the overlay starting to
     * fade.
     */
    private static final int TOOLTIP_LENGTH_MS = 2000;

    private WeakReference<View> tooltipOverlay;
    private WeakReference<View> tooltipBubble;
    private WeakReference<View> tooltipPointer;
    private WeakReference<TextView> tooltipText;

    private Runnable tooltipFinished;
    private Point anchorPosition;
    private boolean isFollowing;

    FollowerTooltip(View rootView, Point anchorPosition, Runnable tooltipFinished) {
        tooltipOverlay = new WeakReference<>(rootView);
        tooltipBubble = new WeakReference<>(rootView.findViewById(R.id.follower_tooltip));
        tooltipPointer = new WeakReference<>(rootView.findViewById(R.id.triangle));
        tooltipText = new WeakReference<>((TextView) rootView.findViewById(R.id.tooltip_text));

        // All four views must exist under rootView; a missing child fails construction here
        // instead of leaving null references for later steps.
        if (!WeakRefUtils.isWeakRefSafe(tooltipOverlay) || !WeakRefUtils.isWeakRefSafe(tooltipBubble)
                || !WeakRefUtils.isWeakRefSafe(tooltipPointer) || !WeakRefUtils.isWeakRefSafe(tooltipText)) {
            throw new IllegalArgumentException("View given to FollowerTooltip does not contain expected children");
        }

        this.anchorPosition = anchorPosition;
        this.tooltipFinished = tooltipFinished;

        tooltipOverlay.get().setOnClickListener(new OverlayClickListener());
        tooltipBubble.get().setOnClickListener(new OverlayClickListener());   // click on the tooltip should cause dismissal too
    }

    @Override
    public void presentTooltip(boolean isFollowing) {
        // Reuses the anchor from the constructor or from the last presentTooltip call.
        presentTooltip(anchorPosition, isFollowing);
    }

    @Override
    public void presentTooltip(final Point anchorPos, boolean isFollowing) {
        if (!WeakRefUtils.isWeakRefSafe(tooltipOverlay)) {
            return;
        }

        this.anchorPosition = anchorPos;
        // Stored for setTooltipSeen, which runs at the end of the fade and uses it to pick which
        // preference to set.
        this.isFollowing = isFollowing;

        tooltipOverlay.get().setVisibility(View.VISIBLE);
        updateTooltipText(isFollowing);

        // Move the tooltip bubble and its pointer from their layout positions to point at anchorPos
        ViewUtils.runOnLayout(tooltipOverlay.get(), new ViewUtils.ViewRunnable() {
            @Override
            public void run(View rootView) {
                if (WeakRefUtils.isWeakRefSafe(tooltipBubble) && WeakRefUtils.isWeakRefSafe(tooltipPointer)) {

                    View bubble = tooltipBubble.get();
                    View pointer = tooltipPointer.get();

                    Point bubbleGlobalPoint = ViewUtils.convertLocalPointToGlobalPoint(new Point(), bubble);
                    Point pointerGlobalPoint = ViewUtils.convertLocalPointToGlobalPoint(new Point(), pointer);

                    int pointerCenterX = pointerGlobalPoint.x + (pointer.getWidth() / 2);

                    // Shifts the pointer sideways so its center lands on the anchor x. Example:
                    // anchor x 300 with the pointer at global x 250 and 20 wide gives center 260,
                    // so the pointer moves 40 pixels right.
                    int ADSXOffset = anchorPos.x - pointerCenterX;
                    pointer.setX(pointer.getX() + ADSXOffset);

                    // Moves the bubble vertically so its top edge sits at the anchor y. With the
                    // anchor at y 500 and the bubble top at global y 100, the bubble moves down
                    // 400.
                    int AXGlobalBubbleXOffset = anchorPos.y - bubbleGlobalPoint.y;
                    bubble.setY(bubble.getY() + AXGlobalBubbleXOffset);

                    // the bubble scales out from the x location of the pointer, at the bubble's top edge
                    float pivotX = anchorPos.x - bubbleGlobalPoint.x;
                    float pivotY = 0f;

                    animateScaleAtPivotAndFadeout(bubble, pivotX, pivotY, TOOLTIP_LENGTH_MS);
                }
            }
        });


    }

    /**
     * Starts the bubble at almost zero scale and grows it to full size around the pivot over the
     * medium-short duration. It then hands durationMs to fadeoutOverlay as the delay before
     * fading, so the full run is scale time plus durationMs plus fade time.
     */
    private void animateScaleAtPivotAndFadeout(View view, float pivotX, float pivotY, final int durationMs) {

        view.setPivotX(pivotX);
        view.setPivotY(pivotY);

        view.setScaleX(0.001f);
        view.setScaleY(0.001f);

        view.setAlpha(1.0f);

        view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(ResourceConstants.getAnimDurationMediumShort())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        fadeoutOverlay(durationMs);
                    }
                });
    }

    private class OverlayFinishedRunnable implements Runnable {
        @Override
        public void run() {
            // Marks the tooltip seen first, so it counts even if the overlay view is already gone.
            setTooltipSeen();
            if (WeakRefUtils.isWeakRefSafe(tooltipOverlay)) {
                tooltipOverlay.get().setVisibility(View.GONE);
            }
            if (tooltipFinished != null) {
                tooltipFinished.run();
                // Cleared after use so the finish runnable runs at most once.
                tooltipFinished = null;
            }

        }
    }

    private class OverlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Zero delay makes a tap start fading the overlay at once instead of after the pause.
            fadeoutOverlay(0);
        }
    }

    private void fadeoutOverlay(int durationMs) {
        if (!WeakRefUtils.isWeakRefSafe(tooltipOverlay)) {
            return;
        }

        tooltipOverlay.get()
                .setAlpha(1.0f);

        tooltipOverlay.get().animate()
                .setStartDelay(durationMs)
                .alpha(0f)
                .setDuration(ResourceConstants.getAnimDurationMediumShort())
                .setInterpolator(new LinearInterpolator())
                .withEndAction(new OverlayFinishedRunnable());
    }

    // remember that this tooltip has been shown
    private void setTooltipSeen() {
        // A following state marks the unfollow tooltip seen, and a non-following state marks the
        // follow tooltip seen. apply writes the change in the background.
        if (isFollowing) {
            ImgurSharedPrefs.getDefaultPrefs().edit().putBoolean(PREF_TOOLTIP_UNFOLLOW_SEEN, true).apply();
        } else {
            ImgurSharedPrefs.getDefaultPrefs().edit().putBoolean(PREF_TOOLTIP_FOLLOW_SEEN, true).apply();
        }
    }

    private void updateTooltipText(boolean isFollowing) {
        if (!WeakRefUtils.isWeakRefSafe(tooltipText)) {
            return;
        }

        if (isFollowing) {
            tooltipText.get().setText(ImgurApplication.getAppContext().getResources().getString(R.string.guided_tooltip_follow));
        } else {
            tooltipText.get().setText(ImgurApplication.getAppContext().getResources().getString(R.string.guided_tooltip_unfollow));
        }
    }
}
