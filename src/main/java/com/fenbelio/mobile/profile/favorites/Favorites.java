/*
 * Declares the model-view-presenter contract for the favorites tab. Model fetches favorite posts
 * and folders and delivers them to a DisposableObserver. View shows tabs, folder and post lists,
 * placeholders and error messages. Presenter receives lifecycle and user events;
 * ProfileFavoritesPresenter implements it, turning Model results into View calls.
 */
package com.fenbelio.mobile.profile.favorites;

import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.fenbelio.mobile.profile.FavoritesFolderFilterView;
import com.fenbelio.mobile.profile.ProfilePagerAdapter;
import com.fenbelio.mobile.profile.favorites.model.FolderViewModel;
import com.fenbelio.mobile.profile.favorites.view.ProfileFoldersView;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;

public interface Favorites {
    interface Model {
        void fetchPosts(DisposableObserver subscriber);

        void fetchPosts(DisposableObserver subscriber, boolean refresh);

        void fetchFolders(DisposableObserver subscriber);

        void fetchFolders(DisposableObserver subscriber, boolean ignoreCache);

        void fetchNextFoldersPage(DisposableObserver subscriber);

        /**
         * ProfileFavoritesPresenter calls both prefetch methods from its constructor, before any
         * view is attached.
         */
        void prefetchFavoritePosts();

        void prefetchFavoriteFolders();
    }

    interface View extends ProfilePagerAdapter.ProfileTabView {
        void showNoFoldersPlaceholder();

        /**
         * The presenter passes whether the profile's username belongs to the logged-in user.
         */
        void showNoFavoritesPlaceholder(boolean isLoggedInUser);

        void showTab(TabTypes type);

        void hideTabs();

        void refreshFolders(List<FolderViewModel> models);

        void refreshPosts(List<GalleryItem> models);

        /**
         * Also called with an empty list when a page brings no folders; the presenter then calls
         * disableNextPageLoadingIndicator.
         */
        void appendMoreFolders(List<FolderViewModel> models);

        void disableNextPageLoadingIndicator();

        void presentCreateNewTooltip(FolderViewModel newFolder);

        void openPostGridScreen(Folder selectedFolder);

        void openCreateFolderScreen();

        void showErrorMessage(String message);

        /**
         * The presenter maps each FavoritesFolderFilterView.FilterType to the TabTypes value of
         * the same name.
         */
        enum TabTypes {
            ALL_FAVORITES,
            UNORGANIZED,
            FOLDERS
        }
    }

    interface Presenter extends ProfileFoldersView.Presenter {
        void onViewAttached();

        void onViewDetached();

        void onViewRestoreState(FavoritesFolderFilterView.FilterType savedFilterType);

        void onFilterTypeSelected(FavoritesFolderFilterView.FilterType selectedType);

        /**
         * The presenter stores this argument as its username, which decides whether tabs are
         * hidden and who counts as the logged-in owner.
         */
        void onUsernameChanged(String selectedFolderName);

        void onDataRefresh();

        void onReturnFromFolderEdit();
    }
}
