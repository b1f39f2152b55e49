/*
 * Holds a user's gallery totals (comment, favorite and submission counts) and their trophies,
 * filled by Moshi from the JSON keys named in each @Json annotation. Fields are read and written
 * only through plain getters and setters, and nothing is derived or checked, so an absent key
 * leaves its count at 0.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class GalleryProfile {

    @Json(name = "total_gallery_comments") private long totalGalleryComments;
    @Json(name = "total_gallery_favorites") private long totalGalleryFavorites;
    @Json(name = "total_gallery_submissions") private long totalGallerySubmissions;
    /**
     * Null when the JSON has no trophies key; the getter returns this same array, so changes made
     * to it show up in this object.
     */
    @Json(name = "trophies") private Trophy[] trophies;

    public long getTotalGalleryComments() {
        return totalGalleryComments;
    }

    public long getTotalGalleryFavorites() {
        return totalGalleryFavorites;
    }

    public long getTotalGallerySubmissions() {
        return totalGallerySubmissions;
    }

    public Trophy[] getTrophies() {
        return trophies;
    }

    public void setTotalGalleryComments(long totalGalleryComments) {
        this.totalGalleryComments = totalGalleryComments;
    }

    public void setTotalGalleryFavorites(long totalGalleryFavorites) {
        this.totalGalleryFavorites = totalGalleryFavorites;
    }

    public void setTotalGallerySubmissions(long totalGallerySubmissions) {
        this.totalGallerySubmissions = totalGallerySubmissions;
    }

    public void setTrophies(Trophy[] trophies) {
        this.trophies = trophies;
    }
}
