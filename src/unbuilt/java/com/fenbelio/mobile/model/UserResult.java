/*
 * Holds a UserAccount and a GalleryProfile, each null until set directly or filled from JSON.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The underscore policy maps galleryProfile to the gallery_profile key that the mapper matches.
 */
@JsonObject(fieldNamingPolicy  = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class UserResult {

    @JsonField
    private UserAccount account;

    @JsonField
    private GalleryProfile galleryProfile;

    public UserResult() {

    }

    public UserAccount getAccount() {
        return account;
    }

    public GalleryProfile getGalleryProfile() {
        return galleryProfile;
    }

    public void setAccount(UserAccount account) {
        this.account = account;
    }

    public void setGalleryProfile(GalleryProfile galleryProfile) {
        this.galleryProfile = galleryProfile;
    }
}
