package com.fenbelio.mobile.creation.tags;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.SuggestedTagResponse;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.core.Observable;

/**
 * Based on the interface, this will be able to fetch tags from Imgur network.
 */
public class TagSelectionDataSource implements ITagSelectionDataSource {
    @Override
    public Observable<SuggestedTagResponse> fetchTagSuggestions(String currentEntryForSearch) {
        // The server returns at most 20 tags, but the presenter may prepend one custom tag, so the
        // list can hold 21.
        return ImgurApplication.component().api()
               // Limit requests to 20 tags
               .suggestedTags(currentEntryForSearch, 20)
               .compose(RxUtils.applyApiRequestSchedulers());
    }
}
