/*
 * Turns raw touches on a RecyclerView into presenter calls through a GestureDetector. The owner
 * must pass every MotionEvent to onTouchEvent. Confirmed single taps and double taps report the
 * left or right half of the visible child. Vertical flings report up or down. A show-press reports
 * a long press, and the next ACTION_UP reports its release. isShowPressTriggered links onShowPress
 * to onTouchEvent.
 */
package com.fenbelio.mobile.snacks.snackpack.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class SnacksTouchListener {
    private final GestureDetector gestureDetector;
    private final SnacksTouchListener.Presenter presenter;
    private final RecyclerView rootRecyclerView;
    /**
     * Set on show-press and cleared on the following ACTION_UP, so each press yields at most one
     * release callback.
     */
    private boolean isShowPressTriggered = false;

    public SnacksTouchListener(RecyclerView recyclerView, SnacksTouchListener.Presenter presenter) {
        gestureDetector = new GestureDetector(recyclerView.getContext(), new SnacksTouchListener.SnackGestureListener());
        this.presenter = presenter;
        rootRecyclerView = recyclerView;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Checked before the detector sees the event, so the release is reported ahead of any tap
        // handling of the same up event.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isShowPressTriggered) {
            presenter.onLongPressReleased();
            isShowPressTriggered = false;
        }

        return gestureDetector.onTouchEvent(event);
    }

    public interface Presenter {
        void onTapLeftHalf();
        void onTapRightHalf();
        void onFling(com.fenbelio.mobile.snacks.snackpack.view.Presenter.FlingDirection flingDirection);
        void onLongPress();
        void onLongPressReleased();
    }

    class SnackGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean onSingleOrDoubleTapEvent(MotionEvent e) {
            // A touch that falls outside every child returns false with no callback.
            View view = rootRecyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view == null) {
                return false;
            }

            Rect rect = new Rect();
            view.getLocalVisibleRect(rect);
            // The left half of the visible width counts as left; e.g. width 1080 gives
            // left for x < 540.
            if (e.getX() < rect.width() / 2) {
                presenter.onTapLeftHalf();
            } else {
                presenter.onTapRightHalf();
            }

            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The detector withholds onSingleTapConfirmed for a double tap, so a double tap
            // produces exactly one half callback here.
            return this.onSingleOrDoubleTapEvent(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            // The detector fires show-press when a down is held briefly without moving. That
            // earlier signal, not onLongPress, is what gets reported as a long press.
            presenter.onLongPress();
            isShowPressTriggered = true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return this.onSingleOrDoubleTapEvent(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The maximum equals |velocityX| whenever horizontal speed is at least vertical, ties
            // included. So vx=-800, vy=500 is rejected, while vx=300, vy=-900 continues.
            if (Math.max(Math.abs(velocityX), Math.abs(velocityY)) == Math.abs(velocityX)) {
                return false;
            }

            // If either event is null, no direction is reported, but the fling is still consumed.
            if (e1 != null && e2 != null) {
                // Screen Y grows downward, so a positive difference means the finger moved up. A
                // zero difference counts as down.
                if (e1.getY() - e2.getY() > 0.0f) {
                    // Fling Up
                    presenter.onFling(com.fenbelio.mobile.snacks.snackpack.view.Presenter.FlingDirection.UP);
                } else {
                    // Fling down
                    presenter.onFling(com.fenbelio.mobile.snacks.snackpack.view.Presenter.FlingDirection.DOWN);
                }
            }

            return true;
        }
    }
}
