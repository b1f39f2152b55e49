/*
 * Pairs an account with its gallery profile, mapped from the JSON keys account and
 * gallery_profile; either stays null if absent or never set.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class UserResult {
    @Json(name = "account")
    private UserAccount account;
    @Json(name = "gallery_profile")
    private GalleryProfile galleryProfile;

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
