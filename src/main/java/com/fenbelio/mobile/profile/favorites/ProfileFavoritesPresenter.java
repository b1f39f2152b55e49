/*
 * Drives the favorites tab. The constructor starts prefetching posts and folders. onViewAttached
 * subscribes new post and folder observers and tracks them so onViewDetached can dispose them.
 * Selecting a filter shows the matching tab and records it as current, and a refresh re-fetches
 * only the data behind that filter. Folder results are gathered until completion and then shown. A
 * three-state flag decides when the one-time create-new-folder tooltip appears, holding it back
 * until the Folders tab is visible.
 */
package com.fenbelio.mobile.profile.favorites;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.profile.FavoritesFolderFilterView;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.model.FolderViewModel;
import com.fenbelio.mobile.util.NetworkUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProfileFavoritesPresenter implements Favorites.Presenter {

    private final Favorites.View view;
    private final Favorites.Model model;
    private String username;
    private FavoritesFolderFilterView.FilterType currentFilter;
    /**
     * Moves NOT_SHOWN to SHOW_WHEN_READY when only the create-new entry arrives while another tab
     * is open. Moves to SHOWN once the tooltip is presented or real folders exist, and never
     * leaves SHOWN.
     */
    private TooltipState createNewTooltipState = TooltipState.NOT_SHOWN;
    /**
     * Only the subscribers made in onViewAttached are added here. Those from refresh, paging and
     * folder edit are not, so clear() on detach does not dispose them.
     */
    private final CompositeDisposable viewDisposables = new CompositeDisposable();

    public ProfileFavoritesPresenter(Favorites.View view, String username) {
        // Builds its own ProfileFavoritesModel for the username.
        this(view, new ProfileFavoritesModel(username), username);
    }

    public ProfileFavoritesPresenter(Favorites.View view, Favorites.Model model,
                                     String username) {
        this.view = view;
        this.model = model;
        this.username = username;
        currentFilter = FavoritesFolderFilterView.FilterType.ALL_FAVORITES;

        // Start fetching posts and folders right away
        model.prefetchFavoritePosts();
        model.prefetchFavoriteFolders();
    }

    @Override
    public void onFolderSelected(FolderViewModel selected) {
        // The create-new entry opens the create screen and returns, so it never reaches the post
        // grid.
        if (selected.getViewType() == FolderPickerItem.ViewType.CREATENEW) {
            view.openCreateFolderScreen();
            return;
        }

        // A folder whose id is null or empty is ignored and nothing opens.
        if (selected.getApiModel().getId() != null && !selected.getApiModel().getId().isEmpty()) {
            view.openPostGridScreen(selected.getApiModel());
        }
    }

    @Override
    public void loadMoreFoldersIntoPicker() {
        // Appends the next page and then shows the Folders tab.
        model.fetchNextFoldersPage(new FolderSubscriber(true, true));
    }

    @Override
    public void onDataRefresh() {
        // For UNORGANIZED nothing is re-fetched; only the tab is shown again below.
        if (currentFilter == FavoritesFolderFilterView.FilterType.ALL_FAVORITES) {
            model.fetchPosts(new PostSubscriber(), true);
        } else if (currentFilter == FavoritesFolderFilterView.FilterType.FOLDERS) {
            model.fetchFolders(new FolderSubscriber(false, true), true);
        }
        // Re-applies the current filter so its tab is shown. On FOLDERS this also presents a
        // pending tooltip.
        onFilterTypeSelected(currentFilter);
    }

    @Override
    public void onFilterTypeSelected(FavoritesFolderFilterView.FilterType selectedType) {
        // A null selectedType throws NullPointerException at this switch.
        switch (selectedType) {
            case ALL_FAVORITES:
                view.showTab(Favorites.View.TabTypes.ALL_FAVORITES);
                break;
            case UNORGANIZED:
                view.showTab(Favorites.View.TabTypes.UNORGANIZED);
                break;
            case FOLDERS:
                view.showTab(Favorites.View.TabTypes.FOLDERS);
                // Shows a tooltip deferred earlier by determineCreateNewTooltipState.
                if (createNewTooltipState == TooltipState.SHOW_WHEN_READY) {
                    showCreateNewTooltip();
                }
                break;
        }
        // Stored after the switch, and determineCreateNewTooltipState reads it to choose between
        // showing now and deferring.
        currentFilter = selectedType;
    }

    @Override
    public void onReturnFromFolderEdit() {
        // Replaces the folder list with fresh results and switches to the Folders tab once they
        // complete.
        model.fetchFolders(new FolderSubscriber(false, true), true);
    }

    @Override
    public void onUsernameChanged(String selectedFolderName) {
        this.username = selectedFolderName;
    }

    @Override
    public void onViewAttached() {
        PostSubscriber postSubscriber = new PostSubscriber();
        // Initial load: replaces the folder list but does not force the Folders tab.
        FolderSubscriber folderSubscriber = new FolderSubscriber(false, false);
        viewDisposables.add(postSubscriber);
        viewDisposables.add(folderSubscriber);
        model.fetchPosts(postSubscriber);
        model.fetchFolders(folderSubscriber);

        // Without a username the tabs are hidden
        if (username == null || username.isEmpty()) {
            view.hideTabs();
        }
    }

    @Override
    public void onViewDetached() {
        viewDisposables.clear();
    }

    @Override
    public void onViewRestoreState(FavoritesFolderFilterView.FilterType savedFilterType) {
        onFilterTypeSelected(savedFilterType);
    }

    /**
     * Example: result [CREATENEWFOLDER] while the filter is ALL_FAVORITES sets SHOW_WHEN_READY,
     * and a later switch to FOLDERS shows the tooltip. The same result while on FOLDERS shows it
     * at once. A result of three folders sets SHOWN, so the tooltip is never shown.
     */
    private void determineCreateNewTooltipState(List<FolderViewModel> viewModels) {
        if (createNewTooltipState == TooltipState.SHOWN) {
            // The tooltip state is already settled; do not show the tooltip again.
            return;
        }

        if (viewModels.size() == 1 && viewModels.get(0).equals(FolderViewModel.CREATENEWFOLDER)) {
            if (currentFilter == FavoritesFolderFilterView.FilterType.FOLDERS) {
                showCreateNewTooltip();
            } else {
                createNewTooltipState = TooltipState.SHOW_WHEN_READY;
            }
        } else {
            createNewTooltipState = TooltipState.SHOWN;
        }
    }

    private void showCreateNewTooltip() {
        view.presentCreateNewTooltip(FolderViewModel.CREATENEWFOLDER);
        createNewTooltipState = TooltipState.SHOWN;
    }

    private enum TooltipState {
        NOT_SHOWN, SHOW_WHEN_READY, SHOWN
    }

    /**
     * Collects every onNext batch into one list and updates the view only in onComplete. After an
     * error only the message is shown.
     */
    class FolderSubscriber extends DisposableObserver<List<FolderViewModel>> {
        private final boolean appendNewData;
        private final boolean displayOnSuccess;
        private final List<FolderViewModel> viewModels;

        public FolderSubscriber(boolean appendNewData, boolean displayOnSuccess) {
            this.appendNewData = appendNewData;
            this.displayOnSuccess = displayOnSuccess;
            viewModels = new ArrayList<>();
        }

        @Override
        public void onNext(List<FolderViewModel> viewModels) {
            this.viewModels.addAll(viewModels);
        }

        @Override
        public void onComplete() {
            if (appendNewData) {
                view.appendMoreFolders(viewModels);
            } else {
                if (viewModels.isEmpty()) {
                    view.showNoFoldersPlaceholder();
                } else {
                    view.refreshFolders(viewModels);
                    determineCreateNewTooltipState(viewModels);
                }
            }
            // An empty result stops the next-page indicator in both append and replace mode.
            // Example: a final page with no folders appends nothing and then disables the
            // indicator.
            if (viewModels.isEmpty()) {
                view.disableNextPageLoadingIndicator();
            }
            // Shows the Folders tab without changing currentFilter, so a later refresh still uses
            // the filter recorded before.
            if (displayOnSuccess) {
                view.showTab(Favorites.View.TabTypes.FOLDERS);
            }
        }

        /**
         * Every error is shown to the user. Non-network errors are also passed to Timber.w and
         * reported to crashlytics.
         */
        @Override
        public void onError(Throwable e) {
            view.showErrorMessage(e.getMessage());
            if (!NetworkUtils.isNetworkError(e)) {
                Timber.w(e, e.getMessage());
                ImgurApplication.component().crashlytics().logException(e);
            }
        }
    }

    /**
     * Updates the view on each onNext instead of waiting for completion. An empty list shows the
     * no-favorites placeholder instead of the grid.
     */
    class PostSubscriber extends DisposableObserver<List<GalleryItem>> {

        @Override
        public void onNext(List<GalleryItem> galleryItems) {
            if (galleryItems.size() > 0) {
                view.refreshPosts(galleryItems);
            } else {
                // Tells the view whether the stored username is the logged-in user.
                view.showNoFavoritesPlaceholder(ImgurApplication.component().imgurAuth().isLoggedInUser(username));
            }
        }

        @Override
        public void onError(Throwable e) {
            // As in FolderSubscriber: every error is shown, and only non-network errors are logged
            // and sent to crashlytics.
            view.showErrorMessage(e.getMessage());
            if (!NetworkUtils.isNetworkError(e)) {
                Timber.w(e, e.getMessage());
                ImgurApplication.component().crashlytics().logException(e);
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
