/*
 * Connects a multi-select favorites gallery view to a model that fetches folders and favorite
 * posts and tracks which posts are selected. Each user action, such as picking a folder, paging,
 * clicking a post or confirming, becomes a Model call whose Callback passes results back to the
 * view. The view is held weakly, and every callback checks that reference first, so results that
 * arrive after the view is gone are dropped. Requests are kept as Subscriptions so that
 * onActivityStopped can cancel them. Post fetches also replace one another through a single shared
 * field.
 */
package com.fenbelio.mobile.folders.multiselectgallery;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.model.BasicApiV3Response;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.model.FolderViewModel;
import com.fenbelio.mobile.profile.favorites.view.FavoriteFolderPickerView;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SelectionState;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import m.Callback;
import m.Subscription;

public class MultiSelectFavoriteGalleryPresenter implements BaseLifecycleListener.StopListener,
        SelectionStateProvider, FavoriteFolderPickerView.Presenter {

    /**
     * All fetching, paging and selection state lives behind this Model; the presenter keeps no
     * list of posts or folders itself.
     */
    Model model;

    WeakReference<View> viewRef;
    /**
     * Fallback folder used whenever the model has no remembered folder; it is also the first entry
     * in the virtual folder list.
     */
    FolderPickerItem defaultFolder;
    /**
     * Kept only so onActivityStopped can cancel an in-flight commit.
     */
    Subscription commitChangesSub;
    /**
     * Shared by every post fetch (folder change, paging, initial load); each of them unsubscribes
     * the previous value before storing the new one, so only the most recent request can reach the
     * view.
     */
    Subscription favFetchSub;
    Subscription folderFetchSub;

    public MultiSelectFavoriteGalleryPresenter(View view, Model model) {
        viewRef = new WeakReference<>(view);
        this.model = model;
        defaultFolder = new UnorganizedFolderPickerItem(ImgurApplication.component()
                .resources());
    }

    // helper method for setting up subscribers

    private Callback<List<FolderPickerItem>> getFolderPickerSubscriber() {
        // Built fresh for each folder request; it appends through addFolderPickerItems, so both
        // the initial and the follow-up folder pages add to the picker rather than replacing it.
        return new Callback<List<FolderPickerItem>>() {
            @Override
            public void onError(Throwable e) {
                sendErrorMessageToViewFromThrowable(e);
            }

            @Override
            public void onSuccess(List<FolderPickerItem> folderViewModels) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().addFolderPickerItems(folderViewModels);
                }
            }
        };
    }

    private Callback<List<PostViewModel>> getItemSettingSubscriber() {
        // Replaces the view's post list through setPostItems; it is used when a folder's first
        // page loads, while paging uses addPostItems instead.
        return new Callback<List<PostViewModel>>() {
            @Override
            public void onError(Throwable e) {
                sendErrorMessageToViewFromThrowable(e);
            }

            @Override
            public void onSuccess(List<PostViewModel> postViewModelList) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().setPostItems(postViewModelList);
                }
            }
        };
    }

    /**
     * For example, before any folder has been remembered, the title is the name of the unorganized
     * default folder.
     */
    public String getCurrentFolderPickerTitle() {
        FolderPickerItem folder = model.getLastSelectedFolder();
        if (folder == null) {
            folder = defaultFolder;
        }
        return folder.getName();
    }

    @Override
    public SelectionState getSelectionState(int position) {
        return model.getAndThenTransitionSelectionState(position);
    }

    // Static FolderPickerItems that aren't backed by API calls
    public List<FolderPickerItem> getVirtualFolders() {
        // The list order is the unorganized folder, then all favorites. A new all-favorites item
        // is created on each call.
        List<FolderPickerItem> virtualFolders = new ArrayList<>();
        virtualFolders.add(defaultFolder);
        virtualFolders.add(new AllFavoritesFolderPickerItem(ImgurApplication.component()
                .resources()));
        return virtualFolders;
    }

    public boolean isAnythingSelected() {
        // Reuses the model's toggle call with -1 as the position, so the answer depends entirely
        // on how the Model treats that index.
        return model.postSelectionToggled(-1);
    }

    @Override
    public void loadMoreFoldersIntoPicker() {
        folderFetchSub = model.fetchMoreFolders(getFolderPickerSubscriber());
    }

    public void loadRealFolders() {
        folderFetchSub = model.fetchInitialFolders(getFolderPickerSubscriber());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Cancels the favorites, commit and folder requests together, so none of their callbacks
        // runs for this presenter after the activity stops.
        RxUtils.safeUnsubscribe(favFetchSub, commitChangesSub, folderFetchSub);
    }

    @Override
    public void onFolderSelected(FolderPickerItem folderPickerItem) {
        // Stored before fetching, so reselectLastSelectedFolder and getCurrentFolderPickerTitle
        // see the new choice even if the fetch fails.
        model.rememberLastSelectedFolder(folderPickerItem);
        // since we changed folders, we need to clear current contents
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            viewRef.get().clearPostItems();
        }

        // Cancels the previous folder's fetch so its results cannot land after this folder's
        // results and mix two folders' posts.
        RxUtils.safeUnsubscribe(favFetchSub);
        // The fetch is chosen by the item's runtime type; a real folder is fetched by the id taken
        // from its API model.
        if (folderPickerItem instanceof FolderViewModel) {
            String id = ((FolderViewModel) folderPickerItem).getApiModel().getId();
            favFetchSub = model.fetchFavoritesByFolderId(id, getItemSettingSubscriber());
        } else if (folderPickerItem instanceof UnorganizedFolderPickerItem) {
            favFetchSub = model.fetchUnorganizedFavorites(getItemSettingSubscriber());
        } else if (folderPickerItem instanceof AllFavoritesFolderPickerItem) {
            favFetchSub = model.fetchAllFavorites(getItemSettingSubscriber());
        } else {
            // For an unknown item type the exception is only logged: no fetch starts and the view
            // stays cleared.
            safedk_Crashlytics_logException_6390241f4782b6e6fcefce11cac346cc(new RuntimeException("Multi-Select Fav Gallery: " +
                    "Unknown folder picker item selected"));
        }
    }

    public void onLoadMorePosts() {
        RxUtils.safeUnsubscribe(favFetchSub);
        // Cancelling here also stops any first-page fetch still in flight, so a page can be
        // appended only after the model's own paging state.
        favFetchSub = model.fetchNextPage(new Callback<List<PostViewModel>>() {
            @Override
            public void onError(Throwable e) {
                sendErrorMessageToViewFromThrowable(e);
            }

            @Override
            public void onSuccess(List<PostViewModel> postViewModelList) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().addPostItems(postViewModelList);
                }
            }
        });
    }

    /**
     * Fetches by the given id and replaces the posts, but does not record this folder as the last
     * selected one.
     */
    public void onViewResumedAndWaitingForInitialPosts(String folderId) {
        RxUtils.safeUnsubscribe(favFetchSub);
        favFetchSub = model.fetchFavoritesByFolderId(folderId, getItemSettingSubscriber());
    }

    public boolean postClicked(int position) {
        return model.postSelectionToggled(position);
    }

    public void reselectLastSelectedFolder() {
        FolderPickerItem lastSelectedFolder = model.getLastSelectedFolder();
        // With no remembered folder, this goes to the unorganized branch of onFolderSelected.
        if (lastSelectedFolder != null) {
            onFolderSelected(lastSelectedFolder);
        } else {
            onFolderSelected(defaultFolder);
        }
    }

    void sendErrorMessageToViewFromThrowable(Throwable e) {
        // The two string resources are given to ResponseUtils as the network-error and
        // general-error fallbacks for building the message.
        String error = ResponseUtils.getErrorMsgFromThrowable(e, R.string.generic_network_error,
                R.string.generic_error);
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            viewRef.get().showErrorMessage(error);
        }
    }

    public void setViewIsInAddingMode(String folderId) {
        // Only records the target folder in the model; the commit later reads it from there.
        model.rememberFolderIdToAddTo(folderId);
    }

    void userConfirmedChanges() {
        commitChangesSub = model.commitSelectedChanges(new Callback<BasicApiV3Response>() {
            @Override
            public void onError(Throwable e) {
                // The view is told about the failure before the error text is shown, so it can
                // reset its confirm state first.
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onFolderChangesCommitFailed();
                }
                sendErrorMessageToViewFromThrowable(e);
            }

            @Override
            public void onSuccess(BasicApiV3Response basicApiV3Response) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onFolderChangesCommitted();
                }
            }
        });
    }

    // Logs the exception through Crashlytics only when the SDK is enabled, measuring the call time
    public static void safedk_Crashlytics_logException_6390241f4782b6e6fcefce11cac346cc(Throwable throwable) {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/Crashlytics;->logException(Ljava/lang/Throwable;)V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return;
        }
        // The timing covers only the logException call, and it is skipped entirely when the SDK is
        // disabled.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.crashlytics",
                "Lcom/crashlytics/android/Crashlytics;->logException(Ljava/lang/Throwable;)V");
        Crashlytics.logException(throwable);
        stats.stopMeasure("Lcom/crashlytics/android/Crashlytics;->logException(Ljava/lang/Throwable;)V");
    }

    /**
     * Every fetch returns a Subscription that the presenter stores and can cancel; results come
     * back only through the given Callback.
     */
    public interface Model {

        Subscription commitSelectedChanges(Callback<BasicApiV3Response> subscriber);

        Subscription fetchAllFavorites(Callback<List<PostViewModel>> subscriber);

        Subscription fetchFavoritesByFolderId(String folderId,
                                              Callback<List<PostViewModel>> subscriber);

        Subscription fetchInitialFolders(Callback<List<FolderPickerItem>> subscriber);

        Subscription fetchMoreFolders(Callback<List<FolderPickerItem>> subscriber);

        Subscription fetchNextPage(Callback<List<PostViewModel>> subscriber);

        Subscription fetchUnorganizedFavorites(Callback<List<PostViewModel>> subscriber);

        SelectionState getAndThenTransitionSelectionState(int position);

        FolderPickerItem getLastSelectedFolder();

        /**
         * Called with a real position on clicks and with -1 from isAnythingSelected.
         */
        boolean postSelectionToggled(int position);

        void rememberFolderIdToAddTo(String folderId);

        void rememberLastSelectedFolder(FolderPickerItem folderPickerItem);
    }

    /**
     * The presenter relies on set replacing the posts, add appending them and clear emptying the
     * list before a folder switch.
     */
    public interface View {

        void addFolderPickerItems(List<FolderPickerItem> folderPickerItems);

        void addPostItems(List<PostViewModel> postViewModels);

        void clearPostItems();

        void onFolderChangesCommitFailed();

        void onFolderChangesCommitted();

        void setPostItems(List<PostViewModel> postViewModels);

        void showErrorMessage(String msg);
    }
}
