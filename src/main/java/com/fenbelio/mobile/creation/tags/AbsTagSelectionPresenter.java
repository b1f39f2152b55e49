package com.fenbelio.mobile.creation.tags;

import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.mvp.BasePresenter;

/**
 * A tag selection presenter should be able to set a view, fetch tags suggestions, validate
 * tag strings and handle chip selections.
 */
public abstract class AbsTagSelectionPresenter extends BasePresenter {

    /**
     * Sets the view to be controlled by this presenter.
     * @param tagSelectionView {@link ITagSelectionView}
     */
    public abstract void setView(ITagSelectionView tagSelectionView);

    /**
     * Fetches tag suggestions from some data source.
     * @param currentTextEntry aka prefix, to be used for the search to return a list of tag suggestions.
     */
    public abstract void fetchTagSuggestions(String currentTextEntry);

    /**
     * Given something from the suggestion list that was selected, do something with the tag
     * @param selectedTag can be non-existing tags or a tag item from the network with other type of info.
     */
    public abstract void onTagItemClicked(TagItem selectedTag);

    /**
     * Check if a custom non-existing tag input is valid.
     * @param input text that's the non-existing tag.
     */
    public abstract boolean isValidTagString(String input);
}
