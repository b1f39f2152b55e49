package com.fenbelio.mobile.profile;

import com.fenbelio.mobile.model.NameLocation;

import java.util.List;

/**
 * A picker adapter of profile images (covers): it shows the images it is given and tells which
 * one is selected, or null when none is.
 */
public interface EditProfileImageAdapterInterface {
    void setImageList(List<NameLocation> images);

    NameLocation getSelectedImage();
}
