/*
 * Turns touches on a zoomable image view into two ways of closing the hosting activity: a single
 * confirmed tap, or a fast vertical fling while the image is already at its top or bottom edge.
 * onTouch passes every event to a GestureDetectorCompat, which calls back into the listener
 * methods here. Every other callback either does nothing or returns false, so those gestures are
 * left unhandled. The view and the activity are held through weak references and checked before
 * each use.
 */
package com.fenbelio.mobile.web;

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

public class LightboxGestureDetector implements View.OnTouchListener, GestureDetector.OnGestureListener,
                                                    GestureDetector.OnDoubleTapListener {
    /**
     * Weak, so this listener does not by itself keep the image view reachable; onFling checks it
     * before every use.
     */
    WeakReference<SubsamplingScaleImageView> viewRef;
    GestureDetectorCompat gestureDetector;
    WeakReference<Activity> activityRef;
    /**
     * Largest fling speed for this device in pixels per second, used as the denominator of the
     * fling threshold in onFling.
     */
    float maxVelocity;
    int animDuration;

    public LightboxGestureDetector(Activity activity, SubsamplingScaleImageView view) {
        activityRef = new WeakReference<>(activity);
        viewRef = new WeakReference<>(view);
        gestureDetector = new GestureDetectorCompat(activity, this);
        // activityRef was assigned just above, so get() is still non-null here.
        maxVelocity = ViewConfiguration.get(activityRef.get()).getScaledMaximumFlingVelocity();
        animDuration = ResourceConstants.getAnimDurationLong();
    }


    @Override public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override public void onShowPress(MotionEvent e) {

    }

    @Override public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override public void onLongPress(MotionEvent e) {

    }

    // swipe away (up or down) to leave lightbox
    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            SubsamplingScaleImageView imageView = viewRef.get();
            // The view corners are mapped into source coordinates. Either call may give null, and
            // the edge test below treats null as not being at that edge.
            PointF upLeft = imageView.viewToSourceCoord(0, 0);
            PointF downRight = imageView.viewToSourceCoord(imageView.getWidth(), imageView.getHeight());

            //either top of image in view is visible, and they swipe down, or bottom of image is visibile, and they swipe up
            final boolean isScrolledToTop = (upLeft != null && upLeft.y <= 0.01f && velocityY > 0)
                    || (downRight != null && downRight.y >= imageView.getSHeight() && velocityY < 0);

            // With maxVelocity 8000, the vertical speed must reach at least 4800 px/s, and the
            // image must also be at the edge it is being pulled away from.
            if (Math.abs(velocityY) / maxVelocity >= 0.6f && isScrolledToTop) {
                // Lets the center move past the image bounds so the image can slide fully out of
                // view.
                imageView.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_OUTSIDE);
                PointF center = imageView.getCenter();

                //offset the center +/- based on velocity to get it to animate in the direction of the swipe
                center.offset(-velocityX * 2, -velocityY * 2);

                // Not interruptible, so touches during the slide cannot stop it before the
                // activity finishes.
                imageView.animateCenter(center)
                        .withDuration(animDuration)
                        .withEasing(SubsamplingScaleImageView.EASE_OUT_QUAD)
                        .withInterruptible(false)
                        .start();

                // Finishing is delayed by the animation length so the slide-out plays before the
                // activity closes.
                imageView.postDelayed(new Runnable() {
                    @Override public void run() {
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

    @Override public boolean onSingleTapConfirmed(MotionEvent e) {
        // tapping the image leaves lightbox
        if (WeakRefUtils.isWeakRefSafe(activityRef)) {
            activityRef.get().finish();
            return true;
        }

        return false;
    }

    @Override public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * Whatever the detector returns decides whether this touch is consumed; false lets the image
     * view's own pan and zoom handling run.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
