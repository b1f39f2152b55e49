/*
 * Turns vertical flings on the picture screen into hiding or showing its options panel. Upward
 * flings hide it and downward ones show it, when sideways drift stays within the fragment's
 * swipeMaxOffPath and vertical speed exceeds the system minimum.
 */
package com.fenbelio.mobile.creation;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PictureFragment fragment;

    SimpleGestureListener(PictureFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event keeps the detector tracking the gesture so that onFling can be
        // called.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings drifting further sideways than swipeMaxOffPath are ignored entirely.
        if (Math.abs(e1.getX() - e2.getX()) > fragment.swipeMaxOffPath) {
            return false;
        }

        final int minimumFlingVelocity = ViewConfiguration.get(fragment.getContext())
                .getScaledMinimumFlingVelocity();
        // Swipe up
        if (e1.getY() > e2.getY() && (Math.abs(velocityY) > minimumFlingVelocity)
                ) {
            // hideOptions and showOptions check the panel's position and toggle state themselves,
            // so a fling in the current direction does nothing.
            fragment.hideOptions();
        }

        // Swipe down
        else if (e2.getY() > e1.getY() && (Math.abs(velocityY) > minimumFlingVelocity)
                ) {
            fragment.showOptions();
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
