/*
 * Supplies a gallery detail view with posts from the search-result store and from the network.
 * `create` builds an instance, keeps the query only if it is non-empty, and hands the given list
 * to `saveItems(0)` on the io scheduler. `initialItems`, `lastSavedPage` and `saveItems` all use
 * the empty-query key with time sort, so they read and write one shared stored set whatever query
 * is held. Only `fetchItems` uses the held query, and it passes `setQuery` along so the fetcher
 * can replace that query. Only the query is written to a Parcel.
 */
package com.fenbelio.mobile.feed.mediator;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator;
import com.fenbelio.mobile.search.SavePostResultsToDatabaseAction;
import com.fenbelio.mobile.search.SearchResultFetcher;
import com.fenbelio.mobile.search.SearchSortType;

import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class FeedSearchMediator extends GalleryDetailMediator implements Parcelable {

    /**
     * Rebuilds an instance through the Parcel constructor, which reads back just the query string.
     */
    public static final Parcelable.Creator<FeedSearchMediator> CREATOR = new Parcelable.Creator<FeedSearchMediator>() {
        @Override
        public FeedSearchMediator createFromParcel(Parcel in) {
            return new FeedSearchMediator(in);
        }

        @Override
        public FeedSearchMediator[] newArray(int size) {
            return new FeedSearchMediator[size];
        }
    };
    /**
     * Storage key for every database read and write here, so those calls ignore the held query.
     */
    private static final String NO_QUERY_PARAM = "";
    /**
     * Null until set; `fetchItems` falls back to the empty key while it is null.
     */
    private String query;

    FeedSearchMediator() {
        // Inaccessible constructor, create this object with the FeedSearchMediator.create(List<GalleryItem>, String) call.
    }

    public static FeedSearchMediator create(List<GalleryItem> galleryItems) {
        return create(galleryItems, null);
    }

    public static FeedSearchMediator create(List<GalleryItem> galleryItems, @Nullable String query) {
        FeedSearchMediator mediator = new FeedSearchMediator();
        // A null or empty query leaves the field null rather than storing an empty string.
        if (!TextUtils.isEmpty(query)) {
            mediator.setQuery(query);
        }

        // The subscription is not kept and nothing waits on it, so `create` returns before the
        // list has reached the save action.
        Observable.just(galleryItems)
                .doOnNext(mediator.saveItems(0))
                .subscribeOn(Schedulers.io())
                .subscribe();

        return mediator;
    }

    /**
     * Reads the single string that `writeToParcel` writes; both must stay in the same order.
     */
    public FeedSearchMediator(Parcel in) {
        this.query = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Observable<List<GalleryItem>> initialItems() {
        return SearchResultFetcher.loadResultsFromDatabase(NO_QUERY_PARAM, SearchSortType.TIME);
    }

    @Override
    public Observable<List<GalleryItem>> fetchItems(int pageToFetch) {
        // Uses the held query when set, else the empty key, and gives `setQuery` as the callback
        // for an updated query.
        return SearchResultFetcher.fetchResultsFromNetwork(query != null ? query : NO_QUERY_PARAM, SearchSortType.TIME, 0, this::setQuery);
    }

    @Override
    public Observable<Integer> lastSavedPage() {
        return SearchResultFetcher.loadPageNumFromDatabase(NO_QUERY_PARAM, SearchSortType.TIME);
    }

    @Override
    public Consumer saveItems(int pageNumber) {
        // Builds a consumer that stores a list as page `pageNumber` under the empty key with time
        // sort.
        return new SavePostResultsToDatabaseAction(NO_QUERY_PARAM, SearchSortType.TIME, pageNumber);
    }

    @Override
    public String getVoteSource(Context context) {
        return context.getString(R.string.vote_source_feed);
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.query);
    }
}
