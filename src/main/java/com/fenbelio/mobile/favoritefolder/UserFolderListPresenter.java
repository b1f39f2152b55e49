/*
 * Drives a folder picker that lists the user's favorite folders and adds one item to the folder
 * the user picks. Folder lists come from the model through FolderSubscriber instances, which
 * either replace or extend the view's list depending on whether the request was a first load, a
 * refresh or a next page. The item hash, tags and type must be set before a folder row is
 * selected, because selecting the row sends them to the model and echoes them back to the view
 * with the result. The view is held weakly, and each callback checks it is still alive before
 * calling it, so results that arrive after it is gone are dropped.
 */
package com.fenbelio.mobile.favoritefolder;

import com.fenbelio.mobile.profile.favorites.Favorites;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.model.FolderViewModel;
import com.fenbelio.mobile.profile.favorites.view.FavoriteFolderListAdapter;

import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

public class UserFolderListPresenter implements FavoriteFolderListAdapter.Presenter<FolderViewModel> {

    /**
     * Adds refresh and add-to-folder on top of Favorites.Model, whose fetchFolders and
     * fetchNextFoldersPage this presenter also calls.
     */
    public interface IModel extends Favorites.Model {
        void refreshFolders(DisposableObserver subscriber);
        void addToFavoriteFolder(DisposableSingleObserver subscriber, String folderId, String itemHash, String itemType);
    }

    public interface IView {
        void refreshFolders(List<FolderViewModel> folders);

        void appendMoreFolders(List<FolderViewModel> folders);

        void disableNextPageLoadingIndicator();

        void onAddedToFolder(Boolean aBoolean, String folderName, String folderCoverHash, String itemHash, List<String> tags);

        void openCreateFolderScreen();
    }

    private final IModel model;
    /**
     * Weak so the presenter does not keep the view alive; it can be cleared at any moment, which
     * is why every view call goes through hasActivityRef first.
     */
    private final WeakReference<IView> activityRef;

    /**
     * Hash of the item to be added to the user's favorite folder.
     */
    private String itemHash = null;
    /**
     * Never read by this class except to hand back to the view in onAddedToFolder; stays null
     * unless setItemTags is called.
     */
    private List<String> tags = null;
    /**
     * Sent to the model with the add request and may still be null if setItemType was never
     * called.
     */
    private String itemType = null;

    public UserFolderListPresenter(IView view, IModel model) {
        this.model = model;
        activityRef = new WeakReference<>(view);
    }

    /**
     * True only when the reference exists and its view has not been collected.
     */
    private boolean hasActivityRef() {
        return activityRef != null && activityRef.get() != null;
    }

    /**
     * A first fetch and a refresh both use replace mode, so the view's folder list is swapped out
     * rather than extended.
     */
    public void fetchFolderList() {
        model.fetchFolders(new FolderSubscriber(false));
    }

    public void refreshFolderList() {
        model.refreshFolders(new FolderSubscriber(false));
    }

    protected String getItemHash() {
         return itemHash;
    }

    void setItemHash(String itemHash) {
         this.itemHash = itemHash;
    }

    void setItemTags(List<String> tags) {
        this.tags = tags;
    }

    void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /* V I E W - M O D E L   I N T E R A C T I O N S */

    @Override
    public void loadMoreFoldersIntoPicker() {
        // Append mode, so this page is added after the folders already shown.
        model.fetchNextFoldersPage(new FolderSubscriber(true));
    }

    /**
     * One instance per request; the replace-or-append choice is fixed when it is built.
     */
    private class FolderSubscriber extends DisposableObserver<List<FolderViewModel>> {
        private final boolean appendNewData;

        public FolderSubscriber(boolean appendNewData) {
            this.appendNewData = appendNewData;
        }

        @Override
        public void onNext(List<FolderViewModel> folders) {
            if (appendNewData) {
                if (hasActivityRef()) {
                    activityRef.get().appendMoreFolders(folders);
                }
            } else {
                if (hasActivityRef()) {
                    activityRef.get().refreshFolders(folders);
                }
            }

            // An empty result in either mode is treated as the end of the list, so a refresh that
            // returns zero folders also hides the next-page indicator.
            if (folders.size() == 0 && hasActivityRef()) {
                activityRef.get().disableNextPageLoadingIndicator();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors are logged, and the view hides the next-page indicator.
            Timber.e(throwable.getMessage());
            if (hasActivityRef()) {
                activityRef.get().disableNextPageLoadingIndicator();
            }
        }

        @Override
        public void onComplete() {

        }
    }

    @Override
    public void onFolderSelected(FolderViewModel folder) {
        // The create-new row opens the creation screen and adds nothing; view types other than
        // these two are ignored.
        if (folder.getViewType() == FolderPickerItem.ViewType.CREATENEW) {
            if (hasActivityRef()) {
                activityRef.get().openCreateFolderScreen();
            }
        } else if (folder.getViewType() == FolderPickerItem.ViewType.FAVORITE_FOLDER) {
            // With no item hash set, no request is sent and the view gets no callback at all.
            if (itemHash != null) {
                model.addToFavoriteFolder(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean added) {
                        if (hasActivityRef()) {
                            // itemHash and tags are read from the fields when the result arrives,
                            // not when the request was made, so a setter call in between changes
                            // what the view receives.
                            activityRef.get().onAddedToFolder(
                                    added,
                                    folder.getApiModel().getName(),
                                    folder.getApiModel().getCoverHash(),
                                    itemHash,
                                    tags);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, throwable.getMessage());
                        if (hasActivityRef()) {
                            // On failure the view gets the same callback as a rejected add, with
                            // false and no cover hash.
                            activityRef.get().onAddedToFolder(
                                    false,
                                    folder.getApiModel().getName(),
                                    null,
                                    itemHash,
                                    tags);
                        }
                    }
                }, folder.getApiModel().getId(), itemHash, itemType);
            }
        }
    }
}
