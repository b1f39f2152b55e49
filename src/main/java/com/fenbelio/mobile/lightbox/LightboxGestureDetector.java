package com.fenbelio.mobile.lightbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.GestureDetectorCompat;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

/**
 * A touch listenr for the subscaleview when viewing the lightbox
 * <ul>
 * <li>single tap anywhere in the image will close the lightbox</li>
 * <li>flinging downwards or upwards at a velocity greater than {@link #VELOCITY_THRESHOLD} will close the lightbox</li>
 * <li>scrolling will pan the image</li>
 * </ul>
 */
public class LightboxGestureDetector implements View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * This is a percentage of the maximum fling velocity (on the specific device) which the user needs
     * to exceed before the dismiss animation is played whenever the user flings down on the image.
     */
    private static final float VELOCITY_THRESHOLD = 0.6f;
    GestureDetectorCompat gestureDetector;
    WeakReference<SubsamplingScaleImageView> viewRef;
    WeakReference<Activity> activityRef;
    float maxVelocity;
    int animDuration;

    /**
     * Keeps the activity and the image view only through weak references, so this listener does
     * not keep either of them alive.
     */
    public LightboxGestureDetector(Activity activity, SubsamplingScaleImageView imageView) {
        activityRef = new WeakReference<>(activity);
        viewRef = new WeakReference<>(imageView);
        gestureDetector = new GestureDetectorCompat(activity, this);
        // Maximum fling velocity in pixels per second, scaled for this device. It is the
        // denominator of the threshold test in onFling.
        maxVelocity = ViewConfiguration.get(activityRef.get()).getScaledMaximumFlingVelocity();
        animDuration = ResourceConstants.getAnimDurationLong();
    }

    @SuppressLint("ClickableViewAccessibility") @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        // The listener never handles the down event, so this usually returns false. The image
        // view's own touch handling then still runs and pans or zooms the image.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * This will finish the lightbox activity if the user flings up or down at a velocity of at least
     * {@link #VELOCITY_THRESHOLD} of the maximum fling velocity while the matching edge of the image is reached
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The view may already have been collected by the time a fling arrives.
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            SubsamplingScaleImageView view = viewRef.get();
            // Get source coordinates at top left and bottom corner of screen
            PointF topLeft = view.viewToSourceCoord(0, 0);
            PointF bottomRight = view.viewToSourceCoord(view.getWidth(), view.getHeight());

            // We want the image top position to be both at the top of screen
            // and in motion in the same direction as the velocity is moving
            // in order to not close out the lightbox when flinging up/down repeatedly
            // on the image when it is at the top or bottom
            boolean topOfImageVisible = (topLeft != null && topLeft.y <= 0.01f && velocityY > 0);
            // The bottom counts as reached once the view's bottom-right corner maps at or past the
            // source height.
            boolean bottomOfImageVisible = (bottomRight != null && bottomRight.y >= view.getSHeight() && velocityY < 0);

            // With a maximum of 8000 px/s, only flings of at least 4800 px/s in either direction
            // pass this test.
            if (Math.abs(velocityY) / maxVelocity >= VELOCITY_THRESHOLD && (topOfImageVisible || bottomOfImageVisible)) {
                // Allow the image to be panned off screen for the dismiss animation
                view.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_OUTSIDE);

                PointF center = view.getCenter();
                // Moving the center against the fling makes the image travel in the fling
                // direction. The offset is twice the velocity value.
                center.offset(-velocityX * 2, -velocityY * 2);

                // The animation cannot be interrupted, so a touch cannot stop the image halfway
                // before the activity finishes.
                view.animateCenter(center)
                        .withDuration(animDuration)
                        .withEasing(SubsamplingScaleImageView.EASE_OUT_QUAD)
                        .withInterruptible(false)
                        .start();

                // Finish the activity once the image animation is done
                view.postDelayed(new Runnable() {
                    @Override public void run() {
                        // The activity may have gone during the delay.
                        if (WeakRefUtils.isWeakRefSafe(activityRef)) {
                            activityRef.get().finish();
                        }
                    }
                }, animDuration);

                return true;
            }
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Called only once a double tap is ruled out, so the first tap of a double tap does not
        // close the lightbox.
        if (WeakRefUtils.isWeakRefSafe(activityRef)) {
            activityRef.get().finish();
            return true;
        }

        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
