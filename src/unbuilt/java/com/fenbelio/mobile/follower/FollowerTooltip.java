/*
 * Positions and animates a tooltip bubble inside an overlay view so its pointer sits on an anchor
 * point, then fades the overlay and records that the tooltip was seen. Child views are held weakly
 * and checked before each use. presentTooltip shows the overlay and sets the text, and after
 * layout it moves the pointer and bubble, scales the bubble up and schedules the fade; a click on
 * the overlay or bubble fades it at once. When the fade ends, the matching preference is set, the
 * overlay is hidden, and the optional finish runnable runs once.
 */
package com.fenbelio.mobile.follower;

import android.graphics.Point;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.m.a.a.b_2;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

/**
 * Controls the state of the follower tooltip overlay, shown the first time a user follows or
 * unfollows someone.
 */
class FollowerTooltip implements IFollowerTooltip {

    /**
     * Preference keys also read by FollowerFeature; the follow key is set after a tooltip shown
     * while not following, and the unfollow key after one shown while following.
     */
    static final String PREF_TOOLTIP_FOLLOW_SEEN = "com.fenbelio.mobile.PREF_TOOLTIP_FOLLOW_SEEN";
    static final String PREF_TOOLTIP_UNFOLLOW_SEEN = "com.fenbelio.mobile.PREF_TOOLTIP_UNFOLLOW_SEEN";

    // Time the tooltip stays fully visible before the overlay fades out
    private static final int TOOLTIP_LENGTH_MS = 2000;

    /**
     * A missing child at construction throws; if a view is lost later, the step that needs it is
     * skipped.
     */
    private WeakReference<View> tooltipBubble;
    private WeakReference<View> tooltipOverlay;
    private WeakReference<View> tooltipPointer;
    private WeakReference<TextView> tooltipText;

    /**
     * State from the latest presentTooltip call, read when the fade ends to pick which preference
     * to set.
     */
    private boolean isFollowing;
    private Point anchorPosition;
    /**
     * Runs at most once, because it is cleared after the first finished fade.
     */
    private Runnable tooltipFinished;

    FollowerTooltip(@NonNull View overlay, @NonNull Point anchorPosition, @Nullable Runnable tooltipFinished) {
        tooltipOverlay = new WeakReference<>(overlay);
        tooltipBubble = new WeakReference<>(overlay.findViewById(R.id.tooltip_bubble));
        tooltipPointer = new WeakReference<>(overlay.findViewById(R.id.target_triangle));
        tooltipText = new WeakReference<>((TextView)overlay.findViewById(R.id.tooltip_text));

        // All four must resolve, or the constructor throws IllegalArgumentException, so a built
        // tooltip always starts with every child view.
        boolean hasAllChildViews = WeakRefUtils.isWeakRefSafe(tooltipOverlay) &&
                WeakRefUtils.isWeakRefSafe(tooltipBubble) &&
                WeakRefUtils.isWeakRefSafe(tooltipPointer) &&
                WeakRefUtils.isWeakRefSafe(tooltipText);

        if (hasAllChildViews) {
            this.anchorPosition = anchorPosition;
            this.tooltipFinished = tooltipFinished;

            // Both overlay and bubble dismiss on click by starting an immediate fade.
            tooltipOverlay.get().setOnClickListener(new OverlayClickListener());
            tooltipBubble.get().setOnClickListener(new OverlayClickListener());
        } else {
            throw new IllegalArgumentException("View given to FollowerTooltip does not contain expected children");
        }
    }

    /**
     * Presents the tooltip at the last known anchor position.
     */
    @Override
    public void presentTooltip(boolean isFollowing) {
        // Uses the anchor from construction or from the latest presentTooltip(Point, boolean)
        // call.
        presentTooltip(anchorPosition, isFollowing);
    }

    /**
     * Presents the tooltip.
     * @param anchorPos center point of the Follow Button
     */
    @Override
    public void presentTooltip(final Point anchorPos, boolean isFollowing) {
        if (!WeakRefUtils.isWeakRefSafe(tooltipOverlay)) {
            return;
        }

        // Saved so later calls and the finish handler use this anchor and state.
        anchorPosition = anchorPos;
        this.isFollowing = isFollowing;

        tooltipOverlay.get().setVisibility(View.VISIBLE);
        updateTooltipText(isFollowing);

        // Positions are read after layout, because global positions and sizes are needed.
        ViewUtils.runOnLayout(tooltipOverlay.get(), new ViewUtils.ViewRunnable() {
            @Override
            public void run(View view) {
                if (!WeakRefUtils.isWeakRefSafe(tooltipBubble) ||
                        !WeakRefUtils.isWeakRefSafe(tooltipPointer)) {
                    return;
                }

                View bubble = tooltipBubble.get();
                View pointer = tooltipPointer.get();

                Point bubblePoint  = ViewUtils.convertLocalPointToGlobalPoint(new Point(), bubble);
                Point pointerPoint = ViewUtils.convertLocalPointToGlobalPoint(new Point(), pointer);
                int pointerCenterPoint = pointerPoint.x + pointer.getWidth()/2;

                // Shifts the pointer so its center lands on the anchor x. Example: anchor x 300,
                // pointer global x 200 and width 20 give a center of 210, so getX grows by 90.
                float deltaX = pointer.getX() + (anchorPos.x - pointerCenterPoint);
                pointer.setX(deltaX);

                // Moves the bubble so its global top matches the anchor y.
                float deltaY = bubble.getY() + (anchorPos.y - bubblePoint.y);
                bubble.setY(deltaY);

                // Pivot x is the anchor's distance from the pointer's global x measured before the
                // move, and pivot y is the bubble's top, so the bubble grows from near the anchor.
                animateScaleAtPivotAndFadeout(bubble, anchorPos.x - pointerPoint.x, 0, TOOLTIP_LENGTH_MS);
            }
        });

    }

    // region Animation
    /**
     * Scales {@code view} up from its pivot to full size, presenting a 'poptip' animation, and then
     * fades out the overlay after {@code lifetimeMs}.
     */
    private void animateScaleAtPivotAndFadeout(@NonNull final View view, float pivotX, float pivotY, final int lifetimeMs) {
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        // Starts with a near-zero scale at full opacity; the scale-up uses the medium-short
        // duration and then hands off to the fade.
        view.setScaleX(0.001f);
        view.setScaleY(0.001f);
        view.setAlpha(1.0f);
        view.animate()
                .scaleX(1)
                .scaleY(1)
                .setInterpolator(new b_2())
                .setDuration(ResourceConstants.getAnimDurationMediumShort())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        fadeoutOverlay(lifetimeMs);
                    }
                });
    }

    private void fadeoutOverlay(int lifetimeMs) {
        if (!WeakRefUtils.isWeakRefSafe(tooltipOverlay)) {
            return;
        }

        // Resets alpha so a repeated fade starts from opaque; lifetimeMs delays the start, 2000
        // after a presentation and 0 after a click.
        tooltipOverlay.get().setAlpha(1.0f);
        tooltipOverlay.get().animate()
                .setStartDelay(lifetimeMs)
                .alpha(0.0f)
                .setDuration(ResourceConstants.getAnimDurationMediumShort())
                .setInterpolator(new LinearInterpolator())
                .withEndAction(new OverlayFinishedRunnable());
    }
    // endregion

    private class OverlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            fadeoutOverlay(0);
        }
    }

    private class OverlayFinishedRunnable implements Runnable {
        @Override
        public void run() {
            // Records the seen flag even when the overlay view is already gone.
            setTooltipSeen();
            if (WeakRefUtils.isWeakRefSafe(tooltipOverlay)) {
                tooltipOverlay.get().setVisibility(View.GONE);
            }
            if (tooltipFinished != null) {
                tooltipFinished.run();
                tooltipFinished = null;
            }
        }
    }

    private void setTooltipSeen() {
        // A tooltip shown while following is the unfollow one, so it sets the unfollow key.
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

        // The text follows the same mapping: following shows the first-unfollow string.
        if (isFollowing) {
            tooltipText.get().setText(ImgurApplication.getAppContext().getResources().getString(R.string.tooltip_follower_on_first_unfollow));
        } else {
            tooltipText.get().setText(ImgurApplication.getAppContext().getResources().getString(R.string.tooltip_follower_on_first_follow));
        }
    }
}
