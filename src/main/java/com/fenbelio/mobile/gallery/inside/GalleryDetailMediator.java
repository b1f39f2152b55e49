package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.os.Parcelable;

import com.fenbelio.mobile.common.model.GalleryItem;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The source of the posts that a post detail pages through: the posts stored for it, the pages
 * that it fetches from the network and stores, and how votes cast there are labelled. Each screen
 * that opens the post detail hands one in (search, feed, gallery, profile, folders, tags...),
 * parcelled with the detail's arguments. Written from its subclasses and callers.
 */
public abstract class GalleryDetailMediator implements Parcelable {

    /** The posts stored for this source, shown before any fetch. */
    public abstract Observable<List<GalleryItem>> initialItems();

    /** The page of posts at the page number (or offset) from the network. */
    public abstract Observable<List<GalleryItem>> fetchItems(int page);

    /** The number of the last page stored for this source. */
    public abstract Observable<Integer> lastSavedPage();

    /** Stores a fetched page under its page number. */
    public abstract Consumer<List<GalleryItem>> saveItems(int page);

    /** The source sent with a vote cast on one of these posts. */
    public abstract String getVoteSource(Context context);

    /** Whether a post opened from a stub is fetched again from the server's cache. */
    public boolean shouldFetchServerCachedPosts() {
        return false;
    }
}
