/*
 * Gallery grid model that also fetches event data, by passing the subscriber to the app's
 * special-events component.
 */
package com.fenbelio.mobile.gallery.grid.event;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.gallery.grid.GalleryGridModel;
import com.fenbelio.mobile.model.ZombieBattleResponse;

import rx.SingleSubscriber;

public class GridEventModel extends GalleryGridModel implements GridEventPresenter.EventModel<ZombieBattleResponse> {

    @Override
    public void fetchEventData(SingleSubscriber<ZombieBattleResponse> responseSubscriber) {
        ImgurApplication.component().specialEvents().fetchLatestEventData(responseSubscriber);
    }
}
