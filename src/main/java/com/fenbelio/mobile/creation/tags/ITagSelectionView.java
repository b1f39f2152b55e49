package com.fenbelio.mobile.creation.tags;

import com.fenbelio.mobile.common.model.TagItem;

import java.util.List;

/**
 * Updates the UI depending on the action of the presenter.
 */
public interface ITagSelectionView {
    /**
     * Called with the adapter items built from the fetched tag suggestions.
     */
    void onFetchedAdapterItems(List<Object> response);

    /**
     * Called when presenter encounters an error while fetching tags.
     */
    void onFetchError(String message);

    /**
     * Called when presenter fetches a tag item from an adapter item that is clicked.
     */
    void onTagSelected(TagItem tagItem);

    /**
     * The presenter reads this when suggestions arrive, to decide whether the typed text is
     * offered as a new tag.
     */
    String getEditTextString();
}
