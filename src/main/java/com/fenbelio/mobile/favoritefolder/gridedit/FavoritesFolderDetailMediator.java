/*
 * Supplies the gallery detail screen with the posts of one favorites folder. Cached items and the
 * last saved page are read from the database, and further pages come from the network. Every read,
 * fetch and save is keyed by the same folder id and the FOLDER post type, so pages saved here are
 * the ones read back later. Instances carry a folder id and a sort, and are built only through
 * create.
 */
package com.fenbelio.mobile.favoritefolder.gridedit;

import android.content.Context;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.profile.ProfilePostFetcher;
import com.fenbelio.mobile.profile.SaveProfileItemToDatabaseAction;
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView;
import com.fenbelio.mobile.search.SearchSortType;

import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

public abstract class FavoritesFolderDetailMediator extends GalleryDetailMediator {

    /**
     * Delegates to the value class, whose constructor throws NullPointerException when either
     * folderId or sort is null.
     */
    public static FavoritesFolderDetailMediator create(String folderId, SearchSortType sort) {
        return new AutoParcel_FavoritesFolderDetailMediator(folderId, sort);
    }

    public abstract String folderId();
    public abstract SearchSortType sort();


    @Override
    public Observable<List<GalleryItem>> initialItems() {
        return ProfilePostFetcher.loadResultsFromDatabase(folderId(), ProfileFavoritesView.ProfilePostType.FOLDER);
    }

    @Override
    public Observable<Integer> lastSavedPage() {
        return ProfilePostFetcher.loadPageFromDatabase(folderId(), ProfileFavoritesView.ProfilePostType.FOLDER);
    }

    @Override
    public Observable<List<GalleryItem>> fetchItems(int pageNumber) {
        return ProfilePostFetcher.fetchPostsFromNetwork(
                folderId(),
                ProfileFavoritesView.ProfilePostType.FOLDER,
                sort().toString().toLowerCase(Locale.ROOT),
                pageNumber);
    }

    @Override
    public Consumer<List<GalleryItem>> saveItems(int pageNumber) {
        // Each call returns a new consumer bound to one page number, so a caller needs a separate
        // consumer for each page it saves.
        return new SaveProfileItemToDatabaseAction(folderId(), ProfileFavoritesView.ProfilePostType.FOLDER, pageNumber);
    }

    @Override
    public String getVoteSource(Context context) {
        // The vote source is a fixed string resource and does not depend on the folder.
        return context.getString(R.string.unknown_source_name);
    }

    public boolean shouldFetchServerCachedPosts() {
        return true;
    }
}
