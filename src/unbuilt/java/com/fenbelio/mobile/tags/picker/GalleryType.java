/*
 * Maps each gallery kind to a numeric id, a display-name string resource, an analytics type and an
 * API name, and resolves an id or a display name back to a kind. Both lookups scan values() in
 * declaration order and fall back to STAFF_PICKS when nothing matches, so an unknown input never
 * yields null. getOptionalParams adds extra request parameters only for USER_SUB.
 */
package com.fenbelio.mobile.tags.picker;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.GalleryGridAnalytics;
import com.fenbelio.mobile.gallery.GallerySort;

import java.util.HashMap;
import java.util.Map;

/**
 * Used to get information about the gallery type based on its id or name.
 */
public enum GalleryType {
    MOST_VIRAL              (32767, R.string.drawer_item_viral, GalleryGridAnalytics.GalleryType.MOST_VIRAL),
    USER_SUB                (32766, R.string.drawer_item_usersub, GalleryGridAnalytics.GalleryType.USER_SUB),
    RANDOM                  (32765, R.string.drawer_item_random, GalleryGridAnalytics.GalleryType.MOST_VIRAL),
    STAFF_PICKS             (1, R.string.drawer_item_staffpicks, GalleryGridAnalytics.GalleryType.UNKNOWN);

    private int galleryId;
    private int galleryNameResId;
    private GalleryGridAnalytics.GalleryType analyticsType;

    /**
     * An unknown name resolves through the STAFF_PICKS fallback, so this returns 1 rather than
     * failing; a null name also returns 1, because equals with null is false.
     */
    static public int getGalleryIdByName(String name) {
        GalleryType galleryType = getGalleryTypeByName(name);
        return galleryType.getGalleryId();
    }

    static public GalleryType getGalleryTypeById(int id) {
        for (GalleryType galleryType : GalleryType.values()) {
            if (galleryType.getGalleryId() == id) {
                return galleryType;
            }
        }
        return STAFF_PICKS;
    }

    /**
     * Compares against getGalleryName, the resource text resolved through the application context,
     * so the name has to match that resolved text exactly, case included.
     */
    static public GalleryType getGalleryTypeByName(String name) {
        for (GalleryType galleryType : GalleryType.values()) {
            if (galleryType.getGalleryName().equals(name)) {
                return galleryType;
            }
        }
        return STAFF_PICKS;
    }

    GalleryType(int galleryId, int nameResId, GalleryGridAnalytics.GalleryType analyticsType) {
        this.galleryId = galleryId;
        this.galleryNameResId = nameResId;
        this.analyticsType = analyticsType;
    }

    public GalleryGridAnalytics.GalleryType getAnalyticsType() {
        return analyticsType;
    }

    /**
     * The API name is fixed text, independent of the localized display name; default is reached
     * only by a constant that has no case here.
     */
    public String getGalleryApiName() {
        switch (this) {
            case MOST_VIRAL: return "hot";
            case USER_SUB: return "user";
            case RANDOM: return "random";
            case STAFF_PICKS: return "staff_picks";
            default: return "hot";
        }
    }

    public int getGalleryId() {
        return galleryId;
    }

    public String getGalleryName() {
        return ImgurApplication.getAppContext().getString(galleryNameResId);
    }

    /**
     * Returns a new map on each call, empty for every type except USER_SUB; for example, USER_SUB
     * with NEWEST while logged out gives only showViral=false, and when logged in it also gets
     * realtime_results=true.
     */
    public Map<String, String> getOptionalParams(GallerySort sort) {
        Map<String, String> extraSortParams = new HashMap<>();
        // filter out viral posts if we're fetching the User Subs Gallery grid panel
        if (this == USER_SUB) {
            extraSortParams.put("showViral", "false");

            // filter out older posts if we're showing NEWEST sort order (if user is logged in only)
            if (sort == GallerySort.NEWEST
                    && ImgurApplication.component().imgurAuth().isLoggedIn()) {
                extraSortParams.put("realtime_results", "true");
            }
        }
        return extraSortParams;
    }
}
