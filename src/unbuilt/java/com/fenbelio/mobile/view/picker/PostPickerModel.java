/*
 * Loads and caches the data behind a post picker: the dropdown entries, and the grid of posts for
 * the selected source (submitted posts, all favorites or one favorite folder). Each get method
 * cancels the previous request of its kind. It then replays the cached list when that list belongs
 * to the same source, or resets the page counter and fetches page 0. The matching fetchMore method
 * advances postPage and appends the next page, but only while postsInMemory still names that
 * source. Folder and post loads use separate subscriptions, and the selected folder is stored here
 * for callers to read back.
 */
package com.fenbelio.mobile.view.picker;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.model.GalleryItemApiModel;
import com.fenbelio.mobile.model.favoritefolder.Favorite;
import com.fenbelio.mobile.model.favoritefolder.FavoriteArrayResponse;
import com.fenbelio.mobile.model.favoritefolder.Folder;
import com.fenbelio.mobile.model.favoritefolder.FolderArrayResponse;
import com.fenbelio.mobile.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.profile.ProfilePostFetcher;
import com.fenbelio.mobile.profile.ProfilePostsView;
import com.fenbelio.mobile.profile.SaveProfileItemToDatabaseAction;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView;
import com.fenbelio.mobile.search.MapPostResponseToViewModels;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import m.Observable;
import m.Subscriber;
import m.Subscription;
import m.c.Action0;
import m.c.Action1;
import m.c.Func1;

public class PostPickerModel extends ViewModel implements PostPicker.Model {

    /**
     * Sort key sent with the folder request; starts as the lowercased NEWEST name and is read only
     * by getPickerItems.
     */
    private String sort = ProfilePostsView.ProfilePostSortType.NEWEST.toString().toLowerCase();
    /**
     * Captured once at construction, so every request except getAllFavoritePosts uses the username
     * signed in at that moment.
     */
    private final String username = ImgurApplication.component().imgurAuth().getUsername();

    /**
     * Each get or fetch method unsubscribes its own handle before starting, so at most one folder
     * request and one post request are live.
     */
    private Subscription foldersSubscription;
    private Subscription postsSubscription;
    /**
     * Page of the current post source; reset to 0 when a source is fetched fresh and incremented
     * before each load-more, so the first load-more asks for page 1.
     */
    private int postPage = 0;
    /**
     * Key of the source whose pages are in posts: the ALL_FAVORITES or SUBMITTED_POSTS view-type
     * name, or a favorite folder id. It starts empty, so no cache replay or load-more matches
     * before the first fetch.
     */
    private String postsInMemory = "";
    /**
     * Cached picker entries; filled only when a folder load completes, and a non-empty list is
     * replayed instead of reloading.
     */
    private final List<PickerViewModel> folderList = new ArrayList<>();
    /**
     * Every page loaded so far for the source named by postsInMemory, appended in arrival order.
     */
    private final List<PostViewModel> posts = new ArrayList<>();
    private PickerViewModel selectedFolder;


    /**
     * Returns a doOnNext action that appends each emitted list to the given target, letting a
     * stream grow a cache as pages arrive.
     */
    private <T> Action1<? super List<T>> appendItemsToMemCache(final List<T> items) {
        return new Action1<List<T>>() {
            @Override
            public void call(List<T> t) {
                items.addAll(t);
            }
        };
    }

    /**
     * Requests page 0 of the favorite folders from the API and unwraps the response data.
     */
    private Observable<List<Folder>> fetchFoldersFromNetwork(String sort) {
        return ImgurApplication.component()
                .favoriteFolderApi()
                .fetchFavoriteFolders(sort, 0)
                .map(folderArrayToList());
    }

    /**
     * With isNetworkOnly the folders come straight from the API. Otherwise the database copy is
     * used, and the network is queried only if the database stream completes without emitting.
     * Either way each folder becomes a PickerViewModel.
     */
    private Observable<List<PickerViewModel>> fetchFoldersFromSource(boolean isNetworkOnly, String username, String sort) {
        Observable<List<Folder>> observable;
        if (isNetworkOnly) {
            observable = fetchFoldersFromNetwork(sort);
        }
        else {
            observable = fetchFoldersFromDb(username)
                    .switchIfEmpty(fetchFoldersFromNetwork(sort));
        }

        return observable.map(folderToViewModels());
    }

    /**
     * Loads a further page of profile posts and appends it to posts. Callers pass true for
     * isFromFavoriteFolder, which skips the database, and pass postPage after incrementing it. So
     * pageIndex is at least 1 and nothing is saved; for example, the first load-more fetches page
     * 1 from the network without a database write.
     */
    private Observable<List<PostViewModel>> fetchMorePostsFromProfile(boolean isFromFavoriteFolder, ProfileFavoritesView.ProfilePostType type, ProfilePostsView.ProfilePostSortType sort, int pageIndex) {
        return fetchPostsFromSource(isFromFavoriteFolder, pageIndex == 0, username, type, sort, postPage)
                .flatMap(new MapPostResponseToViewModels())
                .doOnNext(appendItemsToMemCache(posts))
                .compose(RxUtils.<List<PostViewModel>>applyApiRequestSchedulers());
    }

    /**
     * Fetches one page of a favorite folder, always sorted newest. Each Favorite is converted
     * through a GalleryItemApiModel into a PostViewModel, and the page is appended to posts before
     * delivery on the API schedulers.
     */
    private Observable<List<PostViewModel>> fetchPostsFromFolderSource(String folderId, int page) {

        return ImgurApplication.component()
                .favoriteFolderApi()
                .fetchFavoritesInFolder(folderId, ProfilePostsView.ProfilePostSortType.NEWEST.toString().toLowerCase(), page)
                .map(new Func1<FavoriteArrayResponse, List<Favorite>>() {
                    @Override
                    public List<Favorite> call(FavoriteArrayResponse arrayResponse) {
                        return arrayResponse.getData();
                    }
                })
                .map(new Func1<List<Favorite>, List<PostViewModel>>() {
                    @Override
                    public List<PostViewModel> call(List<Favorite> favorites) {
                        List<PostViewModel> viewModels = new ArrayList<>();

                        for (Favorite favorite : favorites) {
                            GalleryItemApiModel galleryItem = new GalleryItemApiModel(favorite);
                            PostViewModel viewModel = MapPostResponseToViewModels.createPostViewModel(galleryItem);
                            viewModels.add(viewModel);
                        }
                        return viewModels;
                    }
                })
                .doOnNext(appendItemsToMemCache(posts))
                .compose(RxUtils.<List<PostViewModel>>applyApiRequestSchedulers());

    }

    /**
     * Builds the profile post stream: a network fetch of the given page, optionally saving what it
     * returns to the database. When fromFavoriteFolder is false the database is read first, and
     * the network runs only if the database emits nothing, so any save happens only on that
     * fallback.
     */
    private Observable<List<GalleryItem>> fetchPostsFromSource(boolean fromFavoriteFolder, boolean saveResults, String username, ProfileFavoritesView.ProfilePostType type, ProfilePostsView.ProfilePostSortType sort, int page) {

        Observable<List<GalleryItem>> observable = ProfilePostFetcher.fetchPostsFromNetwork(username, type, sort.toString().toLowerCase(), page);
        if (saveResults) {
            observable = observable.doOnNext(getSaveDatabaseAction(username, type, page));
        }

        if (!fromFavoriteFolder) {
            // if we are not checking network, fetch from DB first
            observable = fetchPostsFromDb(username, type)
                    .switchIfEmpty(observable);
        }
        return observable;
    }

    private Func1<FolderArrayResponse, List<Folder>> folderArrayToList() {
        return new Func1<FolderArrayResponse, List<Folder>>() {
            @Override
            public List<Folder> call(FolderArrayResponse folderArrayResponse) {
                return folderArrayResponse.getData();
            }
        };
    }

    private Func1<List<Folder>, List<PickerViewModel>> folderToViewModels() {
        return new Func1<List<Folder>, List<PickerViewModel>>() {
            @Override
            public List<PickerViewModel> call(List<Folder> folders) {
                List<PickerViewModel> viewModels = new ArrayList<>();
                for (Folder folder : folders) {
                    PickerViewModel viewModel = new PickerViewModel(folder);
                    viewModels.add(viewModel);
                }

                return viewModels;

            }
        };
    }

    /**
     * Cancels both in-flight requests. The cached folders, posts, page and source key are left as
     * they are, so a later get call can still replay them.
     */
    @Override
    public void clearData() {
        RxUtils.safeUnsubscribe(foldersSubscription);
        RxUtils.safeUnsubscribe(postsSubscription);
    }

    Observable<List<Folder>> fetchFoldersFromDb(String username){
        return ProfilePostFetcher.loadFoldersFromDatabase(username);
    }

    @Override
    public void fetchMoreFavoritePosts(Subscriber<List<PostViewModel>> subscriber) {
        // Does nothing unless all favorites is the current source, so a late load-more after
        // switching sources cannot add pages to another source's cache.
        if (!postsInMemory.equals(FolderPickerItem.ViewType.ALL_FAVORITES.name())) {
            return;
        }

        RxUtils.safeUnsubscribe(postsSubscription);
        // Incremented before fetching so the request asks for the page after the last one loaded.
        postPage++;
        postsSubscription = fetchMorePostsFromProfile(true, ProfileFavoritesView.ProfilePostType.FAVORITES, ProfilePostsView.ProfilePostSortType.NEWEST, postPage)
                .subscribe(subscriber);


    }

    @Override
    public void fetchMorePostsFromFolder(String folderId, Subscriber<List<PostViewModel>> subscriber) {
        if (!postsInMemory.equals(folderId)) {
            // user has navigated to a different screen, don't bother delivering these results
            return;
        }
        RxUtils.safeUnsubscribe(postsSubscription);
        postPage++;
        postsSubscription = fetchPostsFromFolderSource(folderId, postPage)
                .subscribe(subscriber);


    }

    /**
     * Same guard and paging as fetchMoreFavoritePosts, applied to the user's submitted posts.
     */
    @Override
    public void fetchMoreSubmittedPosts(Subscriber<List<PostViewModel>> subscriber) {
        if (!postsInMemory.equals(FolderPickerItem.ViewType.SUBMITTED_POSTS.name())) {
            return;
        }

        RxUtils.safeUnsubscribe(postsSubscription);
        postPage++;
        postsSubscription = fetchMorePostsFromProfile(true, ProfileFavoritesView.ProfilePostType.POSTS, ProfilePostsView.ProfilePostSortType.NEWEST, postPage)
                .subscribe(subscriber);
    }

    Observable<List<GalleryItem>> fetchPostsFromDb(String username, ProfileFavoritesView.ProfilePostType type) {
        return ProfilePostFetcher.loadResultsFromDatabase(username, type);
    }

    @Override
    public void getAllFavoritePosts(Subscriber<List<PostViewModel>> subscriber) {
        getAllFavoritePosts(subscriber, false);
    }

    @Override
    public void getPickerItems(Subscriber<List<PickerViewModel>> subscriber) {
        getPickerItems(subscriber, false);
    }

    @Override
    public void getPostsFromFavoriteFolder(String folderId, Subscriber<List<PostViewModel>> subscriber) {
        RxUtils.safeUnsubscribe(postsSubscription);
        // Cache hit: the existing list is delivered at once and postPage is kept, so a later
        // load-more continues from the last loaded page.
        if (postsInMemory.equals(folderId) && !posts.isEmpty()) {
            subscriber.onNext(posts);
            subscriber.onCompleted();
        }
        else {
            // New source: paging restarts at 0 and the old posts are dropped before the key
            // switches, so pages from the previous source cannot be replayed for this one.
            postPage = 0;
            posts.clear();
            postsInMemory = folderId;
            postsSubscription = fetchPostsFromFolderSource(folderId, postPage)
                    .subscribe(subscriber);
        }

    }

    Action1<? super List<GalleryItem>> getSaveDatabaseAction(String username, ProfileFavoritesView.ProfilePostType type, int page) {
        return new SaveProfileItemToDatabaseAction(username, type, page);
    }

    @Override
    public PickerViewModel getSelectedFolder() {
        return selectedFolder;
    }

    @Override
    public void getSubmittedPosts(Subscriber<List<PostViewModel>> subscriber) {
        getSubmittedPosts(subscriber, false);
    }

    boolean isFavoriteFolderSupported() {
        return FeatureUtils.isFavoriteFolderSupported();
    }

    @Override
    public void setSelectedFolder(PickerViewModel selectedFolder) {
        this.selectedFolder = selectedFolder;
    }

    /**
     * networkOnly decides whether page 0 comes straight from the network or from the database
     * first. Page 0 is saved only when it is actually fetched from the network.
     */
    @Override
    public void getAllFavoritePosts(Subscriber<List<PostViewModel>> subscriber, boolean networkOnly) {
        RxUtils.safeUnsubscribe(postsSubscription);
        // Reads the current username rather than the field captured at construction.
        String username = ImgurApplication.component().imgurAuth().getUsername();
        if (postsInMemory.equals(FolderPickerItem.ViewType.ALL_FAVORITES.name()) && !posts.isEmpty()) {
            subscriber.onNext(posts);
            subscriber.onCompleted();
        }
        else {
            postPage = 0;
            posts.clear();
            postsInMemory = FolderPickerItem.ViewType.ALL_FAVORITES.name();
            postsSubscription = fetchPostsFromSource(networkOnly, true, username, ProfileFavoritesView.ProfilePostType.FAVORITES, ProfilePostsView.ProfilePostSortType.NEWEST, postPage)
                    .flatMap(new MapPostResponseToViewModels())
                    .doOnNext(appendItemsToMemCache(posts))
                    .compose(RxUtils.<List<PostViewModel>>applyApiRequestSchedulers())
                    .subscribe(subscriber);

        }

    }

    @Override
    public void getPickerItems(Subscriber<List<PickerViewModel>> subscriber, boolean networkOnly) {

        RxUtils.safeUnsubscribe(foldersSubscription);
        // Cached picker entries are replayed without a request.
        if (!folderList.isEmpty()) {
            subscriber.onNext(folderList);
            subscriber.onCompleted();
        }
        else {
            folderList.clear();
            if (isFavoriteFolderSupported()) {
                // Entries are gathered here and copied into folderList only on completion, so an
                // errored or cancelled load leaves the cache empty and the next call loads again.
                final List<PickerViewModel> loaded = new ArrayList<>();
                // The fixed submitted-posts and all-favorites entries are emitted as one list
                // before any folder list. The subscriber therefore sees the fixed entries first,
                // then the folders as a separate onNext.
                foldersSubscription = Observable.just(PICKER_SUBMITTED_POSTS, PICKER_ALL_FAVORITES)
                        .toList()
                        .concatWith(fetchFoldersFromSource(networkOnly, username, sort))
                        .doOnNext(appendItemsToMemCache(loaded))
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                folderList.addAll(loaded);
                            }
                        })
                        .compose(RxUtils.<List<PickerViewModel>>applyApiRequestSchedulers())
                        .subscribe(subscriber);
            }
            else {

                // Without folder support only the two fixed entries are emitted and folderList
                // stays empty, so each call rebuilds them.
                foldersSubscription = Observable.just(PICKER_SUBMITTED_POSTS, PICKER_ALL_FAVORITES)
                        .toList()
                        .compose(RxUtils.<List<PickerViewModel>>applyApiRequestSchedulers())
                        .subscribe(subscriber);
            }
        }
    }

    @Override
    public void getSubmittedPosts(Subscriber<List<PostViewModel>> subscriber, boolean networkOnly) {
        RxUtils.safeUnsubscribe(postsSubscription);
        if (postsInMemory.equals(FolderPickerItem.ViewType.SUBMITTED_POSTS.name()) && !posts.isEmpty()) {
            subscriber.onNext(posts);
            subscriber.onCompleted();
        }
        else {
            postPage = 0;
            posts.clear();
            postsInMemory = FolderPickerItem.ViewType.SUBMITTED_POSTS.name();
            postsSubscription = ProfilePostFetcher.fetchPostsFromNetwork(username, ProfileFavoritesView.ProfilePostType.POSTS, ProfilePostsView.ProfilePostSortType.NEWEST.toString().toLowerCase(), postPage)
                    .doOnNext(getSaveDatabaseAction(username, ProfileFavoritesView.ProfilePostType.POSTS, postPage))
                    .flatMap(new MapPostResponseToViewModels())
                    .doOnNext(appendItemsToMemCache(posts))
                    .compose(RxUtils.<List<PostViewModel>>applyApiRequestSchedulers())
                    .subscribe(subscriber);
        }
    }
}
