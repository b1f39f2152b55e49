/*
 * Gallery grid presenter that also loads the current event once the view attaches, and asks the
 * view to add a header when the event is active. It relies on its model being an EventModel and
 * its view being an EventView; create wires it to a GridEventModel.
 */
package com.fenbelio.mobile.gallery.grid.event;

import com.fenbelio.mobile.gallery.grid.GalleryGridPresenter;
import com.fenbelio.mobile.model.ZombieBattleResponse;

import timber.log.Timber;

import rx.SingleSubscriber;

public class GridEventPresenter extends GalleryGridPresenter {

    public static GridEventPresenter create(GalleryGridPresenter.View view) {
        return new GridEventPresenter(view, new GridEventModel());
    }

    GridEventPresenter(View view, Model model) {
        super(view, model);
    }

    @Override
    public void onViewAttach() {
        super.onViewAttach();
        getLatestEventData();
    }

    public void getLatestEventData() {

        // This cast needs a model that implements EventModel. create passes a GridEventModel,
        // which does.
        EventModel eventModel = (EventModel) model;
        eventModel.fetchEventData(new SingleSubscriber<ZombieBattleResponse>() {
            @Override
            public void onSuccess(ZombieBattleResponse zombieBattleResponse) {
                // An inactive event adds no header, and the view must implement EventView for this
                // cast to work.
                if (zombieBattleResponse.data.active) {
                    ((EventView) view).addEventHeader(zombieBattleResponse.data);
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failed fetch is only logged at debug level, and the grid carries on without a
                // header.
                Timber.d(error, "Error fetching event data");
            }
        });
    }

    public interface EventView<T> extends GalleryGridPresenter.View {
        void addEventHeader(T data);
    }

    interface EventModel<T> extends GalleryGridPresenter.Model {
        void fetchEventData(SingleSubscriber<T> responseSubscriber);
    }
}
