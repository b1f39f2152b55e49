/*
 * Linear layout whose children serve as bar items; a host set through setItemClickListener
 * receives each click as the child's id and decides which item shows as selected. Whenever the
 * host is set or forceUpdate is called, each child is wired to this layout's click handler and
 * given its selected or adjusted look.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbelio.mobile.BaseLifecycleListener;

public class BottomBarLayout extends LinearLayout implements View.OnClickListener {

    public interface BottomBarHost extends BaseLifecycleListener.ResumePauseListener {
        // Allows top layer to make final adjustments to icons, e.g. alpha, etc
        void maybeAdjustChild(int itemId, View child);

        void onBottomBarItemClick(int itemId);

        /**
         * Returns the selected item's id, which is compared with each child's view id.
         */
        int getBottomBarItem();
    }

    private BottomBarHost bottomBarHost;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The host must be set before this runs. Every child gets this layout as its click listener,
     * StateImageView children are selected only when their id equals the host's selected id, and
     * every other child is handed to the host to adjust.
     */
    private void adjustItems() {
        int selectedLoc = bottomBarHost.getBottomBarItem();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setOnClickListener(this);
            if (!(child instanceof StateImageView)) {
                bottomBarHost.maybeAdjustChild(selectedLoc, child);
            } else {
                ((StateImageView)child).setSelected(selectedLoc == child.getId());
            }
        }
    }

    public void forceUpdate() {
        if (bottomBarHost != null) {
            adjustItems();
        }
    }

    @Override
    public void onClick(View view) {
        if (bottomBarHost != null) {
            bottomBarHost.onBottomBarItemClick(view.getId());
        }
    }

    /**
     * The container must not be null because the items are refreshed at once, and adjustItems
     * calls it directly.
     */
    public void setItemClickListener(BottomBarHost container) {
        bottomBarHost = container;
        adjustItems();
    }
}
