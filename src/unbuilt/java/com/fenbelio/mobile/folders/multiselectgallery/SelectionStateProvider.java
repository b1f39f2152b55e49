package com.fenbelio.mobile.folders.multiselectgallery;

import com.fenbelio.mobile.util.SelectionState;

/**
 * Provider of the current selection state for the item at a given position in the list.
 */
public interface SelectionStateProvider {

    /**
     * The position is the item's index in the displayed list.
     */
    public SelectionState getSelectionState(int position);
}
