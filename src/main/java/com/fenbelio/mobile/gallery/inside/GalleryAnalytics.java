/*
 * Derives an analytics location and an optional location id from the concrete type of the gallery
 * detail mediator it is given. Each instanceof branch takes the id from the matching mediator: a
 * query, a display name, a folder id, a username or a pack name. The first matching branch wins,
 * so the order of the checks decides the result for a mediator that matches more than one type.
 */
package com.fenbelio.mobile.gallery.inside;

import com.fenbelio.mobile.common.ui.tags.TagGridMediatorImpl;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.favoritefolder.gridedit.FavoritesFolderDetailMediator;
import com.fenbelio.mobile.feed.mediator.FeedSearchMediator;
import com.fenbelio.mobile.feed.mediator.UserFeedMediator;
import com.fenbelio.mobile.profile.ProfileMediatorImpl;
import com.fenbelio.mobile.search.SearchMediatorImpl;

public class GalleryAnalytics {
    /**
     * Category of the screen; NONE when the mediator matches none of the known types.
     */
    public final Location location;
    /**
     * Identifier within that category; null for the feed and for unknown mediators, and otherwise
     * whatever the matched getter returns.
     */
    public final String locationId;

    GalleryAnalytics(GalleryDetailMediator galleryDataMediator) {
        if (galleryDataMediator instanceof GalleryMediatorImpl) {
            this.location = Location.GALLERY;
            // The id comes from the analytics type value of the gallery type, not from a getter on
            // the mediator itself.
            this.locationId = ((GalleryMediatorImpl) galleryDataMediator).getGalleryType().getAnalyticsType().getValue();
        } else if (galleryDataMediator instanceof UserFeedMediator) {
            this.location = Location.FEED;
            this.locationId = null;
        } else if (galleryDataMediator instanceof FeedSearchMediator) {
            // Feed search and general search both report SEARCH with their query as the id, so the
            // two cannot be told apart from these fields.
            this.location = Location.SEARCH;
            this.locationId = ((FeedSearchMediator) galleryDataMediator).getQuery();
        } else if (galleryDataMediator instanceof TagGridMediatorImpl) {
            this.location = Location.TAG;
            this.locationId = ((TagGridMediatorImpl) galleryDataMediator).getDisplayName();
        } else if (galleryDataMediator instanceof SearchMediatorImpl) {
            this.location = Location.SEARCH;
            this.locationId = ((SearchMediatorImpl) galleryDataMediator).getQuery();
        } else if (galleryDataMediator instanceof FavoritesFolderDetailMediator) {
            this.location = Location.FOLDER;
            this.locationId = ((FavoritesFolderDetailMediator) galleryDataMediator).folderId();
        } else if (galleryDataMediator instanceof ProfileMediatorImpl) {
            this.location = Location.PROFILE;
            this.locationId = ((ProfileMediatorImpl) galleryDataMediator).getUsername();
        } else if (galleryDataMediator instanceof SnacksMediator) {
            this.location = Location.SNACK;
            this.locationId = ((SnacksMediator) galleryDataMediator).getSnackpackName();
        } else {
            this.location = Location.NONE;
            this.locationId = null;
        }
    }
}
