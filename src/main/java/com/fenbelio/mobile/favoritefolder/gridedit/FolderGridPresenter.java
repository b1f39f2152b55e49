/*
 * Presents the posts of one favorite folder as a grid, on top of BaseGridPresenter's paging,
 * listener and disposable handling. setup must run first: it takes the grid name as the folder ID
 * and throws if the name is not all digits. fetchPosts makes sure folder details are loaded,
 * fetching them first when the folder is null, then shows posts from the local database unless a
 * network fetch is forced or the database has none, and otherwise requests a page from the data
 * source. The folder's owner gets the owner endpoint and the edit menu items; other viewers get
 * the public endpoint with the chosen sort. Results reach the grid host through a weak listener
 * reference that is checked before each call.
 */
package com.fenbelio.mobile.favoritefolder.gridedit;

import io.reactivex.rxjava3.disposables.Disposable;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.fenbelio.mobile.engine.analytics.FavoriteFolderAnalytics;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.favoritefolder.FavoriteFolderPreviewActivity;
import com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery.MultiSelectFavoriteGalleryActivity;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator;
import com.fenbelio.mobile.profile.ProfilePostsView;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.search.SearchSortType;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Call setup() before calling any other method.
 */
public class FolderGridPresenter extends BaseGridPresenter {

    public static final String EXTRA_STRING_FOLDER_ID = "favorite_folder_id";
    /**
     * Passed to the multi-select gallery so the two bulk-edit results can be told apart when they
     * come back.
     */
    public static final int REQUEST_CODE_BULK_ADD = 801;
    public static final int REQUEST_CODE_BULK_REMOVE = 802;

    /**
     * Set by setup, or in getMediator taken from the folder as a fallback.
     */
    private String folderId;
    private ProfilePostsView.ProfilePostSortType sort;

    private final FolderGridDataSource dataSource;
    /**
     * Kept so that starting a new page request disposes the one still in flight.
     */
    private Disposable getFolderSubscription;
    /**
     * May be null when constructed; fetchFolderDetails fills it, and ownership checks, the menu,
     * the share link and the public endpoint all depend on it.
     */
    private Folder folder;

    @Nullable
    private EditFolderListener editFolderListener;

    public FolderGridPresenter(FolderGridDataSource dataSource, PostType postType, Folder folder) {
        this.dataSource = dataSource;
        this.folder = folder;
        setPostType(postType);
    }

    @Override
    public void setup(String name, PostGridHost gridListener, boolean shouldShowSortSpinners, TagAnalytics.TagOrigin origin) {
        setup(name, gridListener, shouldShowSortSpinners, origin, null);
    }

    public void setup(String name, PostGridHost gridListener, boolean shouldShowSortSpinners, TagAnalytics.TagOrigin origin, @Nullable EditFolderListener editFolderListener) {
        super.setup(name, gridListener, shouldShowSortSpinners, origin);
        // With no listener, the edit menu actions start their activities directly.
        this.editFolderListener = editFolderListener;

        // For example a name of "12345" becomes the folder ID, while "my-folder" throws.
        if (TextUtils.isDigitsOnly(name)) {
            this.folderId = name;
        } else {
            throw new IllegalArgumentException("Folder name contains non-digits; cannot convert to folder ID");
        }
        // Ownership is checked now, so it is logged as false if no folder was passed to the
        // constructor, because isMyFolder needs a loaded folder.
        FavoriteFolderAnalytics.logFolderViewed(isMyFolder());
    }

    private void fetchFolderDetails(String folderId, final Runnable postFetchCallback) {
        // singleOrError turns the source into a Single that fails unless it emits exactly one
        // folder. The fetched folder is stored before the callback runs, so a callback that starts
        // the post fetch already sees it when choosing the endpoint; on error the callback is
        // skipped and the listener is told the fetch failed.
        Disposable disable = dataSource.getFolderDetails(folderId)
                .singleOrError()
                .subscribeWith(new DisposableSingleObserver<Folder>() {
                    @Override
                    public void onSuccess(@NonNull Folder folder) {
                        FolderGridPresenter.this.folder = folder;
                        if (postFetchCallback != null) {
                            postFetchCallback.run();
                        }
                        if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                            getListenerRef().get().onDetailsFetched(PostGridItem.create(folder));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                            getListenerRef().get().onDetailsFetchFailed();
                        }
                    }
                });
        // Registered with the base presenter so it is disposed together with its other
        // subscriptions.
        addDisposable(disable);
    }

    @Override
    public void fetchRelatedContent() {
        // There is no related content in folders
    }

    @Override
    public void fetchDetails() {
        fetchFolderDetails(folderId, null);
    }

    @Override
    public void fetchPosts(final boolean forceFromNetwork) {
        // If the listener is gone, nothing is fetched at all.
        if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
            getListenerRef().get().onPostsFetchStarted();
        } else {
            return;
        }

        if (folder == null) {
            fetchFolderDetails(folderId, new Runnable() {
                @Override
                public void run() {
                    startFetch(forceFromNetwork, getSort());
                }
            });
        } else {
            // The folder is already known, but the listener is still sent its details so it gets
            // the same callback as after a fetch.
            if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onDetailsFetched(PostGridItem.create(folder));
            }
            startFetch(forceFromNetwork, getSort());
        }
    }

    @Override
    public void fetchNextPageOfPosts() {
        // The page number only advances when a page comes back non-empty, so after an empty page
        // the next call asks for the same page again: with page 2 held it requests 3, and if 3 is
        // empty it stays at 2.
        addDisposable(getFolderPosts(getPageNum() + 1, getSort()));
    }

    private void startFetch(boolean forceFromNetwork, SearchSortType sort) {
        // Cached posts, when there are any, are shown as a fresh list and no network request is
        // made.
        if (!forceFromNetwork) {
            List<PostViewModel> postViewModels = loadPostsFromDb();

            if (!ListUtils.isEmpty(postViewModels) && WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onPostsFetched(postViewModels, true);

                return;
            }
        }

        // Fetch folder from remote endpoint since we either don't want to fetch from db
        // or didn't fetch anything from db
        addDisposable(getFolderPosts(getPageNum(), sort));
    }

    private Disposable getFolderPosts(final int pageNum, SearchSortType sort) {
        // Disposing the previous request first means only the newest page's results reach the
        // listener.
        RxUtils.safeDispose(getFolderSubscription);

        // The owner endpoint is called with the folder ID and no second argument; the public one
        // needs the owner's account URL and the folder ID, plus the sort name lowercased with
        // Locale.ROOT so the device locale cannot change it.
        Disposable disable = (isMyFolder() ? dataSource.getFavoritesByFolderId(folderId, null, pageNum).singleOrError()
                : dataSource.getPublicFavoritesByFolderId(folder.getAccountUrl(), folder.getId(), sort.toString().toLowerCase(Locale.ROOT), pageNum).singleOrError())
                .subscribeWith(new DisposableSingleObserver<List<PostViewModel>>() {
                    @Override
                    public void onSuccess(List<PostViewModel> postViewModels) {
                        if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                            // A page of 0 tells the listener to replace the grid rather than
                            // append to it.
                            getListenerRef().get().onPostsFetched(postViewModels, pageNum == 0);
                            // The page number is only stored when the listener is alive and the
                            // page has posts.
                            if (postViewModels != null && postViewModels.size() > 0) {
                                setPageNum(pageNum);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "Error fetching folder of posts %s", getName());

                        String errorMsg = ResponseUtils.getErrorMsgFromThrowable(throwable, 2132083273, 2132083272);

                        if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                            getListenerRef().get().onPostsFetchFailed(errorMsg);
                        }
                    }
                });
        getFolderSubscription = disable;
        return disable;
    }

    @Override
    public List<PostViewModel> loadPostsFromDb() {
        if (TextUtils.isDigitsOnly(getName())) {
            // The cache is always read with the TOP sort, whatever sort the grid uses.
            return dataSource.loadFolderFromDb(folderId, SearchSortType.TOP);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public void onMenuInflated(Menu menu) {
        // Before the folder's details load, the menu is left as inflated, because both ownership
        // and privacy need the folder.
        if (folder == null) return;

        boolean isMyFolder = isMyFolder();

        // Edit, bulk add and remove are shown only to the owner; copy link is shown for any folder
        // that is not private, whoever views it.
        menu.findItem(R.id.menu_item_edit_folder).setVisible(isMyFolder);
        menu.findItem(R.id.menu_item_bulk_edit_folder).setVisible(isMyFolder);
        menu.findItem(R.id.menu_item_remove_from_folder).setVisible(isMyFolder);
        menu.findItem(R.id.menu_item_copy_folder_link).setVisible(!folder.getIsPrivate());
    }

    @Override
    public boolean onMenuItemClicked(Activity listeningActivity, MenuItem item) {
        // Each handled item returns true, and any other ID returns false. When an
        // EditFolderListener is set it receives the action instead of the presenter starting a
        // screen.
        switch (item.getItemId()) {
            case R.id.menu_item_edit_folder: {
                if (editFolderListener != null) {
                    editFolderListener.onEditFolderSelected(folder);
                } else {
                    FavoriteFolderPreviewActivity.openEditFolderScreen(listeningActivity, folder);
                }
                return true;
            }
            case R.id.menu_item_bulk_edit_folder: {
                if (editFolderListener != null) {
                    editFolderListener.onAddItemsSelected(folder.getName(), folder.getId());
                } else {
                    // The true flag opens the gallery in add mode; the remove case below passes
                    // false.
                    MultiSelectFavoriteGalleryActivity.startForResult(listeningActivity,
                            folder.getName(), folder.getId(), true, REQUEST_CODE_BULK_ADD);
                }
                return true;
            }
            case R.id.menu_item_remove_from_folder: {
                if (editFolderListener != null) {
                    editFolderListener.onRemoveItemsSelected(folder.getName(), folder.getId());
                } else {
                    MultiSelectFavoriteGalleryActivity.startForResult(listeningActivity,
                            folder.getName(), folder.getId(), false, REQUEST_CODE_BULK_REMOVE);
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void refreshAllData() {
        refreshPosts();
    }

    @Override
    public void refreshPosts() {
        // Resetting to page 0 before a forced fetch makes the results replace the grid and
        // restarts paging.
        setPageNum(0);
        fetchPosts(true);
    }

    @Override
    public GalleryDetailMediator getMediator() {
        // If setup never set the ID but a folder is known, the case is reported and the ID is
        // taken from the folder; with neither one there is no mediator.
        if (folderId == null && folder != null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("FavoriteFolderMediator is created by means of restoring folderId from Folder");
            folderId = folder.getId();
        } else if (folderId == null) {
            return null;
        }
        return FavoritesFolderDetailMediator.create(folderId, SearchSortType.TIME);
    }

    /**
     * Check if the folder being presented is being viewed by its owner
     *
     * @return true if the current authed user is also the folder owner
     */
    private boolean isMyFolder() {
        // False while the folder is unloaded or nobody is logged in; otherwise compares the
        // signed-in account ID with the folder's owner.
        return isLoggedIn() && folder != null && ImgurApplication.component().imgurAuth().getAccountId() == folder.getAccountId();
    }

    @Override
    public String getShareLink() {
        // No link until the folder is known.
        if (folder != null) {
            return folder.getLink();
        }

        return null;
    }

    @Override
    public int getMenuRes() {
        // Every post type uses the same folder menu
        switch (getPostType()) {
            case PROMOTED:
            case UNKNOWN:
            case STANDARD:
            default:
                return 2131755014;
        }
    }

    @Override
    public void onFollowButtonToggled(boolean isFavorited, PostGridItem gridItem) {
    }

    /**
     * Lets a host handle the edit, bulk-add and remove actions itself instead of the presenter
     * launching screens.
     */
    public interface EditFolderListener {
        void onEditFolderSelected(Folder folder);

        void onAddItemsSelected(String folderName, String folderId);

        void onRemoveItemsSelected(String folderName, String folderId);
    }
}
