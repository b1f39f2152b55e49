/*
 * Holds the editable state of one favorite folder (name, privacy and the server Folder) and runs
 * create, update and delete requests for FavoriteFolderPresenter. init must be called with an
 * existing folder before update or delete, because both read apiModel's id; create needs only name
 * and privacy. Each request becomes a Single that the presenter's observer subscribes to, and its
 * Disposable is kept per kind, so a repeated call disposes the earlier one and clearData disposes
 * all three. A successful delete or update is mirrored into the local FolderEntity box.
 */
package com.fenbelio.mobile.favoritefolder;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox;
import com.fenbelio.mobile.engine.db.objectbox.ImgurBoxKt;
import com.fenbelio.mobile.engine.db.objectbox.model.FolderEntity;
import com.fenbelio.mobile.engine.db.objectbox.model.FolderEntity_;
import com.fenbelio.mobile.util.RxUtils;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

public class FavoriteFolderViewModel extends ViewModel implements FavoriteFolderPresenter.Model {

    /**
     * Pending edits: set by init, changed by the update methods, and sent by the create and update
     * requests.
     */
    private String folderName;
    private boolean isFolderPrivate;
    private Folder apiModel;

    private Disposable createFolderSub;
    private Disposable deleteFolderSub;
    private Disposable updateFolderSub;

    /**
     * A response with null data becomes an empty stream, which singleOrError in createFolder turns
     * into an error, so the presenter reports failure.
     */
    private Observable<Folder> createFolderApi() {
        return ImgurApplication.component()
                .favoriteFolderApi()
                .createFavoriteFolder(folderName, isFolderPrivate)
                .compose(RxUtils.applyApiRequestSchedulers())
                .flatMap(folderResponse -> {
                    if (folderResponse.getData() == null) {
                        return Observable.empty();
                    } else {
                        return Observable.just(folderResponse.getData());
                    }
                });
    }

    private Observable<Boolean> deleteFolderApi() {
        return ImgurApplication.component()
                .favoriteFolderApi()
                .deleteFolder(apiModel.getId())
                .compose(RxUtils.applyApiRequestSchedulers())
                .flatMap(basicApiV3Response -> {
                    // A null response counts as a failed delete instead of an error.
                    if (basicApiV3Response == null) {
                        return Observable.just(false);
                    }

                    boolean isSuccessful = basicApiV3Response.isSuccess();
                    if (isSuccessful) {
                        // On success, every local FolderEntity whose folderId matches the id
                        // exactly (case-sensitive) is removed, so the local store no longer lists
                        // the folder.
                        Box<FolderEntity> box = ImgurBox.INSTANCE.getBoxStore().boxFor(FolderEntity.class);
                        box.remove(
                                box.query()
                                        .equal(FolderEntity_.folderId, apiModel.getId(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                                        .build()
                                        .find()
                        );
                    }

                    return Observable.just(isSuccessful);
                });
    }

    /**
     * Null data again becomes empty and so an error downstream; a returned folder is stored
     * locally by doOnNext before the presenter sees it.
     */
    private Observable<Folder> saveChangesToFolderApi() {
        return ImgurApplication.component().favoriteFolderApi()
                .updateFolderDetails(apiModel.getId(), folderName, isFolderPrivate)
                .compose(RxUtils.applyApiRequestSchedulers())
                .flatMap(folderResponse -> {
                    if (folderResponse.getData() == null) {
                        return Observable.empty();
                    } else {
                        return Observable.just(folderResponse.getData());
                    }
                })
                .doOnNext(updateFolderDb());
    }

    /**
     * Converts the server folder into a FolderEntity and stores it with putSafely.
     */
    private Consumer<Folder> updateFolderDb() {
        return folder -> {
            if (folder != null) {
                Box<FolderEntity> box = ImgurBox.INSTANCE.getBoxStore().boxFor(FolderEntity.class);
                ImgurBoxKt.putSafely(box, new FolderEntity(folder));
            }
        };
    }

    @Override
    public void clearData() {
        // Stops all in-flight requests; dropping apiModel means init must run again before any
        // update or delete.
        RxUtils.safeDispose(createFolderSub, deleteFolderSub, updateFolderSub);

        if (apiModel != null) {
            apiModel = null;
        }
    }

    @Override
    public void createFolder(DisposableSingleObserver<Folder> presenter) {
        // Disposing first stops the earlier observer, so only the newest request reports to the
        // presenter.
        RxUtils.safeDispose(createFolderSub);
        createFolderSub = createFolderApi()
                .singleOrError()
                .subscribeWith(presenter);
    }

    @Override
    public void deleteFolder(DisposableSingleObserver<Boolean> presenter) {
        RxUtils.safeDispose(deleteFolderSub);
        // single(false) turns a stream that ends without a value into false, where create and
        // update use singleOrError and fail instead.
        deleteFolderSub = deleteFolderApi()
                .single(false)
                .subscribeWith(presenter);
    }

    @Override
    public boolean getFolderPrivacy() {
        return isFolderPrivate;
    }

    /**
     * Set private properties of view model from the given folder.
     */
    void init(Folder folder) {
        // Overwrites any pending name or privacy edits with the folder's current values.
        apiModel = folder;
        isFolderPrivate = folder.getIsPrivate();
        folderName = folder.getName();
    }

    @Override
    public void saveChangesToFolder(DisposableSingleObserver<Folder> presenter) {
        RxUtils.safeDispose(updateFolderSub);
        updateFolderSub = saveChangesToFolderApi()
                .singleOrError()
                .subscribeWith(presenter);
    }

    @Override
    public void updateFolderName(String folderName) {
        // A null name is ignored and the previous name kept; an empty string is accepted.
        if (folderName == null) {
            return;
        }

        this.folderName = folderName;
    }

    @Override
    public void updateFolderPrivacy(boolean isFolderPrivate) {
        this.isFolderPrivate = isFolderPrivate;
    }
}
