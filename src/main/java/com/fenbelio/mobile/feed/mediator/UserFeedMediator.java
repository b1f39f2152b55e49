/*
 * Shows exactly one post. It keeps the first item of the list it is given, returns that item as
 * the only initial item, and answers every page fetch with an empty list, so nothing more loads.
 * The database-backed `lastSavedPage` and `saveItems` come from `FeedSearchMediator` unchanged.
 * `create` passes the whole list to `saveItems(0)` on the io scheduler. Only the post is written
 * to a Parcel, so the inherited query does not survive parcelling.
 */
package com.fenbelio.mobile.feed.mediator;

import io.reactivex.rxjava3.core.Observable;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.GalleryItemApiModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class UserFeedMediator extends FeedSearchMediator {
    public static final Parcelable.Creator<UserFeedMediator> CREATOR = new Parcelable.Creator<UserFeedMediator>() {
        @Override
        public UserFeedMediator createFromParcel(Parcel in) {
            return new UserFeedMediator(in);
        }

        @Override
        public UserFeedMediator[] newArray(int size) {
            return new UserFeedMediator[size];
        }
    };
    /**
     * The post to show. The list constructor sets it to the first list item or to a blank
     * `GalleryItemApiModel`.
     */
    GalleryItem post;

    public UserFeedMediator(List<GalleryItem> items) {
        // A null or empty list gets a blank placeholder so `initialItems` still has an item, and
        // the problem is reported through `CrashlyticsUtils`.
        if (items == null || items.size() < 1) {
            post = new GalleryItemApiModel();
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new IllegalArgumentException("One GalleryItem is required for UserFeedMediator constructor"));
        } else {
            post = items.get(0);
        }
    }

    /**
     * Runs the no-argument parent constructor, so the query stays null after unparcelling.
     */
    public UserFeedMediator(Parcel in) {
        this.post = in.readParcelable(GalleryItem.class.getClassLoader());
    }

    public static UserFeedMediator create(List<GalleryItem> galleryItems) {
        UserFeedMediator mediator = new UserFeedMediator(galleryItems);
        Observable.just(galleryItems)
                .doOnNext(mediator.saveItems(0))
                .subscribeOn(Schedulers.io())
                .subscribe();

        return mediator;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the post; the Parcel constructor reads it back with the `GalleryItem` class
        // loader.
        dest.writeParcelable(this.post, flags);
    }

    @Override
    public Observable<List<GalleryItem>> initialItems() {
        // A one-element list holding the post, emitted once.
        return Observable.just(Collections.singletonList(post));
    }

    @Override
    public Observable<List<GalleryItem>> fetchItems(int pageToFetch) {
        // An empty list for any page number, so paging stops after the single post.
        return Observable.just(Collections.emptyList());
    }
}
