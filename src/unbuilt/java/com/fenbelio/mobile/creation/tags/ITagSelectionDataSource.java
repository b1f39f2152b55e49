package com.fenbelio.mobile.creation.tags;

import com.fenbelio.mobile.common.model.SuggestedTagResponse;

import io.reactivex.n;

/**
 * Source of tag suggestions for a search entry.
 */
public interface ITagSelectionDataSource {
    /**
     * The presenter disposes the previous request before calling this again.
     */
    n<SuggestedTagResponse> fetchTagSuggestions(String currentEntryForSearch);
}
