package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.os.Parcelable;

import com.fenbelio.mobile.common.model.GalleryItem;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The source of the posts that a post detail stream pages through (a gallery, a search, a tag or
 * folder grid, a profile, the feed). It travels to the detail screen as a Parcelable.
 */
public abstract class GalleryDetailMediator implements Parcelable {

    /**
     * The posts already stored for this source, shown before the first fetch.
     */
    public abstract Observable<List<GalleryItem>> initialItems();

    /**
     * The last page stored for this source.
     */
    public abstract Observable<Integer> lastSavedPage();

    /**
     * Fetches the given page from the network.
     */
    public abstract Observable<List<GalleryItem>> fetchItems(int page);

    /**
     * Stores a fetched page under the given page number.
     */
    public abstract Consumer<List<GalleryItem>> saveItems(int page);

    /**
     * The name of this source that votes cast from the detail report.
     */
    public abstract String getVoteSource(Context context);
}
