/*
 * Tracks a single selected item across list views: its position, its current view and its data.
 * setSelectedItem toggles selection on a tap and deselects any other view first. updateSelection
 * reapplies the stored selection whenever a view is bound to a position.
 */
package com.fenbelio.mobile.profile;

import android.view.View;

public class ViewSelectionHelper<T> {
    /**
     * -1 means nothing is selected.
     */
    private int selectedItemPosition = -1;
    private View selectedView;
    private T selectedData;

    public ViewSelectionHelper() { }

    public T getSelectedData() {
        return selectedData;
    }

    public void setSelectedItem(View view, int position, T data) {
        // deselect the old view, if there is one
        if (selectedView != null && selectedView != view) {
            selectedView.setSelected(false);
        }

        // toggle selected status on the view...
        view.setSelected(!view.isSelected());

        // Checked after the toggle: tapping the already selected view again clears all three
        // fields.
        if (view.isSelected()) {
            selectedItemPosition = position;
            selectedView = view;
            selectedData = data;
        } else {
            // it was previously selected
            selectedItemPosition = -1;
            selectedView = null;
            selectedData = null;
        }
    }

    /**
     * Marks the view selected only when its position matches the stored one. It also updates
     * selectedView, so a later tap deselects the view now showing that position. selectedData is
     * not touched here.
     */
    public void updateSelection(View view, int position) {
        if (selectedItemPosition == position) {
            view.setSelected(true);
            selectedView = view;
        } else {
            view.setSelected(false);
        }
    }
}
