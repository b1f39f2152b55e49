/*
 * Loads and caches what a post picker shows: the picker entries (two fixed entries followed by
 * favorite folders) and the posts of the selected source. Each public getter first disposes the
 * previous subscription of its kind. It then either replays the in-memory list straight to the
 * observer or rebuilds it through an Rx chain that maps API or database results into view models
 * and appends each emitted page to the cache. postsInMemory records which source the posts cache
 * belongs to, so switching sources clears it and resets postPage to 0. The fetchMore methods only
 * run while the cache still belongs to the requested source, and each advances postPage by one.
 */
package com.fenbelio.mobile.common.ui.view.picker;

import android.os.Parcelable;

import androidx.annotation.VisibleForTesting;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.GalleryItemApiModel;
import com.fenbelio.mobile.common.model.favoritefolder.Favorite;
import com.fenbelio.mobile.common.model.favoritefolder.FavoriteArrayResponse;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.fenbelio.mobile.common.model.favoritefolder.FolderArrayResponse;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.profile.ProfilePostFetcher;
import com.fenbelio.mobile.profile.ProfilePostsView;
import com.fenbelio.mobile.profile.SaveProfileItemToDatabaseAction;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView;
import com.fenbelio.mobile.search.MapPostResponseToViewModels;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PostPickerModel extends ViewModel implements PostPicker.Model {
    /**
     * Folder and post loads have separate handles, so reloading posts does not cancel a folder
     * load in flight, and the reverse also holds; each handle is disposed before it is replaced
     * and again in clearData.
     */
    private Disposable foldersSubscription;
    private Disposable postsSubscription;

    /**
     * Written and read by the presenter; null until the first setSelectedFolder call.
     */
    private PickerViewModel selectedFolder;

    /**
     * Sort key for favorite folder requests: the lowercased name of NEWEST.
     */
    private String sort = ProfilePostsView.ProfilePostSortType.NEWEST.toString().toLowerCase();
    private final String username;

    // Create memory caches for folders and result of the selected folder
    private int postPage = 0;
    /**
     * Key of the source the posts cache holds: the ALL_FAVORITES or SUBMITTED_POSTS enum name, or
     * a folder id. It starts empty, so the first getter call finds no cached posts and fetches.
     */
    private String postsInMemory = "";
    private final List<PickerViewModel> folderList = new ArrayList<>();
    /**
     * Posts of the current source, accumulated page after page by the fetch chains and replayed on
     * a cache hit.
     */
    private final List<PostViewModel> posts = new ArrayList<>();

    public PostPickerModel() {
        // Username is read once here and used for submitted posts, folders and load-more;
        // getAllFavoritePosts reads it again on each call.
        username = ImgurApplication.component().imgurAuth().getUsernameSafe();
    }

    @Override
    public <T extends Observer & Disposable> void getAllFavoritePosts(T observer) {
        getAllFavoritePosts(observer, false);
    }

    @Override
    public <T extends Observer & Disposable> void getAllFavoritePosts(T observer, boolean forceNetwork) {
        RxUtils.safeDispose(postsSubscription);

        String localUsername = ImgurApplication.component().imgurAuth().getUsernameSafe();
        // A cache hit needs both a matching key and a non-empty list, so a source whose fetch
        // returned nothing is fetched again on the next call.
        if (postsInMemory.equals(FolderPickerItem.ViewType.ALL_FAVORITES.name()) && !posts.isEmpty()) {
            observer.onNext(posts);
            observer.onComplete();
        } else {
            // Clear pages posts memory cache
            this.postPage = 0;
            posts.clear();
            postsInMemory = FolderPickerItem.ViewType.ALL_FAVORITES.name();

            // saveToDb is true, so the first page is written to the database when it comes from
            // the network. Without forceNetwork the database is tried first, and the network is
            // used only if the database observable completes without emitting.
            postsSubscription = (Disposable) fetchPostsFromSource(forceNetwork, true, localUsername, ProfileFavoritesView.ProfilePostType.FAVORITES,
                    ProfilePostsView.ProfilePostSortType.NEWEST, postPage)
                    .flatMap(new MapPostResponseToViewModels())
                    .compose(RxUtils.applyApiRequestSchedulers())
                    .doOnNext(appendItemsToMemCache(posts))
                    .subscribeWith(observer);
        }
    }

    @Override
    public <T extends Observer & Disposable> void getPickerItems(T observer) {
        getPickerItems(observer, false);
    }

    @Override
    public <T extends Observer & Disposable> void getPickerItems(T observer, boolean forceNetwork) {
        RxUtils.safeDispose(foldersSubscription);

        // Once populated, the folder cache is replayed even when forceNetwork is true; it is
        // rebuilt only while it is empty.
        if (!folderList.isEmpty()) {
            observer.onNext(folderList);
            observer.onComplete();
        } else {
            folderList.clear();
            List<PickerViewModel> loaded = new ArrayList<>();
            // The observer gets the two fixed entries as the first list, then the folder list.
            // Entries gather in loaded and move into folderList only on completion, so an error or
            // dispose leaves the cache empty for a retry. Example: 3 folders give emissions of
            // sizes 2 and 3, and a cache of 5.
            foldersSubscription = (Disposable) Observable.just(PICKER_SUBMITTED_POSTS, PICKER_ALL_FAVORITES)
                    .toList().toObservable()
                    .concatWith(fetchFoldersFromSource(forceNetwork, username, sort))
                    .doOnNext(appendItemsToMemCache(loaded))
                    .compose(RxUtils.applyApiRequestSchedulers())
                    .doOnComplete(() -> folderList.addAll(loaded))
                    .subscribeWith(observer);
        }
    }

    /**
     * Returns a raw Consumer so one helper fits doOnNext on streams of different element types;
     * the cast inside is unchecked.
     */
    private <T> Consumer appendItemsToMemCache(List<T> cache) {
        return (Consumer<List<T>>) cache::addAll;
    }

    @Override
    public <T extends Observer & Disposable> void getSubmittedPosts(T observer) {
        getSubmittedPosts(observer, false);
    }

    @Override
    public <T extends Observer & Disposable> void getSubmittedPosts(T observer, boolean forceNetwork) {
        RxUtils.safeDispose(postsSubscription);

        if (postsInMemory.equals(FolderPickerItem.ViewType.SUBMITTED_POSTS.name()) && !posts.isEmpty()) {
            observer.onNext(posts);
            observer.onComplete();
        } else {
            this.postPage = 0;
            posts.clear();
            postsInMemory = FolderPickerItem.ViewType.SUBMITTED_POSTS.name();

            // Call to actually fetch the posts
            postsSubscription = (Disposable) ProfilePostFetcher.fetchPostsFromNetwork(username, ProfileFavoritesView.ProfilePostType.POSTS,
                    ProfilePostsView.ProfilePostSortType.NEWEST.toString().toLowerCase(), postPage)
                    .doOnNext(getSaveDatabaseAction(username, ProfileFavoritesView.ProfilePostType.POSTS, postPage))
                    .flatMap(new MapPostResponseToViewModels())
                    .compose(RxUtils.applyApiRequestSchedulers())
                    .doOnNext(appendItemsToMemCache(posts))
                    .subscribeWith(observer);
        }
    }

    private Observable<List<Folder>> fetchFoldersFromNetwork(String sort) {
        // Requests only page 0 of the favorite folders with the given sort, then unwraps the
        // response data into a list.
        return ImgurApplication.component()
                .favoriteFolderApi()
                .fetchFavoriteFolders(sort, 0)
                .map(folderArrayToList());
    }

    private Observable<List<PickerViewModel>> fetchFoldersFromSource(boolean forceNetwork, String username, String sort) {
        Observable<List<Folder>> fromSource;
        // With forceNetwork the database is skipped entirely.
        if (forceNetwork) {
            fromSource = fetchFoldersFromNetwork(sort);
        } else {
            // Handle single result from database, empty list, and complete
            fromSource = fetchFoldersFromDb(username)
                    .flatMap(dbFolders -> {
                        if (dbFolders.isEmpty()) {
                            // Database is empty, so switch to network
                            return Observable.empty();
                        } else {
                            List<Folder> folders = new ArrayList<>();
                            // Keeps only Folder instances; other Parcelable rows from the database
                            // are dropped.
                            for (Parcelable item : dbFolders) {
                                if (item instanceof Folder) {
                                    folders.add((Folder) item);
                                }
                            }

                            if (folders.isEmpty()) {
                                // Results are invalid so switch to empty
                                return Observable.empty();
                            }

                            return Observable.just(folders);
                        }
                    })
                    .switchIfEmpty(fetchFoldersFromNetwork(sort));
        }

        // Each Folder becomes one PickerViewModel, with order kept, whichever source supplied it.
        return fromSource.map(folderToViewModels());
    }

    private Function folderArrayToList() {
        return (Function<FolderArrayResponse, List<Folder>>) FolderArrayResponse::getData;
    }

    private Function folderToViewModels() {
        return (Function<List<Folder>, List<PickerViewModel>>) dbFolders -> {
            List<PickerViewModel> fromNetwork = new ArrayList<>();
            for (Folder item : dbFolders) {
                fromNetwork.add(new PickerViewModel(item));
            }

            return fromNetwork;
        };
    }

    @Override
    public void clearData() {
        // Only cancels work; the caches and selectedFolder are kept, so later getter calls can
        // replay them.
        RxUtils.safeDispose(foldersSubscription);
        RxUtils.safeDispose(postsSubscription);
    }

    @VisibleForTesting
    Observable<List<Parcelable>> fetchFoldersFromDb(String username) {
        return ProfilePostFetcher.loadFoldersFromDatabase(username);
    }

    @Override
    public <T extends Observer & Disposable> void fetchMoreFavoritePosts(T observer) {
        // Does nothing unless the cache holds all favorites, so a load-more issued after a source
        // switch cannot append pages of the wrong source.
        if (!postsInMemory.equals(FolderPickerItem.ViewType.ALL_FAVORITES.name())) return;

        RxUtils.safeDispose(postsSubscription);
        // Increments before the request: after the first page (0), the first load-more asks for
        // page 1.
        int nextPage = ++postPage;
        postsSubscription = (Disposable) fetchMorePostsFromProfile(
                true,
                ProfileFavoritesView.ProfilePostType.FAVORITES,
                ProfilePostsView.ProfilePostSortType.NEWEST,
                nextPage
        ).subscribeWith(observer);
    }

    @Override
    public <T extends Observer & Disposable> void fetchMorePostsFromFolder(String folderId, T observer) {
        // The folder id must match the cache key, which getPostsFromFavoriteFolder set when it
        // first loaded that folder.
        if (!postsInMemory.equals(folderId)) return;

        RxUtils.safeDispose(postsSubscription);
        postsSubscription = (Disposable) fetchPostsFromFolderSource(folderId, ++postPage)
                .subscribeWith(observer);
    }

    @Override
    public <T extends Observer & Disposable> void fetchMoreSubmittedPosts(T observer) {
        if (!postsInMemory.equals(FolderPickerItem.ViewType.SUBMITTED_POSTS.name())) return;

        RxUtils.safeDispose(postsSubscription);
        int nextPage = ++postPage;
        postsSubscription = (Disposable) fetchMorePostsFromProfile(
                true,
                ProfileFavoritesView.ProfilePostType.POSTS,
                ProfilePostsView.ProfilePostSortType.NEWEST,
                nextPage
        ).subscribeWith(observer);
    }

    private Observable<List<PostViewModel>> fetchMorePostsFromProfile(boolean forceNetwork,
                                                                      ProfileFavoritesView.ProfilePostType profilePostType,
                                                                      ProfilePostsView.ProfilePostSortType profilePostSort, int page) {
        // Callers pass pages of at least 1, so page == 0 is false and later pages are not saved;
        // forceNetwork true skips the database.
        return fetchPostsFromSource(forceNetwork, page == 0, username, profilePostType, profilePostSort, postPage)
                .flatMap(new MapPostResponseToViewModels())
                .compose(RxUtils.applyApiRequestSchedulers())
                .doOnNext(appendItemsToMemCache(posts));
    }

    @VisibleForTesting
    Observable<List<GalleryItem>> fetchPostsFromDb(String username, ProfileFavoritesView.ProfilePostType type) {
        return ProfilePostFetcher.loadResultsFromDatabase(username, type);
    }

    /**
     * Called by presenter to get posts from a specific folder
     *
     * @param folderId   ID of the selected folder
     * @param observable subscriber that presents the posts on the UI
     */
    @Override
    public <T extends Observer & Disposable> void getPostsFromFavoriteFolder(String folderId, T observable) {
        RxUtils.safeDispose(postsSubscription);
        // The page counter restarts at 0 only when the folder posts are fetched again below.

        if (postsInMemory.equals(folderId) && !posts.isEmpty()) {
            // Clicking same folder and memory isn't empty so we just return only those objects
            observable.onNext(posts);
            observable.onComplete();
        } else {
            // Memory is empty or holds another folder so clear result list
            this.postPage = 0;
            posts.clear();
            postsInMemory = folderId;

            // Fetches page 0 of the folder; the chain appends the results to posts.
            postsSubscription = (Disposable) fetchPostsFromFolderSource(folderId, postPage).subscribeWith(observable);
        }
    }

    private Observable<List<PostViewModel>> fetchPostsFromFolderSource(String folderId, int page) {
        // Folder posts always come from the network and are never read from or written to the
        // database. Each Favorite is wrapped as a GalleryItemApiModel, then mapped to a
        // PostViewModel, and the page is appended to posts.
        return ImgurApplication.component()
                .favoriteFolderApi()
                .fetchFavoritesInFolder(folderId,
                        ProfilePostsView.ProfilePostSortType.NEWEST.toString().toLowerCase(),
                        page)
                .map(FavoriteArrayResponse::getData)
                .map(favoriteItems -> {
                    List<PostViewModel> postViewModels = new ArrayList<>();
                    for (Favorite favoriteItem : favoriteItems) {
                        GalleryItem item = new GalleryItemApiModel(favoriteItem);
                        PostViewModel viewModel = MapPostResponseToViewModels.createPostViewModel(item);

                        postViewModels.add(viewModel);
                    }

                    return postViewModels;
                })
                .compose(RxUtils.applyApiRequestSchedulers())
                .doOnNext(appendItemsToMemCache(posts));
    }

    private Observable<List<GalleryItem>> fetchPostsFromSource(boolean forceNetwork, boolean saveToDb, String username,
                                                               ProfileFavoritesView.ProfilePostType type,
                                                               ProfilePostsView.ProfilePostSortType postSort, int page) {
        // The network observable is built first, but nothing runs until it is subscribed, either
        // directly or as the database fallback.
        Observable<List<GalleryItem>> fromSource = ProfilePostFetcher.fetchPostsFromNetwork(username, type, postSort.toString().toLowerCase(), page);

        // The save step is attached only to network results, so items loaded from the database are
        // not written back. Without forceNetwork, the database result is used and the network is
        // subscribed only when that result completes empty.
        if (saveToDb) fromSource = fromSource.doOnNext(getSaveDatabaseAction(username, type, page));

        // If we should force network, just call directly from network
        if (forceNetwork) return fromSource;

        // Handle ifEmpty, single result, empty list, complete
        return fetchPostsFromDb(username, type).switchIfEmpty(fromSource);
    }

    @Override
    public PickerViewModel getSelectedFolder() {
        return selectedFolder;
    }

    @Override
    public void setSelectedFolder(PickerViewModel folder) {
        selectedFolder = folder;
    }

    @VisibleForTesting
    Consumer getSaveDatabaseAction(final String username, final ProfileFavoritesView.ProfilePostType type, final int page) {
        // A new save action is made per call, keyed on username, post type and page.
        return new SaveProfileItemToDatabaseAction(username, type, page);
    }
}
