package com.fenbelio.mobile.favoritefolder;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.profile.favorites.ProfileFavoritesModel;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/**
 * Model of the folder picker (FavoriteFolderListActivity): the signed-in user's favorite folders,
 * page by page after the "create new" entry, and adding one item to a chosen folder. Written from
 * its callers (UserFolderListPresenter.IModel); the folder pages come from the profile favorites
 * model of the signed-in user.
 */
public class FolderListViewModel extends ViewModel implements UserFolderListPresenter.IModel {
    private final ProfileFavoritesModel favoritesModel =
            new ProfileFavoritesModel(ImgurApplication.component().imgurAuth().getUsername());

    /**
     * Holds no subscription: each request is owned by the subscriber passed in.
     */
    @Override
    public void clearData() {
    }

    @Override
    public void refreshFolders(DisposableObserver subscriber) {
        favoritesModel.fetchFolders(subscriber, true);
    }

    /**
     * The subscriber gets whether the server added the item.
     */
    @Override
    public void addToFavoriteFolder(DisposableSingleObserver subscriber, String folderId, String itemHash, String itemType) {
        ImgurApplication.component().favoriteFolderApi().addToFavoriteFolder(folderId, itemType, itemHash)
                .map(BasicApiV3Response::isSuccess)
                .compose(RxUtils.applyApiRequestSchedulers())
                .singleOrError()
                .subscribe((DisposableSingleObserver<Boolean>) subscriber);
    }

    @Override
    public void fetchPosts(DisposableObserver subscriber) {
        favoritesModel.fetchPosts(subscriber);
    }

    @Override
    public void fetchPosts(DisposableObserver subscriber, boolean refresh) {
        favoritesModel.fetchPosts(subscriber, refresh);
    }

    @Override
    public void fetchFolders(DisposableObserver subscriber) {
        favoritesModel.fetchFolders(subscriber);
    }

    @Override
    public void fetchFolders(DisposableObserver subscriber, boolean ignoreCache) {
        favoritesModel.fetchFolders(subscriber, ignoreCache);
    }

    @Override
    public void fetchNextFoldersPage(DisposableObserver subscriber) {
        favoritesModel.fetchNextFoldersPage(subscriber);
    }

    @Override
    public void prefetchFavoritePosts() {
        favoritesModel.prefetchFavoritePosts();
    }

    @Override
    public void prefetchFavoriteFolders() {
        favoritesModel.prefetchFavoriteFolders();
    }
}
