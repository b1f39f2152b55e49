/*
 * Wraps the favorite-folder API calls as Rx streams for the folder grid. There are two post
 * fetches: one for the owner and one for public gallery favorites. Both convert each favorite into
 * a GalleryItem, save that page to the database under the folder id, map it to PostViewModels and
 * apply the shared request schedulers. Folder details are unwrapped from their response. A
 * blocking database read gives the grid cached posts, or an empty list on any failure.
 */
package com.fenbelio.mobile.favoritefolder.gridedit;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.GalleryItemApiModel;
import com.fenbelio.mobile.common.model.favoritefolder.Favorite;
import com.fenbelio.mobile.common.model.favoritefolder.FavoriteArrayResponse;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.fenbelio.mobile.common.model.favoritefolder.FolderResponse;
import com.fenbelio.mobile.profile.ProfilePostFetcher;
import com.fenbelio.mobile.profile.SaveProfileItemToDatabaseAction;
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView;
import com.fenbelio.mobile.search.MapPostResponseToViewModels;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.search.SearchSortType;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

public class FolderGridDataSource {

    /**
     * A null response, null data or empty data all give an empty list. Otherwise the list holds
     * one GalleryItemApiModel per Favorite in response order, so three favorites become three
     * items.
     */
    private Function<FavoriteArrayResponse, List<GalleryItem>> mapFolderArrayToGalleryItems() {
        return new Function<FavoriteArrayResponse, List<GalleryItem>>() {
            @Override
            public List<GalleryItem> apply(FavoriteArrayResponse response) {
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    return Collections.emptyList();
                }
                List<GalleryItem> results = new ArrayList<>(response.getData().size());
                for(Favorite resp : response.getData()) {
                    results.add(new GalleryItemApiModel(resp));
                }
                return results;
            }
        };
    }

    /**
     * The FOLDER post type matches the key the detail mediator reads from, so pages saved here are
     * visible to it.
     */
    private Consumer<List<GalleryItem>> saveItems(String id, int pageNumber) {
        return new SaveProfileItemToDatabaseAction(id, ProfileFavoritesView.ProfilePostType.FOLDER, pageNumber);
    }

    /**
     * Fetch favorites by folder id.
     *
     * @param folderId
     *     "id" or name of the folder
     * @param username
     *     the account username, or blank
     * @param pageNumber
     *     the target page number
     */
    public Observable<List<PostViewModel>> getFavoritesByFolderId(String folderId, String username, int pageNumber) {
        // The save step runs on the GalleryItem list before it becomes view models, so the
        // database stores the API model. An empty page is also passed to the save step. Schedulers
        // are composed after all the other steps.
        return ImgurApplication.component().favoriteFolderApi().fetchFavoritesInFolder(folderId, username, pageNumber)
                .map(mapFolderArrayToGalleryItems())
                .doOnNext(saveItems(folderId, pageNumber))
                .flatMap(new MapPostResponseToViewModels())
                .compose(RxUtils.<List<PostViewModel>>applyApiRequestSchedulers());
    }

    public Observable<Folder> getFolderDetails(String folderId) {
        return ImgurApplication.component().favoriteFolderApi()
                .fetchFolderDetails(folderId)
                .flatMap(new Function<FolderResponse, Observable<Folder>>() {
                    @Override
                    public Observable<Folder> apply(FolderResponse folderResponse) {
                        // In RxJava 3, Observable.just rejects null, so a response whose data is
                        // null ends the stream with an error instead of emitting.
                        return Observable.just(folderResponse.getData());
                    }
                })
                .compose(RxUtils.<Folder>applyApiRequestSchedulers());
    }

    /**
     * Fetch public favorites for a folder.
     *
     * @param username
     *      username for the target
     * @param folderId
     *      "id" or name of the folder
     * @param sortType
     *      the sort type parameter
     * @param pageNumber
     *      the target page number
     * @return
     *      a load of posts
     */
    public Observable<List<PostViewModel>> getPublicFavoritesByFolderId(String username, String folderId, String sortType, int pageNumber) {
        // The API takes the username first and the sort last, after the page, unlike the owner
        // fetch. Pages are saved under folderId either way, so public and owner results share one
        // cache key.
        return ImgurApplication.component().favoriteFolderApi().fetchGalleryOnlyFavoritesInFolder(username, folderId, pageNumber, sortType)
                .map(mapFolderArrayToGalleryItems())
                .doOnNext(saveItems(folderId, pageNumber))
                .flatMap(new MapPostResponseToViewModels())
                .compose(RxUtils.<List<PostViewModel>>applyApiRequestSchedulers());
    }

    /**
     * blockingFirst holds the calling thread until the first emission. An empty stream, a mapping
     * error or any other exception gives an empty list.
     */
    public List<PostViewModel> loadFolderFromDb(String folderId, SearchSortType sortType) {
        try {
            return ProfilePostFetcher.loadFolderFromDatabase(folderId)
                    .flatMap(new MapFolderResponseToViewModels())
                    .blockingFirst();
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

}
