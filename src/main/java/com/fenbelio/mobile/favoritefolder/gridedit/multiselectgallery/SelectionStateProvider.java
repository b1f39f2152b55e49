/*
 * Supplies per-position selection state; the presenter answers it from its model.
 */
package com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery;

import com.fenbelio.mobile.util.SelectionState;

public interface SelectionStateProvider {
    SelectionState getSelectionState(int position);
}
