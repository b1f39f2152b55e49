/*
 * Extends RecyclerView page snapping so that it reports the fling direction to a presenter. Each
 * target page the base class picks is compared with the last index stored through updatePosition:
 * a higher index reports LEFT and a lower one reports RIGHT.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

class SnacksPagerSnapHelper extends PagerSnapHelper {

    final Presenter presenter;
    int currentPosition = 0;

    public SnacksPagerSnapHelper(Presenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int newPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // NO_POSITION is -1, so it cannot pass the higher-index test while currentPosition is zero
        // or more; the lower branch excludes it explicitly.
        if (newPosition > currentPosition) {
            presenter.onFling(Presenter.FlingDirection.LEFT);
        } else if (newPosition != RecyclerView.NO_POSITION && newPosition < currentPosition) {
            presenter.onFling(Presenter.FlingDirection.RIGHT);
        }
        return newPosition;
    }

    public void updatePosition(int newPosition) {
        // Until this is called again, every fling is compared against this stored index.
        currentPosition = newPosition;
    }
}
