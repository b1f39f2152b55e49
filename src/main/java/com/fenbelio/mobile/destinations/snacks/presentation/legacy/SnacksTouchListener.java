/*
 * Turns raw touch events on the snacks RecyclerView into presenter calls. A GestureDetector sorts
 * events into taps, vertical flings and presses, and onTouchEvent itself watches for the finger
 * lifting. A press reported by onShowPress sets a flag that onTouchEvent shares: on the next
 * ACTION_UP it calls onLongPressReleased and clears the flag, so each press gets at most one
 * release. Taps are routed by which horizontal half of the touched page they land in.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class SnacksTouchListener {

    private final GestureDetector gestureDetector;
    private final Presenter presenter;
    private final RecyclerView rootRecyclerView;
    private boolean isShowPressTriggered = false;

    public SnacksTouchListener(RecyclerView rootRecyclerView, Presenter presenter) {
        gestureDetector = new GestureDetector(rootRecyclerView.getContext(), new SnackGestureListener());
        this.presenter = presenter;
        this.rootRecyclerView = rootRecyclerView;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // This check runs before the event reaches the detector, so the release is reported
        // whatever the detector returns for the same event.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (isShowPressTriggered) {
                presenter.onLongPressReleased();
                isShowPressTriggered = false;
            }
        }
        return gestureDetector.onTouchEvent(event);
    }

    class SnackGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return onSingleOrDoubleTapEvent(event);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Flings at least as fast horizontally as vertically are left unhandled, and equal
            // speeds count as horizontal. For example, velocityX 800 with velocityY 500 gives a
            // max of 800, which equals abs(velocityX), so the method returns false.
            if (Math.max(Math.abs(velocityX), Math.abs(velocityY)) == Math.abs(velocityX)) {
                return false;
            }
            // If either event is null, no direction is reported, yet true is still returned.
            if (e1 != null && e2 != null) {
                // Screen y grows downward, so a swipe from y 900 to y 300 gives 600 > 0 and counts
                // as up.
                if (e1.getY() - e2.getY() > 0) {
                    // going up
                    presenter.onFling(com.fenbelio.mobile.destinations.snacks.presentation.legacy.Presenter.FlingDirection.UP);
                } else {
                    // going down
                    presenter.onFling(com.fenbelio.mobile.destinations.snacks.presentation.legacy.Presenter.FlingDirection.DOWN);
                }
            }
            return true;

        }

        @Override
        public void onShowPress(MotionEvent event) {
            presenter.onLongPress();
            isShowPressTriggered = true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // GestureDetector fires this only after the double-tap timeout passes with no second
            // tap, so a double tap produces one half-tap call, through onDoubleTap, not two.
            return onSingleOrDoubleTapEvent(event);
        }

        /**
         * Shared by single and double tap. No child under the touch returns false. The boundary is
         * half of the visible page width, using integer division: 1080 px gives 540.
         */
        private boolean onSingleOrDoubleTapEvent(MotionEvent event) {
            View activePage = rootRecyclerView.findChildViewUnder(event.getX(), event.getY());
            if (activePage == null) {
                return false;
            }

            Rect pageRect = new Rect();
            activePage.getLocalVisibleRect(pageRect);

            if (event.getX() < pageRect.width() / 2) {
                presenter.onTapLeftHalf();
            } else {
                presenter.onTapRightHalf();
            }

            return true;
        }
    }

    /**
     * Receives the gesture results. The fling callback takes the direction enum of the
     * package-level Presenter type, not a type nested in this interface.
     */
    public interface Presenter {
        void onLongPress();

        void onLongPressReleased();

        void onFling(com.fenbelio.mobile.destinations.snacks.presentation.legacy.Presenter.FlingDirection direction);

        void onTapLeftHalf();

        void onTapRightHalf();
    }
}
