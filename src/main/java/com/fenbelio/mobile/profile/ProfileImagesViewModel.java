/*
 * Supplies the avatar or cover choices for the profile image editor: fetchProfileImages answers at
 * once from the held list when it is non-empty and the type matches the last request, otherwise it
 * requests the list from the profile API on an IO thread and delivers it on the main thread.
 */
package com.fenbelio.mobile.profile;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.AvatarsV3Response;
import com.fenbelio.mobile.common.model.CoversV3Response;
import com.fenbelio.mobile.model.NameLocation;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class ProfileImagesViewModel extends ViewModel implements EditProfileImagePresenter.Model {

    /**
     * getImages hands out this same list and clearData empties it in place, so the cache check
     * sees changes made through either.
     */
    private List<NameLocation> images = new ArrayList<>();
    /**
     * Set before the request starts, so it changes even if that request fails.
     */
    private EditProfileImagePresenter.ImageType type;

    @Override
    public void clearData() {
        if (images != null) {
            images.clear();
        }
    }

    @Override
    public Disposable fetchProfileImages(String username, EditProfileImagePresenter.ImageType type, DisposableSingleObserver resultObserver) {
        // A hit answers synchronously on the caller's thread and returns null, as there is no
        // subscription to dispose.
        if (images.size() > 0 && this.type == type) {
            resultObserver.onSuccess(images);
            return null;
        }
        this.type = type;
        Single<List<NameLocation>> getImagesSingle = null;

        // Any other type, null included, leaves getImagesSingle null: no request is made, the
        // observer is never called, and null is returned.
        if (type == EditProfileImagePresenter.ImageType.AVATAR) {
            getImagesSingle = ImgurApplication.component().profileApi()
                    .avatars(username)
                    .map(avatarsV3Response -> {
                        // A missing response, data object or list maps to an immutable empty list,
                        // never to null.
                        List<NameLocation> availableAvatars = Collections.emptyList();
                        if (avatarsV3Response != null && avatarsV3Response.getData() != null &&
                                avatarsV3Response.getData().getAvailableAvatars() != null) {
                            availableAvatars = avatarsV3Response.getData().getAvailableAvatars();
                        }
                        return availableAvatars;
                    });
        } else if (type == EditProfileImagePresenter.ImageType.COVER) {
            getImagesSingle = ImgurApplication.component().profileApi()
                    .covers(username)
                    .map(coversV3Response -> {
                        List<NameLocation> availableCovers = Collections.emptyList();
                        if (coversV3Response != null && coversV3Response.getData() != null &&
                                coversV3Response.getData().getAvailableCovers() != null) {
                            availableCovers = coversV3Response.getData().getAvailableCovers();
                        }
                        return availableCovers;
                    });
        }

        Disposable disposable = null;
        if (getImagesSingle != null) {
            // subscribeWith returns the given observer, which is itself a Disposable, so the cast
            // holds.
            disposable = (Disposable) getImagesSingle
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(resultObserver);
        }
        return disposable;
    }

    public List<NameLocation> getImages() {
        return images;
    }
}
