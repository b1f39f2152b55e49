/*
 * Declares the contract of the post picker screen. The View renders grid posts and folder-picker
 * items. The Presenter receives lifecycle, close, post-click and load-more events. The Model loads
 * posts and picker items and keeps the selected folder. Model loads report through a
 * caller-supplied object that is both an Observer and a Disposable, so the caller can dispose
 * pending work with its lifecycle. The shouldClear flags say whether a list replaces current
 * content or is appended to it.
 */
package com.fenbelio.mobile.common.ui.view.picker;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.ui.view.gridadapter.LoadMoreListener;
import com.fenbelio.mobile.common.ui.view.gridadapter.PostClickListener;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.view.FavoriteFolderPickerView;
import com.fenbelio.mobile.search.PostViewModel;

import java.util.List;

public interface PostPicker {

    /**
     * Chooses which posts the picker shows first. The constant's name travels through an Intent
     * extra and is parsed back with valueOf, while title is the text shown for the matching
     * built-in picker entry.
     */
    enum InitialDisplay {
        SUBMITTED_POSTS("Submitted Posts"),
        ALL_FAVORITES("All Favorites");

        String title;

        InitialDisplay(String s) {
            title = s;
        }
    }

    interface View {
        void addGridPosts(boolean shouldClear, List<PostViewModel> list);

        void addPickerItems(boolean shouldClear, List<PickerViewModel> list);

        void closeDropdownList();

        void closeView(@Nullable String selectedPost);

        void setDropdownSelection(String selection);

        void setGridLoadMoreIndiciator(boolean isLoading);

        void setGridLoadingIndicator(boolean isLoading);

        void setPickerLoadingIndicator(boolean isLoading);
    }

    /**
     * Extending these listener interfaces lets one presenter object serve the grid adapter and the
     * folder picker view as well as the screen.
     */
    interface Presenter extends PostClickListener, LoadMoreListener, FavoriteFolderPickerView.Presenter {
        void onCloseButtonClicked();

        void onViewStatechanged(State state);

        enum State {
            CREATED,
            STARTED,
            RESUMED,
            PAUSED,
            STOPPED,
            DESTROYED
        }
    }

    interface Model {
        /**
         * Built-in picker entries whose folder id is null, so equality with them depends on view
         * type alone.
         */
        PickerViewModel PICKER_SUBMITTED_POSTS = new PickerViewModel(InitialDisplay.SUBMITTED_POSTS.title,
                null,
                FolderPickerItem.ViewType.SUBMITTED_POSTS,
                false);
        PickerViewModel PICKER_ALL_FAVORITES = new PickerViewModel(InitialDisplay.ALL_FAVORITES.title, null, FolderPickerItem.ViewType.ALL_FAVORITES, false);

        PickerViewModel getSelectedFolder();

        <T extends Observer & Disposable> void fetchMoreFavoritePosts(
            T lifecycledDisposable);

        <T extends Observer & Disposable> void fetchMorePostsFromFolder(
            String folderId,
            T lifecycledDisposable);

        <T extends Observer & Disposable> void fetchMoreSubmittedPosts(
            T lifecycledDisposable);

        <T extends Observer & Disposable> void getAllFavoritePosts(T lifecycledDisposable);

        <T extends Observer & Disposable> void getAllFavoritePosts(
            T lifecycledDisposable,
            boolean shouldClear);

        <T extends Observer & Disposable> void getPickerItems(T lifecycledDisposable);

        <T extends Observer & Disposable> void getPickerItems(T lifecycledDisposable, boolean shouldClear);

        <T extends Observer & Disposable> void getPostsFromFavoriteFolder(
            String folderId,
            T lifecycledDisposable);

        <T extends Observer & Disposable> void getSubmittedPosts(T lifecycledDisposable);

        <T extends Observer & Disposable> void getSubmittedPosts(T lifecycledDisposable,
                                                                   boolean shouldClear);

        void setSelectedFolder(PickerViewModel folder);
    }
}
