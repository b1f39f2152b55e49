/*
 * Declares the contract between the model, presenter and view of the post picker screen. Model
 * loads picker entries and pages of posts (submitted, all favorites or one folder) and keeps the
 * selected folder. Presenter takes lifecycle states and close clicks, and also extends the grid's
 * click and load-more listener types and the folder picker's presenter. View shows loading
 * indicators, fills the grid and picker, sets the dropdown title and closes with the chosen post.
 */
package com.fenbelio.mobile.view.picker;

import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.view.FavoriteFolderPickerView;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.view.gridadapter.LoadMoreListener;
import com.fenbelio.mobile.view.gridadapter.PostClickListener;

import java.util.List;

import m.D;

/**
 * Post Picker view allows user to select post from specific set, such as their submitted posts, favorites, single folder.
 */

public interface PostPicker {

    interface Model {

        /**
         * A fixed entry with no folder id, so by equals it matches any other entry of the
         * SUBMITTED_POSTS type whatever its name; its null cover is stored as an empty string.
         */
        PickerViewModel PICKER_SUBMITTED_POSTS = new PickerViewModel(
                InitialDisplay.SUBMITTED_POSTS.title,
                null,
                FolderPickerItem.ViewType.SUBMITTED_POSTS,
                false);
        PickerViewModel PICKER_ALL_FAVORITES = new PickerViewModel(
                InitialDisplay.ALL_FAVORITES.title,
                null,
                FolderPickerItem.ViewType.ALL_FAVORITES,
                false);

        /**
         * Variants with and without isRefresh both appear, so an implementation must provide each
         * of them.
         */
        void getPickerItems(D<List<PickerViewModel>> callback, boolean isRefresh);

        /**
         * get Submitted Posts of logged in user
         */
        void getSubmittedPosts(D<List<PostViewModel>> callback, boolean isRefresh);

        /**
         * The fetch-more calls take no refresh flag, unlike the first-page loads above them.
         */
        void fetchMoreSubmittedPosts(D<List<PostViewModel>> callback);

        /**
         * get Favorites of logged in user
         */
        void getAllFavoritePosts(D<List<PostViewModel>> callback, boolean isRefresh);

        void fetchMoreFavoritePosts(D<List<PostViewModel>> callback);

        void getPostsFromFavoriteFolder(String folderId, D<List<PostViewModel>> callback);

        void fetchMorePostsFromFolder(String folderId, D<List<PostViewModel>> callback);


        /**
         * The model keeps the selected folder, so it is read back here rather than held by the
         * view.
         */
        PickerViewModel getSelectedFolder();

        void setSelectedFolder(PickerViewModel folder);

        void getPickerItems(D<List<PickerViewModel>> callback);

        void getSubmittedPosts(D<List<PostViewModel>> callback);

        void getAllFavoritePosts(D<List<PostViewModel>> callback);
    }

    interface Presenter extends PostClickListener, LoadMoreListener, FavoriteFolderPickerView.Presenter {

        /**
         * The activity sends CREATED from onCreate; the remaining constants mirror the later
         * lifecycle stages.
         */
        void onViewStatechanged(State state);

        void onCloseButtonClicked();

        enum State {
            CREATED,
            STARTED,
            RESUMED,
            PAUSED,
            STOPPED,
            DESTROYED;
        }

    }

    /**
     * The activity passes the constant's name through an intent extra and reads it back with
     * valueOf, so renaming a constant breaks intents that carry the old name.
     */
    enum InitialDisplay {

        SUBMITTED_POSTS("Submitted Posts"),
        ALL_FAVORITES("All Favorites");
        /**
         * Package-private, so the fixed picker entries in Model can read it as their display name.
         */
        String title;

        InitialDisplay(String title) {
            this.title = title;
        }

    }

    interface View {

        void setGridLoadingIndicator(boolean isLoading);

        void setGridLoadMoreIndiciator(boolean isLoading);

        /**
         * In the activity, true replaces the grid contents and false appends to them.
         */
        void addGridPosts(boolean isRefresh, List<PostViewModel> posts);

        void setPickerLoadingIndicator(boolean isLoading);

        void addPickerItems(boolean isRefresh, List<PickerViewModel> items);

        void setDropdownSelection(String folderName);

        void closeDropdownList();

        /**
         * A null selectedPost means nothing was chosen, and the activity then finishes without
         * setting a result.
         */
        void closeView(String selectedPost);

    }

}
