/*
 * The constructor starts a fetch at once, so the View must be ready for callbacks from the moment
 * the presenter is built. Each fetch goes to the Model with an observer, and the returned
 * Disposable is kept so a later fetch disposes the earlier one; only the latest result reaches the
 * View. On success the images are turned into picker content for AVATAR, or passed through
 * unchanged for COVER. An error goes to onItemsFetchedError for both types.
 */
package com.fenbelio.mobile.profile;

import com.fenbelio.mobile.model.NameLocation;
import com.fenbelio.mobile.profile.avatar.presentation.content.AvatarContent;
import com.fenbelio.mobile.profile.avatar.presentation.content.ProfileAvatarPickerContent;
import com.fenbelio.mobile.profile.avatar.presentation.model.ProfileAvatar;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the avatars or covers that a user may choose from, through its Model, as soon as it is
 * made, and hands them to its View: avatars as picker content, covers as the name/location list.
 */
public class EditProfileImagePresenter {

    /**
     * The kind of profile image being picked; its id is what the older picker screen's intent
     * carries.
     */
    public enum ImageType {
        AVATAR(0),
        COVER(1);

        private final int id;

        ImageType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Maps an id back to its type: 1 gives COVER, while an id with no type, such as 2, gives
         * null, so callers must handle null.
         */
        public static ImageType getTypeById(int id) {
            for (ImageType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return null;
        }
    }

    public interface View {
        void onFetchAvatarsSuccess(List<ProfileAvatarPickerContent> avatarContent);

        void onItemsFetchedError(Throwable error);

        void onItemsFetchedSuccess(List<NameLocation> items);
    }

    public interface Model {
        void clearData();

        Disposable fetchProfileImages(String username, ImageType type, DisposableSingleObserver<List<NameLocation>> resultObserver);
    }

    private final View view;
    private final Model model;
    /**
     * The latest fetch, disposed and replaced on each call.
     */
    private Disposable disposable;

    public EditProfileImagePresenter(View view, Model model, String username, ImageType type) {
        this.view = view;
        this.model = model;
        fetchProfileImages(username, type);
    }

    public void fetchProfileImages(String username, final ImageType type) {
        // Disposing first keeps a slower earlier fetch from reporting after a newer one.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = model.fetchProfileImages(username, type, new DisposableSingleObserver<List<NameLocation>>() {
            @Override
            public void onSuccess(List<NameLocation> images) {
                if (type == ImageType.AVATAR) {
                    List<ProfileAvatarPickerContent> avatars = new ArrayList<>();
                    for (NameLocation image : images) {
                        // Each avatar keeps the name and location of its fetched item, in the same
                        // order as the list.
                        avatars.add(new AvatarContent(new ProfileAvatar(image.getName(), image.getLocation(), false)));
                    }
                    view.onFetchAvatarsSuccess(avatars);
                } else {
                    view.onItemsFetchedSuccess(images);
                }
            }

            @Override
            public void onError(Throwable error) {
                view.onItemsFetchedError(error);
            }
        });
    }
}
