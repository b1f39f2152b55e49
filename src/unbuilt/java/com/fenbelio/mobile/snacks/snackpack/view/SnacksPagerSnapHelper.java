/*
 * Besides choosing the fling target, tells the presenter which way the fling goes relative to
 * currentPosition, which callers keep in step through updatePosition.
 */
package com.fenbelio.mobile.snacks.snackpack.view;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x;

class SnacksPagerSnapHelper extends x {
    int currentPosition = 0;
    final Presenter presenter;

    public SnacksPagerSnapHelper(Presenter presenter) {
        super();
        this.presenter = presenter;
    }

    public void updatePosition(int position) {
        currentPosition = position;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.p_2 layoutManager, int velocityX, int velocityY) {
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

        // Report the fling direction relative to the current snack
        if (position > currentPosition) {
            presenter.onFling(Presenter.FlingDirection.LEFT);
        } else if (position < currentPosition && position != -1) {
            presenter.onFling(Presenter.FlingDirection.RIGHT);
        }
        return position;
    }
}
