/*
 * Each fetch subscribes the caller's observer either to a list held in memory or to a network
 * request. The requests write their first page back into cachedPosts and cachedFolders, so plain
 * fetches, refreshes and prefetches all fill the same cache. folderPage is the only paging state:
 * fetchFolders sets it to 0 and fetchNextFoldersPage advances it, so next-page calls continue from
 * the last fetchFolders. With a null or empty username, every request completes without emitting
 * anything.
 */
package com.fenbelio.mobile.profile.favorites;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.fenbelio.mobile.common.model.favoritefolder.FolderArrayResponse;
import com.fenbelio.mobile.profile.ProfilePostFetcher;
import com.fenbelio.mobile.profile.ProfilePostsView;
import com.fenbelio.mobile.profile.SaveProfileItemToDatabaseAction;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.model.FolderViewModel;
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Loads the favorites tab of a profile: the user's favorited posts (newest first, first page) and
 * their favorite folders page by page. The signed-in user's own folders come from the folders
 * endpoint and start with the "create new" entry; another user's from the public one. Prefetched
 * results are kept and handed to the next fetch unless it asks for fresh data.
 */
public class ProfileFavoritesModel implements Favorites.Model {
    private final String username;
    /**
     * Holds the page last asked for. It starts at 0.
     */
    private int folderPage;
    /**
     * Null until a posts request emits. A failed prefetch sets it back to null.
     */
    private List<GalleryItem> cachedPosts;
    private List<FolderViewModel> cachedFolders;

    public ProfileFavoritesModel(String username) {
        this.username = username;
    }

    @Override
    public void fetchPosts(DisposableObserver subscriber) {
        fetchPosts(subscriber, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void fetchPosts(DisposableObserver subscriber, boolean refresh) {
        // A cached list is replayed through Observable.just, which delivers onNext and onComplete
        // synchronously on the calling thread.
        if (!refresh && cachedPosts != null) {
            Observable.just(cachedPosts).subscribe((DisposableObserver<List<GalleryItem>>) subscriber);
            return;
        }
        postsRequest().subscribe((DisposableObserver<List<GalleryItem>>) subscriber);
    }

    @Override
    public void fetchFolders(DisposableObserver subscriber) {
        fetchFolders(subscriber, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void fetchFolders(DisposableObserver subscriber, boolean ignoreCache) {
        if (!ignoreCache && cachedFolders != null) {
            // The page is reset here as well, so a next-page call after a cached answer asks for
            // page 1.
            folderPage = 0;
            Observable.just(cachedFolders).subscribe((DisposableObserver<List<FolderViewModel>>) subscriber);
            return;
        }
        folderPage = 0;
        foldersRequest(folderPage).subscribe((DisposableObserver<List<FolderViewModel>>) subscriber);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void fetchNextFoldersPage(DisposableObserver subscriber) {
        // The page advances before the request is made. For example, fetchFolders followed by two
        // next-page calls asks for pages 0, 1 and 2.
        folderPage++;
        foldersRequest(folderPage).subscribe((DisposableObserver<List<FolderViewModel>>) subscriber);
    }

    @Override
    public void prefetchFavoritePosts() {
        if (isEmptyUsername()) {
            return;
        }
        // On failure the cache is cleared, so the next fetchPosts goes to the network instead of
        // replaying old posts.
        postsRequest().subscribe(posts -> cachedPosts = posts, throwable -> cachedPosts = null);
    }

    @Override
    public void prefetchFavoriteFolders() {
        if (isEmptyUsername()) {
            return;
        }
        // Only page 0 is prefetched, which is the page that fetchFolders replays.
        foldersRequest(0).subscribe(folders -> cachedFolders = folders, throwable -> cachedFolders = null);
    }

    private boolean isEmptyUsername() {
        return username == null || username.isEmpty();
    }

    private Observable<List<GalleryItem>> postsRequest() {
        if (isEmptyUsername()) {
            return Observable.empty();
        }
        // The sort is lower-cased with Locale.ROOT, so the device's locale cannot change its
        // letters.
        String sort = ProfilePostsView.ProfilePostSortType.NEWEST.toString().toLowerCase(Locale.ROOT);
        // Only page 0 is ever requested. Each emitted list is saved to the database for this user
        // and post type, then kept as cachedPosts.
        return ProfilePostFetcher.fetchPostsFromNetwork(username, ProfileFavoritesView.ProfilePostType.FAVORITES, sort, 0)
                .doOnNext(new SaveProfileItemToDatabaseAction(username, ProfileFavoritesView.ProfilePostType.FAVORITES, 0))
                .doOnNext(posts -> cachedPosts = posts)
                .compose(RxUtils.applyApiRequestSchedulers());
    }

    private Observable<List<FolderViewModel>> foldersRequest(int page) {
        if (isEmptyUsername()) {
            return Observable.empty();
        }
        // Whether this is the user's own profile is checked on every request, so later pages
        // follow the sign-in state at the time they are fetched.
        boolean isOwnProfile = ImgurApplication.component().imgurAuth().isLoggedInUser(username);
        Observable<FolderArrayResponse> request = isOwnProfile
                ? ImgurApplication.component().favoriteFolderApi().fetchFavoriteFolders(null, page)
                : ImgurApplication.component().favoriteFolderApi().fetchPublicUserFolders(username, page, null);
        return request
                .map(response -> {
                    List<FolderViewModel> folders = new ArrayList<>();
                    // For example, on the user's own profile, page 0 with 3 folders gives 4
                    // entries with CREATENEWFOLDER first, while page 1 gives only its folders.
                    if (isOwnProfile && page == 0) {
                        folders.add(FolderViewModel.CREATENEWFOLDER);
                    }
                    // A response without data yields an empty list (or only the create entry), not
                    // an error.
                    if (response.getData() != null) {
                        for (Folder folder : response.getData()) {
                            folders.add(new FolderViewModel(FolderPickerItem.ViewType.FAVORITE_FOLDER, folder));
                        }
                    }
                    // Only the first page is cached, so a cached replay holds page 0 alone.
                    if (page == 0) {
                        cachedFolders = folders;
                    }
                    return folders;
                })
                .compose(RxUtils.applyApiRequestSchedulers());
    }
}
