package com.fenbelio.mobile.favoritefolder;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Presents data from the model to the view, as well as calling endpoint for outgoing data.
 */
public class FavoriteFolderPresenter {

    /**
     * The view is held weakly so that a pending request does not keep a finished activity alive.
     * Every callback checks hasActivityRef and drops the result when the view is gone.
     */
    private final Model model;
    private final boolean isCreateMode;
    private final WeakReference<View> activityRef;

    public FavoriteFolderPresenter(View view,
                                   Model model,
                                   boolean isCreateMode) {
        this.model = model;
        activityRef = new WeakReference<>(view);
        this.isCreateMode = isCreateMode;
    }

    /****************
     * Dependencies *
     ****************/

    public interface View {

        /**
         * Called when creating the folder has finished.
         *
         * <p>{@code stringResId} string resource of the message to show
         */
        void onFolderCreated(boolean isSuccessful, @StringRes int stringResId);

        /**
         * Called when updating the folder has finished.
         */
        void onFolderUpdated(boolean isSuccessful, @StringRes int stringResId);

        /**
         * Called when deleting the folder has finished.
         */
        void onFolderDeleted(boolean isSuccessful);
    }

    public interface Model {

        /**
         * Each call starts one request and reports its outcome once to the given observer.
         */
        void deleteFolder(DisposableSingleObserver<Boolean> model);

        void saveChangesToFolder(DisposableSingleObserver<Folder> model);

        void createFolder(DisposableSingleObserver<Folder> model);

        /**
         * Get the privacy status of the favorite folder.
         */
        boolean getFolderPrivacy();

        /**
         * Set the privacy status of the favorite folder.
         *
         * @param isPrivate whether folder should be set to private or public
         */
        void updateFolderPrivacy(boolean isPrivate);

        /**
         * Set the new name of the favorite folder.
         */
        void updateFolderName(String folderName);
    }

    /*************
     * Data Flow *
     *************/

    public boolean getFolderPrivacy() {
        return model.getFolderPrivacy();
    }

    public void updateFolderPrivacy(boolean isFolderPrivate) {
        model.updateFolderPrivacy(isFolderPrivate);
    }

    public void updateFolderName(String folderName) {
        model.updateFolderName(folderName);
    }

    /**
     * In create mode a new folder is made from the current name and privacy; otherwise the
     * existing folder is updated with them.
     */
    public void saveChanges() {
        if (isCreateMode()) {
            createFolder();
        } else {
            saveChangesToFolder();
        }
    }

    public void deleteFolder() {

        // onSuccess passes the reported flag on as is, which may be false; onError always reports
        // false and logs the error.
        model.deleteFolder(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(
                    @NonNull Boolean isSuccessful) {

                if (hasActivityRef()) {
                    activityRef.get().onFolderDeleted(isSuccessful);
                }
            }

            @Override
            public void onError(
                    @NonNull Throwable e) {

                if (hasActivityRef()) {
                    activityRef.get().onFolderDeleted(false);
                }

                Timber.e(e, "Error deleting folder");
            }
        });
    }

    private void createFolder() {

        // Success always shows the created notice; the returned folder is not passed to the view.
        model.createFolder(new DisposableSingleObserver<Folder>() {
            @Override
            public void onSuccess(@NonNull Folder folder) {
                if (hasActivityRef()) {
                    activityRef.get().onFolderCreated(true, R.string.favorite_folders_folder_created_notice_title);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (hasActivityRef()) {
                    activityRef.get().onFolderCreated(false, R.string.favorite_folders_folder_created_failed_notice_title);
                }
                Timber.e(e, "Error creating folder");
            }
        });
    }

    private void saveChangesToFolder() {
        model.saveChangesToFolder(new DisposableSingleObserver<Folder>() {
            @Override
            public void onSuccess(@NonNull Folder folder) {
                // A null folder counts as a failed update, the same as an error.
                if (folder != null) {
                    if (hasActivityRef()) {
                        activityRef.get().onFolderUpdated(true, R.string.favorite_folders_folder_updated_notice_title);
                    }
                } else {
                    if (hasActivityRef()) {
                        activityRef.get().onFolderUpdated(false, R.string.favorite_folders_folder_updated_failed_notice_title);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (hasActivityRef()) {
                    activityRef.get().onFolderUpdated(false, R.string.favorite_folders_folder_updated_failed_notice_title);
                }
                Timber.e(e, "Error updating folder");
            }
        });
    }

    public boolean isCreateMode() {
        return isCreateMode;
    }

    /**
     * Check whether currently attached to an {@link FavoriteFolderPresenter.View}
     *
     * @return a boolean value of whether or not there is an attached activity.
     */
    private boolean hasActivityRef() {
        return activityRef != null && activityRef.get() != null;
    }
}
