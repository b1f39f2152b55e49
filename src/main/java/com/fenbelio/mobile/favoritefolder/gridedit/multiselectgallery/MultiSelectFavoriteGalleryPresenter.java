/*
 * Connects a grid of favorited posts with a model that loads folders and posts and commits the
 * user's selection changes. The view calls in when the user picks a folder, scrolls to the end,
 * taps a post or confirms. Each request passes the model a one-shot observer, and results reach
 * the view only while its weak reference still resolves. All post fetches share the favFetchSub
 * slot, and each new post fetch disposes the previous one first. Folder-list loads and the commit
 * each have their own slot, and all three slots are disposed when the activity stops.
 */
package com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery;

import android.app.Activity;

import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.model.FolderViewModel;
import com.fenbelio.mobile.profile.favorites.view.FavoriteFolderPickerView;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SelectionState;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A presenter that handles display of a folder and unfavoriting items (and moving posts between folders)
 * <p>
 * Works in either "Unfave" or "Move" modes.
 * If in "Move" mode, it means that the user is trying to move an item to a folder
 */
public class MultiSelectFavoriteGalleryPresenter implements BaseLifecycleListener.StopListener,
        SelectionStateProvider, FavoriteFolderPickerView.Presenter {

    /**
     * Fallback folder, used for the picker title and for reselection when the model remembers no
     * folder; it is also the first virtual folder entry.
     */
    FolderPickerItem defaultFolder;
    /**
     * Handle of the latest initial or next-page folder-list request.
     */
    Disposable folderFetchSub;
    /**
     * Single slot for every post fetch, whether folder contents or the next page, so only one post
     * request is live at a time.
     */
    Disposable favFetchSub;
    Disposable commitChangesSub;

    //the view is only held weakly
    WeakReference<View> viewRef;
    /**
     * Source of folders, posts and selection state; the presenter keeps no post data of its own.
     */
    Model model;

    /**
     * Each fetch method subscribes the given observer and returns its Disposable so the presenter
     * can cancel it.
     */
    public interface Model {

        SelectionState getAndThenTransitionSelectionState(int postIndex);

        Disposable commitSelectedChanges(DisposableSingleObserver<BasicApiV3Response> subscriber);

        Disposable fetchInitialFolders(DisposableSingleObserver<List<FolderPickerItem>> subscriber);

        Disposable fetchMoreFolders(DisposableSingleObserver<List<FolderPickerItem>> subscriber);

        /**
         * onLoadMorePosts appends this result to the grid, while the three folder fetches below
         * replace the grid's contents.
         */
        Disposable fetchNextPage(DisposableSingleObserver<List<PostViewModel>> subscriber);

        Disposable fetchAllFavorites(DisposableSingleObserver<List<PostViewModel>> subscriber);

        Disposable fetchUnorganizedFavorites(DisposableSingleObserver<List<PostViewModel>> subscriber);

        Disposable fetchFavoritesByFolderId(String folderId, DisposableSingleObserver<List<PostViewModel>> subscriber);

        /**
         * The presenter passes this boolean on as "anything is selected".
         */
        boolean postSelectionToggled(int postIndex);

        void rememberLastSelectedFolder(FolderPickerItem folder);

        FolderPickerItem getLastSelectedFolder();

        /**
         * setViewIsInAddingMode fills this with the destination folder of a move.
         */
        void rememberFolderIdToAddTo(String folderId);

    }

    /**
     * Every call goes through the weak reference and is skipped once the view has been collected.
     */
    public interface View {

        void showErrorMessage(String message);

        void setPostItems(List<PostViewModel> posts);

        void addPostItems(List<PostViewModel> posts);

        void clearPostItems();

        void addFolderPickerItems(List<FolderPickerItem> list);

        void onFolderChangesCommitted();

        void onFolderChangesCommitFailed();
    }

    /**
     * The weak reference keeps a pending callback from holding on to a torn-down view; the
     * unorganized item is built once from app resources.
     */
    public MultiSelectFavoriteGalleryPresenter(View view, Model model) {
        this.viewRef = new WeakReference<>(view);
        this.model = model;
        defaultFolder = new UnorganizedFolderPickerItem(ImgurApplication.component().resources());
    }

    /**
     * A fresh observer is built for each request, because a DisposableSingleObserver can be
     * subscribed only once. Folders are appended to the picker, and errors go to the shared
     * message path.
     */
    private DisposableSingleObserver getFolderPickerSubscriber() {
        return new DisposableSingleObserver<List<FolderPickerItem>>() {

            @Override
            public void onSuccess(List<FolderPickerItem> folders) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().addFolderPickerItems(folders);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                sendErrorMessageToViewFromThrowable(throwable);
            }
        };
    }

    /**
     * Same pattern for folder contents: on success the grid's posts are replaced, not appended.
     */
    private DisposableSingleObserver getItemSettingSubscriber() {
        return new DisposableSingleObserver<List<PostViewModel>>() {
            @Override
            public void onSuccess(List<PostViewModel> items) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().setPostItems(items);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                sendErrorMessageToViewFromThrowable(throwable);
            }
        };

    }

    /**
     * Uses the remembered folder's name, or the default folder's name otherwise, so the title
     * matches what reselectLastSelectedFolder loads.
     */
    public String getCurrentFolderPickerTitle() {
        FolderPickerItem selectedFolder = model.getLastSelectedFolder();
        return selectedFolder != null
                ? selectedFolder.getName()
                : defaultFolder.getName();
    }

    @Override
    public SelectionState getSelectionState(int position) {
        return model.getAndThenTransitionSelectionState(position);
    }

    /**
     * A new list and a new all-favorites item are built on every call; the default item is the
     * shared field.
     */
    public List<FolderPickerItem> getVirtualFolders() {
        List<FolderPickerItem> virtualFolders = new ArrayList<>();
        virtualFolders.add(defaultFolder);
        virtualFolders.add(new AllFavoritesFolderPickerItem(ImgurApplication.component().resources()));
        return virtualFolders;
    }

    //returns true if anything is selected
    public boolean isAnythingSelected() {
        // -1 is not an adapter position, so no post is named; the model's boolean is returned
        // unchanged.
        return model.postSelectionToggled(-1);
    }

    @Override
    public void loadMoreFoldersIntoPicker() {
        // The shared folder observer appends this next page of real folders to the picker.
        folderFetchSub = model.fetchMoreFolders(getFolderPickerSubscriber());
    }

    public void loadRealFolders() {
        // Called from the view's header setup in move mode.
        folderFetchSub = model.fetchInitialFolders(getFolderPickerSubscriber());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // After this, no callback from the earlier requests reaches the view; later calls start
        // fresh requests.
        RxUtils.safeDispose(folderFetchSub, favFetchSub, commitChangesSub);
    }

    /**
     * Remembers the choice first, so the title and later reselection use it. It then empties the
     * grid, cancels any post fetch in flight and picks a fetch by the item's runtime type.
     * Example: choosing the all-favorites item runs fetchAllFavorites, and its result fills the
     * cleared grid. An unknown type starts no fetch, leaves the grid empty and is reported through
     * the crash helper.
     */
    @Override
    public void onFolderSelected(FolderPickerItem item) {
        model.rememberLastSelectedFolder(item);
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            viewRef.get().clearPostItems();
        }
        RxUtils.safeDispose(favFetchSub);
        if (item instanceof FolderViewModel) {
            // Real folders carry their id in the API model.
            String folderId = ((FolderViewModel) item).getApiModel().getId();
            favFetchSub = model.fetchFavoritesByFolderId(folderId, getItemSettingSubscriber());
        } else if (item instanceof UnorganizedFolderPickerItem) {
            favFetchSub = model.fetchUnorganizedFavorites(getItemSettingSubscriber());
        } else if (item instanceof AllFavoritesFolderPickerItem) {
            favFetchSub = model.fetchAllFavorites(getItemSettingSubscriber());
        } else {
            String errorMsg = "Multi-Select Fav Gallery: Unknown folder picker item selected";
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(errorMsg);
        }
    }

    /**
     * Cancels the current post fetch, which may be a folder load still running, then requests the
     * next page. The view treats an empty page as the end of paging.
     */
    public void onLoadMorePosts() {
        RxUtils.safeDispose(favFetchSub);
        favFetchSub = model.fetchNextPage(new DisposableSingleObserver<List<PostViewModel>>() {
            @Override
            public void onSuccess(List<PostViewModel> list) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().addPostItems(list);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                sendErrorMessageToViewFromThrowable(throwable);
            }
        });
    }

    /**
     * In move mode the view passes the unorganized folder's id here.
     */
    public void onViewResumedAndWaitingForInitialPosts(String folderId) {
        RxUtils.safeDispose(favFetchSub);
        favFetchSub = model.fetchFavoritesByFolderId(folderId, getItemSettingSubscriber());
    }

    //returns true if anything is selected
    public boolean postClicked(int position) {
        return model.postSelectionToggled(position);
    }

    /**
     * Falls back to the default folder when none is remembered.
     */
    public void reselectLastSelectedFolder() {
        FolderPickerItem lastSelected = model.getLastSelectedFolder();
        if (lastSelected != null) {
            onFolderSelected(lastSelected);
        } else {
            onFolderSelected(defaultFolder);
        }
    }

    /**
     * The helper turns the throwable into text, with the two string resources as fallbacks; the
     * text is shown only while the view is alive.
     */
    void sendErrorMessageToViewFromThrowable(Throwable throwable) {
        String error = ResponseUtils.getErrorMsgFromThrowable(throwable,
                R.string.favorite_error_couldnt_load_fav_items, R.string.favorite_error_couldnt_load_fav_items_try_again);
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            viewRef.get().showErrorMessage(error);
        }
    }

    /**
     * Only records the destination in the model; no fetch is started.
     */
    public void setViewIsInAddingMode(String folderId) {
        model.rememberFolderIdToAddTo(folderId);
    }

    /**
     * On success the view finishes the screen. On failure the view first restores its action
     * button, and then the error text is shown.
     */
    void userConfirmedChanges() {
        commitChangesSub = model.commitSelectedChanges(new DisposableSingleObserver<BasicApiV3Response>() {
            @Override
            public void onSuccess(BasicApiV3Response basicApiV3Response) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onFolderChangesCommitted();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                //the view has to re-enable the buttons so they can be clicked again
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onFolderChangesCommitFailed();
                }
                sendErrorMessageToViewFromThrowable(throwable);
            }
        });
    }
}
