/*
 * Lets the user drag a view to the left to dismiss it: the view follows the finger and fades, and
 * on release the callback fires if the drag or fling went far enough, otherwise the view animates
 * back. onScroll and onFling record lastXDiff and wasFlung, and onTouch reads them when the finger
 * lifts. The view is held weakly and checked before each use.
 */
package com.fenbelio.mobile.tutorial;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import b.i.h.c_2;
import b.m.a.a.b_2;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.lang.ref.WeakReference;

/**
 * Used to dismiss landing screen view.
 */
public class LandingScreenDismissTouchHelper implements View.OnTouchListener, GestureDetector.OnGestureListener {
    WeakReference<View> viewRef;
    c_2 gestureDetector;
    float maxVelocity;
    int animDuration;
    b_2 interpolator;
    int screenWidth;
    int dismissWidthThreshold;

    boolean wasFlung;
    float lastXDiff;
    DismissCallback dismissListener;

    /**
     * Used to modify views attached to this touch listener.
     *
     * @param viewToDismiss   view with this attached
     * @param dismissListener Callback to notify that viewToDismiss was dismissed
     */
    public LandingScreenDismissTouchHelper(Activity activity,
                                           View viewToDismiss,
                                           DismissCallback dismissListener) {
        viewRef = new WeakReference<>(viewToDismiss);
        gestureDetector = new c_2(activity, this);
        maxVelocity = ViewConfiguration.get(activity).getScaledMaximumFlingVelocity();
        animDuration = ResourceConstants.getAnimDurationShort();
        interpolator = new b_2();
        screenWidth = WindowUtils.getDeviceWidthPx();
        // Dismissal needs 55% of the screen width; on a 1080-pixel screen that is 594 pixels.
        dismissWidthThreshold = (int)(screenWidth * 0.55f);
        wasFlung = false;
        lastXDiff = 0;
        this.dismissListener = dismissListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Shifts the event by the view's current translation so positions stay in the frame the
        // view had before the drag; otherwise xDiff would be measured against a view that moves
        // with the finger.
        event.offsetLocation(v.getTranslationX(), 0);
        boolean handled = gestureDetector.a(event);
        if (event.getAction() == MotionEvent.ACTION_UP && WeakRefUtils.isWeakRefSafe(viewRef)) {
            // A qualifying fling or a drag of at least the threshold dismisses; the view is left
            // where it was dragged when the callback runs.
            if (wasFlung || Math.abs(lastXDiff) >= dismissWidthThreshold) {
                dismissListener.onViewDismissed();
            } else {
                // Not far enough: snap the view back into place
                viewRef.get().animate().alpha(1f).translationX(0).setInterpolator(interpolator)
                        .setDuration(animDuration);
            }
        }
        return handled;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each new touch starts with no drag distance.
        lastXDiff = 0;
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float xDiff = e2.getX() - e1.getX();
        // Only leftward drags move the view; a rightward drag leaves lastXDiff at its last
        // leftward value.
        if (WeakRefUtils.isWeakRefSafe(viewRef) && xDiff < 0) {
            lastXDiff = xDiff;
            View view = viewRef.get();

            view.setTranslationX(xDiff);
            // Fades 1.5 times faster than the drag: on a 1080-pixel screen, a drag of -360 gives
            // alpha 1 - 360/1080*1.5 = 0.5, and -720 reaches 0.
            view.setAlpha(1 - (-xDiff / screenWidth * 1.5f));
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Turns fling speed into a share of the screen width: velocityX -4000 with a maximum of
        // 8000 on a 1080-pixel screen adds -540, so after a -100 drag the total of 640 passes the
        // 594 threshold.
        float theoreticalXDiff = (velocityX / maxVelocity) * screenWidth;
        if (Math.abs(lastXDiff + theoreticalXDiff) >= dismissWidthThreshold) {
            wasFlung = true;
        }
        return true;
    }

    /**
     * Functionality to call on once view is deemed dismissable
     */
    public interface DismissCallback {
        void onViewDismissed();
    }
}
