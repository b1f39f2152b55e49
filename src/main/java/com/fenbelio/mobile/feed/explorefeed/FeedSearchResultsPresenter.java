/*
 * Drives the search results screen. performSearch records the query and asks the model for
 * results, onRestoreSearchResults asks the model for the items it already holds, and a return from
 * the see-all screen becomes an update of one adapter row. Each model answer arrives through a new
 * DisposableSingleObserver that casts the result to a list of adapter items and passes it on only
 * while the weak view reference still holds the view. A failed search and a failed restore both
 * produce a message through ResponseUtils and are reported as onSearchFailed.
 */
package com.fenbelio.mobile.feed.explorefeed;

import androidx.annotation.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;

import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.BaseFeedPresenter;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.feed.util.BaseFeedModel;
import com.fenbelio.mobile.feed.util.BaseFeedView;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.util.List;

public class FeedSearchResultsPresenter extends BaseFeedPresenter {

    Model model;
    /**
     * Held weakly so the presenter does not keep the view reachable; each callback checks
     * isWeakRefSafe before calling get().
     */
    WeakReference<View> viewRef;
    /**
     * Set at the start of each performSearch, before the fetch starts.
     */
    String lastQuery;

    public FeedSearchResultsPresenter(View view, Model model) {
        super(view, model);
        this.model = model;
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    protected Location getAnalyticsLocation() {
        return Location.SEARCH;
    }

    public void onRestoreSearchResults() {
        // A restore is delivered through onRestoredResults rather than onGotResults, so the view
        // can tell a restore from a new search.
        model.onRestoreSearchResults(new DisposableSingleObserver() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(@NonNull Object result) {
                List<BaseFeedAdapterItem> items = (List<BaseFeedAdapterItem>) result;
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onRestoredResults(items);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    // Errors become a message through ResponseUtils, with the same arguments as
                    // the search failure path, so both show the same kind of message.
                    viewRef.get().onSearchFailed(ResponseUtils.getErrorMsgFromThrowable(e, 2132083273, 2132083272));
                }
            }
        });
    }

    public void onReturnedFromSeeAllScreen(FeedItemViewModel feedItem) {
        // The model returns -1 when the item is not in its list, and then no adapter update is
        // sent.
        int position = model.getItemIndex(feedItem);
        if (position != -1 && WeakRefUtils.isWeakRefSafe(viewRef)) {
            viewRef.get().notifyAdapterOfUpdateAtPosition(position);
        }
    }

    public void performSearch(String query) {
        this.lastQuery = query;

        // A new observer is made for each search, and the model disposes the previous subscription
        // before it starts this one.
        model.fetchSearchResults(query, new DisposableSingleObserver() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(@NonNull Object result) {
                List<BaseFeedAdapterItem> items = (List<BaseFeedAdapterItem>) result;
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    // Results go to onGotResults only while the view still exists and are
                    // otherwise dropped.
                    viewRef.get().onGotResults(items);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onSearchFailed(ResponseUtils.getErrorMsgFromThrowable(e, 2132083273, 2132083272));
                }
            }
        });
    }

    /**
     * The model owns the result list and the single active search, and must return -1 from
     * getItemIndex for an item it does not hold.
     */
    public interface Model extends BaseFeedModel {

        /**
         * Fetches {@link FeedItemViewModel}s for search result data.
         */
        void fetchSearchResults(String query, DisposableSingleObserver responder);

        /**
         * Returns the currently held {@link BaseFeedAdapterItem}s.
         *
         * @param responder - success receives the stored items.
         */
        void onRestoreSearchResults(DisposableSingleObserver responder);

        /**
         * Get index of item so we can notify adapter
         */
        int getItemIndex(FeedItemViewModel feedItem);
    }

    /**
     * The view receives new results, restored results, error text and single-row updates from this
     * presenter.
     */
    public interface View extends BaseFeedView {
        /**
         * Called when there are results from Search.
         */
        void onGotResults(List<BaseFeedAdapterItem> feedItems);

        /**
         * Called when the search has failed
         */
        void onSearchFailed(String error);

        /**
         * Called when restoring the previous result items
         */
        void onRestoredResults(List<BaseFeedAdapterItem> feedItems);

        /**
         * Notify adapter of update to the item at a position
         */
        void notifyAdapterOfUpdateAtPosition(int position);
    }

}
