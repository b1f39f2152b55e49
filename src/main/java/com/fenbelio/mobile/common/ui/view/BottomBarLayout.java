/*
 * Routes clicks on every direct child to a host and marks which child is the current item. Once
 * setItemClickListener stores the host, adjustItems walks the children. Each child gets this
 * layout as its click listener. StateImageView children are selected when their id equals the
 * host's current item, and all other children go to the host's maybeAdjustChild. A click forwards
 * only the child's id back to the host.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public class BottomBarLayout extends ConstraintLayout implements View.OnClickListener {

    private BottomBarHost bottomBarHost;

    public interface BottomBarHost {
        @IdRes int getBottomBarItem();

        void onBottomBarItemClick(@IdRes int clickedId);

        void maybeAdjustChild(int bottomBarItem, View child);
    }

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        if (bottomBarHost != null) {
            bottomBarHost.onBottomBarItemClick(v.getId());
        }
    }

    public void setItemClickListener(@NonNull BottomBarHost bottomBarHost) {
        this.bottomBarHost = bottomBarHost;

        adjustItems();
    }

    /**
     * Needs a host, and both callers make sure one is set. Children added after
     * setItemClickListener get no click listener until forceUpdate runs.
     */
    private void adjustItems() {
        int bottomBarItem = bottomBarHost.getBottomBarItem();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setOnClickListener(this);

            if (child instanceof StateImageView) {
                ((StateImageView) child).setSelected(bottomBarItem == child.getId());
            } else {
                bottomBarHost.maybeAdjustChild(bottomBarItem, child);
            }
        }
    }

    public void forceUpdate() {
        if (bottomBarHost != null) {
            adjustItems();
        }
    }
}
