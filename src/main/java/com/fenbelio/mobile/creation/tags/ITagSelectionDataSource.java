package com.fenbelio.mobile.creation.tags;

import com.fenbelio.mobile.common.model.SuggestedTagResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Source of tag suggestions for a search entry.
 */
public interface ITagSelectionDataSource {
    /**
     * The presenter disposes the previous request before calling this again.
     */
    Observable<SuggestedTagResponse> fetchTagSuggestions(String currentEntryForSearch);
}
