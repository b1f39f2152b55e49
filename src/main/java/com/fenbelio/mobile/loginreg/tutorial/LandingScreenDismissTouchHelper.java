package com.fenbelio.mobile.loginreg.tutorial;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.GestureDetectorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.lang.ref.WeakReference;

/**
 * Class that handles logic for dismissing landing screen. This handles gesture
 */

public class LandingScreenDismissTouchHelper implements View.OnTouchListener, GestureDetector.OnGestureListener {
    /**
     * A weak reference, so this helper does not keep the view alive.
     */
    WeakReference<View> viewRef;

    GestureDetectorCompat gestureDetector;
    float maxVelocity;

    int animDuration;
    FastOutSlowInInterpolator interpolator;

    int screenWidth;
    int dismissWidthThreshold;

    // Check if velocity of fling pass a certain threshold
    boolean wasFlung;
    float lastXDiff;
    DismissCallback dismissListener;

    public LandingScreenDismissTouchHelper(Activity activity, View view, DismissCallback callback) {
        viewRef = new WeakReference<>(view);
        gestureDetector = new GestureDetectorCompat(activity, this);
        maxVelocity = ViewConfiguration.get(activity).getScaledMaximumFlingVelocity();

        animDuration = ResourceConstants.getAnimDurationShort();
        interpolator = new FastOutSlowInInterpolator();

        screenWidth = WindowUtils.getDeviceWidthPx();
        // A drag or projected fling of 55% of screen width dismisses; on a 1080px screen that is
        // 594px.
        dismissWidthThreshold = (int) (screenWidth * .55f);

        // Initialize with initial values
        wasFlung = false;
        lastXDiff = 0;
        dismissListener = callback;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        lastXDiff = 0;
        // Returning true on down consumes ACTION_DOWN in onTouch, so the view keeps receiving the
        // rest of the gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        // Velocity is scaled against the maximum and added to the last drag. With max 8000,
        // velocityX -4000 and width 1080 this gives -540; with lastXDiff -100 the total is -640,
        // past 594.
        float velocity = velocityX / maxVelocity * screenWidth;
        float distance = lastXDiff + velocity;
        if (Math.abs(distance) >= dismissWidthThreshold) {
            wasFlung = true;
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        // Only handle movement on the x-axis
        float xDifference = event2.getX() - event1.getX();

        // Only leftward drags move the view; a rightward drag leaves lastXDiff and the view as
        // they were.
        if (WeakRefUtils.isWeakRefSafe(viewRef) && xDifference < 0) {
            // Save x-value to be used later
            lastXDiff = xDifference;

            View view = viewRef.get();
            view.setTranslationX(xDifference);
            // Alpha drops 1.5 times as fast as the drag fraction; a 360px drag on a 1080px screen
            // gives 0.5.
            view.setAlpha(1 - (-xDifference / (float) screenWidth * 1.5f));
        }

        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Offset touch location by the view's current translation
        event.offsetLocation(view.getTranslationX(), 0);
        // Without the offset, the view moving under the finger would shrink the measured drag
        // distance.
        boolean forwardValue = gestureDetector.onTouchEvent(event);

        // Only check this when view has been dropped, this will be when a user 'lets go' of the image view
        if (event.getAction() == MotionEvent.ACTION_UP && WeakRefUtils.isWeakRefSafe(viewRef)) {
            // Dismisses if the fling projected past the threshold or the last drag reached it;
            // otherwise the view animates back to full alpha and no translation.
            if (wasFlung || Math.abs(lastXDiff) >= dismissWidthThreshold) {
                // Dismiss
                dismissListener.onViewDismissed();
            } else {
                // Stay and animate back to origin (this makes sure we go back and we are set to be 100% alpha)
                viewRef.get().animate()
                        .alpha(1)
                        .translationX(0)
                        .setInterpolator(interpolator)
                        .setDuration(animDuration);

            }
        }

        return forwardValue;
    }

    public interface DismissCallback {
        void onViewDismissed();
    }
}
