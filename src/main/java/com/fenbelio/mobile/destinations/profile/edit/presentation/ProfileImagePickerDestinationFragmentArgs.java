/*
 * Holds the picker's two arguments in a raw map under the keys "username" and "imageType".
 * fromBundle reads and checks them from a Bundle, and the Builder fills the map from values.
 * toBundle writes both back under the same keys, so a Bundle written by toBundle can be read back
 * by fromBundle. The getters cast the map entries back to their types.
 */
package com.fenbelio.mobile.destinations.profile.edit.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.fenbelio.mobile.profile.EditProfileImagePresenter;

import java.util.HashMap;

/**
 * Navigation arguments of ProfileImagePickerDestinationFragment (the user whose images are offered
 * and whether an avatar or a cover is picked), in the form the navigation args plugin generates.
 */
public class ProfileImagePickerDestinationFragmentArgs implements NavArgs {
    /**
     * The map is untyped, which is why the constructors and methods that write to it carry the
     * unchecked annotations.
     */
    private final HashMap arguments = new HashMap();

    private ProfileImagePickerDestinationFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private ProfileImagePickerDestinationFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's entries, so later changes to that builder's map do not reach args
        // already built.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ProfileImagePickerDestinationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ProfileImagePickerDestinationFragmentArgs __result = new ProfileImagePickerDestinationFragmentArgs();
        // The class loader is set so that getSerializable can resolve the ImageType class.
        bundle.setClassLoader(ProfileImagePickerDestinationFragmentArgs.class.getClassLoader());
        // Both keys must be present; if either is missing, an exception is thrown before anything
        // is read.
        if (!bundle.containsKey("username") || !bundle.containsKey("imageType")) {
            throw new IllegalArgumentException("Required argument \"username\" or \"imageType\" is missing and does not have an android:defaultValue");
        }
        // username is stored as found; only imageType is checked for null below.
        __result.arguments.put("username", bundle.getString("username"));
        // A value of another serializable type under this key fails the cast with a
        // ClassCastException.
        EditProfileImagePresenter.ImageType imageType = (EditProfileImagePresenter.ImageType) bundle.getSerializable("imageType");
        if (imageType == null) {
            throw new IllegalArgumentException("Argument \"imageType\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("imageType", imageType);
        return __result;
    }

    @NonNull
    public String getUsername() {
        return (String) arguments.get("username");
    }

    @NonNull
    public EditProfileImagePresenter.ImageType getImageType() {
        return (EditProfileImagePresenter.ImageType) arguments.get("imageType");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The keys match the ones fromBundle reads.
        __result.putString("username", getUsername());
        __result.putSerializable("imageType", getImageType());
        return __result;
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull String username, @NonNull EditProfileImagePresenter.ImageType imageType) {
            this.arguments.put("username", username);
            this.arguments.put("imageType", imageType);
        }

        @NonNull
        public ProfileImagePickerDestinationFragmentArgs build() {
            return new ProfileImagePickerDestinationFragmentArgs(arguments);
        }
    }
}
