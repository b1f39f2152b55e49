/*
 * Shows a user's favorites as a vertical stack: a filter bar, two post grids (all favorites and
 * unorganized favorites) and a folder list. It serves as the Favorites.View for a presenter built
 * in the constructor. The filter bar's choice is saved to the current back-stack entry and passed
 * to the presenter, and the Favorites.View callbacks such as showTab switch which child is visible
 * and feed folder data to the list. Lifecycle, refresh, sort and username changes go to the
 * presenter and to both grids.
 */
package com.fenbelio.mobile.profile.favorites.view;

import org.koin.java.KoinJavaComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ViewKt;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.fenbelio.mobile.common.navigation.BackStackSavedData;
import com.fenbelio.mobile.common.ui.tags.PostGridActivity;
import com.fenbelio.mobile.destinations.profile.presentation.ProfileLegacyDestinationFragment;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.favoritefolder.FavoriteFolderPreviewActivity;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.profile.FavoritesFolderFilterView;
import com.fenbelio.mobile.profile.ProfilePostsAdapter;
import com.fenbelio.mobile.profile.ProfilePostsView;
import com.fenbelio.mobile.profile.favorites.Favorites;
import com.fenbelio.mobile.profile.favorites.ProfileFavoritesPresenter;
import com.fenbelio.mobile.profile.favorites.model.FolderViewModel;
import com.fenbelio.mobile.util.SnackbarUtils;

import java.util.List;

public class ProfileFavoritesView extends LinearLayout implements Favorites.View {

    /**
     * Key under which the selected filter's enum name is kept in the current back-stack entry's
     * saved data. The listener writes it on each change, and init reads and clears it, so a filter
     * chosen before leaving is restored once on return.
     */
    private final static String FILTER_SELECTED = "FILTER_SELECTED";

    /**
     * Whichever of the two grids showTab last chose. It is null until showTab gets ALL_FAVORITES
     * or UNORGANIZED, and FOLDERS leaves it unchanged, so sort, detail and refresh calls keep
     * reaching the last grid shown.
     */
    private ProfilePostsView favoritesGridView;
    private ProfilePostsView allFavoritesGridView;
    private ProfilePostsView unorganizedFavoritesGridView;
    private ProfileFoldersView foldersListView;
    private FavoritesFolderFilterView filterView;

    private final Favorites.Presenter presenter;

    /**
     * Kind of post list a ProfilePostsView shows, each with a fixed integer id.
     */
    public enum ProfilePostType {
        POSTS(0), FAVORITES(1), FOLDER(2), UNORGANIZED(3);

        private int id;

        ProfilePostType(final int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Linear scan over the constants: fromId(2) gives FOLDER, while an id with no match, such
         * as 7, gives null, so callers must handle null.
         */
        public static ProfilePostType fromId(final int typeId) {
            for (ProfilePostType type : ProfilePostType.values()) {
                if (typeId == type.getId()) {
                    return type;
                }
            }
            return null;
        }
    }

    public ProfileFavoritesView(@NonNull final Context context, @NonNull String username,
            final boolean isUserDataLoading) {
        this(context, username, null, isUserDataLoading);
    }

    public ProfileFavoritesView(@NonNull final Context context, @NonNull String username,
                                @Nullable final ProfilePostsAdapter.ProfilePostClickListener listener,
                                final boolean isUserDataLoading) {
        super(context, null);
        // The presenter is built before init because init hands it to the folder list and calls
        // onFilterTypeSelected on it, and the filter listener reads this field.
        presenter = new ProfileFavoritesPresenter(this, username);
        init(context, username, listener, isUserDataLoading);
    }

    private FavoritesFolderFilterView createFavoritesFilterView() {
        final FavoritesFolderFilterView favoritesFolderFilterView = new FavoritesFolderFilterView(getContext());
        favoritesFolderFilterView.setVisibility(View.VISIBLE);
        // Each change is saved as the FilterType name, the form init later parses with valueOf,
        // and then passed to the presenter.
        favoritesFolderFilterView.setOnSelectionChangedListener(newFilterType -> {
            KoinJavaComponent.<BackStackSavedData>get(BackStackSavedData.class).setCurrentEntrySavedData(FILTER_SELECTED, newFilterType.name());
            presenter.onFilterTypeSelected(newFilterType);
        });
        return favoritesFolderFilterView;
    }

    private void init(@NonNull final Context context, @NonNull String username,
                      @Nullable final ProfilePostsAdapter.ProfilePostClickListener listener,
                      final boolean isUserDataLoading) {
        setId(R.id.view_account_favorites);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        filterView = createFavoritesFilterView();
        allFavoritesGridView = new ProfilePostsView(context, username, ProfilePostType.FAVORITES, listener, isUserDataLoading);
        unorganizedFavoritesGridView = new ProfilePostsView(context, username, ProfilePostType.UNORGANIZED, listener, isUserDataLoading);
        foldersListView = new ProfileFoldersView(context, null, presenter, isUserDataLoading);
        // Added in this order, the vertical layout puts the filter bar on top and the three
        // content views below it; each showTab case later leaves only one of those three visible.
        addView(filterView);
        addView(allFavoritesGridView);
        addView(unorganizedFavoritesGridView);
        addView(foldersListView);
        // The read also removes the key, so the restore applies once. The value is a FilterType
        // name written by the filter listener, and valueOf throws IllegalArgumentException if it
        // matches no constant. With nothing saved, the view starts on ALL_FAVORITES.
        final String filterSelected = (String) KoinJavaComponent.<BackStackSavedData>get(BackStackSavedData.class).getCurrentEntrySavedDataAndClearKey(FILTER_SELECTED);
        if (filterSelected != null) {
            presenter.onFilterTypeSelected(FavoritesFolderFilterView.FilterType.valueOf(filterSelected));
        } else {
            presenter.onFilterTypeSelected(FavoritesFolderFilterView.FilterType.ALL_FAVORITES);
        }
    }

    @Override
    public void appendMoreFolders(List<FolderViewModel> moreFolders) {
        foldersListView.appendFolders(moreFolders);
    }

    @Override
    public void disableNextPageLoadingIndicator() {
        foldersListView.disableLoadingFooter();
    }

    @Override
    public void fetchFreshData() {
        // Refreshes the presenter's data and both grids, whichever tab is visible.
        presenter.onDataRefresh();
        allFavoritesGridView.fetchFreshData();
        unorganizedFavoritesGridView.fetchFreshData();
    }

    @Override
    public int getCurrentSortType() {
        // Reads from the grid last selected by showTab.
        return favoritesGridView.getCurrentSortType();
    }

    @Override
    public List<String> getSortTypes() {
        return favoritesGridView.getSortTypes();
    }

    @Override
    public void hideTabs() {
        filterView.setVisibility(View.GONE);
    }

    @Override
    public void notifyUserDataLoading(boolean isUserDataLoading) {
        // The null check covers the time before showTab first assigns favoritesGridView; only the
        // current grid is told, not the hidden one.
        if (favoritesGridView != null) {
            favoritesGridView.notifyUserDataLoading(isUserDataLoading);
        }

        if (foldersListView != null) {
            foldersListView.notifyUserDataLoading(isUserDataLoading);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with onViewDetached below, so the presenter hears of each attach and detach of
        // this view.
        presenter.onViewAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onViewDetached();
    }

    @Override
    public void onReturnFromDetail(final String postId, final int position, final boolean deleted) {
        if (favoritesGridView != null) {
            favoritesGridView.onReturnFromDetail(postId, position, deleted);
        }
    }

    @Override
    public void onReturnFromFolderEdit() {
        // Handled as a full refresh of the presenter and both grids through fetchFreshData.
        fetchFreshData();
    }

    @Override
    public void onSortTypeChanged(int sortType) {
        // Both grids take the new sort, so switching between them keeps the same order.
        allFavoritesGridView.onSortTypeChanged(sortType);
        unorganizedFavoritesGridView.onSortTypeChanged(sortType);
    }

    @Override
    public void onUsernameChanged(String username) {
        // The presenter and both grids each hold the username, so all three are updated together.
        presenter.onUsernameChanged(username);
        allFavoritesGridView.onUsernameChanged(username);
        unorganizedFavoritesGridView.onUsernameChanged(username);
    }

    @Override
    public void openCreateFolderScreen() {
        // If the hosting fragment is a ProfileLegacyDestinationFragment, it launches the
        // add-folder flow itself. Otherwise the screen is opened from the context, which must then
        // be an Activity or the cast fails.
        final Fragment view = ViewKt.findFragment(this);
        if (view instanceof ProfileLegacyDestinationFragment) {
            ((ProfileLegacyDestinationFragment) view).launchAddFolder();
        } else {
            FavoriteFolderPreviewActivity.openCreateFolderScreen((Activity) getContext());
        }
    }

    @Override
    public void openPostGridScreen(Folder folder) {
        Bundle bundle = new Bundle();
        // The folder travels in the bundle as a Parcelable under this key, while its id and the
        // FOLDER grid type are passed to the grid screen directly.
        bundle.putParcelable("com.fenbelio.mobile.folder.EXTRA_FOLDER", folder);

        PostGridActivity.startProfileForResult(getContext(), folder.getId(), bundle, BaseGridPresenter.GridType.FOLDER, BaseGridPresenter.PostType.UNKNOWN, Location.PROFILE.getValue(), 854);
    }

    @Override
    public void presentCreateNewTooltip(FolderViewModel newFolder) {
        // Deferred with post so the lookup runs after pending layout work, giving the new folder's
        // row a chance to be bound. If no holder is found, for example because the folder is not
        // in the adapter or its row is not laid out, no tooltip appears.
        foldersListView.post(() -> {
            final FolderPickerViewHolder vh = foldersListView.getFolderViewHolder(newFolder);
            if (vh == null) {
                return;
            }
            final String tooltipText = getResources().getString(R.string.newly_created);
            vh.presentTooltipOnFolderTitle(tooltipText);
        });
    }

    @Override
    public void refreshFolders(final List<FolderViewModel> folders) {
        foldersListView.setInitialData(folders);
    }

    @Override
    public void refreshPosts(List<GalleryItem> posts) {
        // Reloads whichever grid showTab last selected.
        favoritesGridView.fetchFreshData();
    }

    @Override
    public void showErrorMessage(@NonNull String errorMessage) {
        // The snackbar's retry action asks the presenter to refresh again.
        SnackbarUtils.showRetrySnackbar(this, errorMessage, view -> presenter.onDataRefresh());
    }

    @Override
    public void showNoFavoritesPlaceholder(boolean mine) {
    }

    @Override
    public void showNoFoldersPlaceholder() {
        foldersListView.showEmptyState();
    }

    @Override
    public void showTab(Favorites.View.TabTypes type) {
        // Each case shows one content view and hides the other two; only the grid cases change
        // favoritesGridView.
        switch (type) {
            case ALL_FAVORITES:
                favoritesGridView = allFavoritesGridView;
                foldersListView.setVisibility(View.GONE);
                unorganizedFavoritesGridView.setVisibility(View.GONE);
                allFavoritesGridView.setVisibility(View.VISIBLE);
                break;
            case UNORGANIZED:
                favoritesGridView = unorganizedFavoritesGridView;
                foldersListView.setVisibility(View.GONE);
                allFavoritesGridView.setVisibility(View.GONE);
                unorganizedFavoritesGridView.setVisibility(View.VISIBLE);
                break;
            case FOLDERS:
                allFavoritesGridView.setVisibility(View.GONE);
                unorganizedFavoritesGridView.setVisibility(View.GONE);
                foldersListView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
