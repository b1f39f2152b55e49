/*
 * Four selection states, two of them mid-transition. isSelected counts SELECTED and the transition
 * toward it as selected.
 */
package com.fenbelio.mobile.util;

public enum SelectionState {

    UNSELECTED,
    SELECTED,
    TRANSITION_SELECTED_TO_UNSELECTED,
    TRANSITION_UNSELECTED_TO_SELECTED;

    public boolean isSelected() {
        switch (this) {
            case SELECTED:
            case TRANSITION_UNSELECTED_TO_SELECTED:
                return true;
            default:
                return false;
        }
    }

}
