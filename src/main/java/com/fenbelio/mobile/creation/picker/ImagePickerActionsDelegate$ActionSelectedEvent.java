package com.fenbelio.mobile.creation.picker;

/**
 * Event when a picker action is selected.
 */
public class ImagePickerActionsDelegate$ActionSelectedEvent {
    /**
     * The chosen action's id, taken from PickerAction.id when the row is clicked.
     */
    public long id;

    public ImagePickerActionsDelegate$ActionSelectedEvent(long id) {
        this.id = id;
    }
}
