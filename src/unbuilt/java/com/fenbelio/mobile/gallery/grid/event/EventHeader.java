package com.fenbelio.mobile.gallery.grid.event;

import com.fenbelio.mobile.common.model.favoritefolder.Favorite;
import com.fenbelio.mobile.search.PostViewModel;

/**
 * A wrapper class to use as dummy data for pinning an 'event' header to the top of the
 * grid. Just uses {@link PostViewModel} for data logic and extends it to provide a id
 * that doesn't conflict with gallery items.
 */
public class EventHeader extends PostViewModel {
    public EventHeader(Favorite favorite) {
        super(favorite);
    }

    @Override
    public String getId() {
        // Every instance returns this same id, so two headers in one list could not be told apart
        // by id.
        return "00000";
    }
}
