/*
 * Callbacks a reorder screen implements for loading, saving and back presses.
 */
package com.fenbelio.mobile.creation.reorder;

import java.util.List;

public interface ReorderViewInterface {
    void onItemsLoaded(List<?> items);
    void onItemsSaved();
    boolean maybeConsumeBackPress();
}
