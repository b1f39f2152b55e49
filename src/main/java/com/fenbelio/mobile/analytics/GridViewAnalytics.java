/*
 * Builds and sends analytics events for gallery grid screens: displays of topic and tag galleries,
 * picker use, logo and link-out clicks, grid invocation, sort changes, scrolling and gallery
 * navigation. Each public method fills a new HashMap of string keys to values and passes it, with
 * an event name, to the analytics object from ImgurApplication.component(). getAnalyticsMetaMap
 * supplies the shared galleryType and gallerySort fields. createBaseGalleryNavMetadata supplies
 * the trigger, direction and mobileType fields, which the topic and tag nav helpers then extend.
 * No state is kept between calls, so the methods may be called in any order.
 */
package com.fenbelio.mobile.analytics;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.common.ui.tags.picker.GalleryType;
import com.fenbelio.mobile.util.TagUtils;

import java.util.HashMap;
import java.util.Map;

public class GridViewAnalytics
{
    public static final String EVENT_TAGGALLERY = "galleryDisplay";
    public static final String EVENT_TAGPICKEROPENED = "galleryTopicScreenDisplayed";
    public static final String EVENT_TAGPICKERITEMSELECTED = "galleryDropdownSelection";
    public static final String EVENT_TAGGALLERYLINKOUTCLICK = "tagGalleryLinkOutPostClick";
    public static final String EVENT_TAGLOGOCLICKED = "tagLogoClick";
    /**
     * Key for the gallery type's analytics value in galleryNav events built by
     * trackTopicGalleryNavHelper; the tag variant sends tagName instead.
     */
    public static final String TOPIC_TAG_KEY = "topicTag";
    /**
     * Key shared by both gallery-display events. The topic variant skips it for null or empty
     * strings, while the tag variant skips it only for null.
     */
    public static final String GRID_ORIGIN_KEY = "origin";
    public static final String ORIGIN_SEARCH_VALUE = "search";
    public static final String ORIGIN_PROFILE_VALUE = "profile";
    public static final String ORIGIN_PICKER_VALUE = "topicsDropdown";
    /**
     * Key for the targeted album count, which createBaseGalleryNavMetadata writes only when that
     * count is non-empty.
     */
    public static final String TARGETED_KEY = "targeted";
    public static final String INVOKE_GRID_BUTTON = "gridInvokedBy";

    static final String KEY_GALLERY_TYPE = "galleryType";
    static final String KEY_GALLERY_SORT = "gallerySort";
    /**
     * Same key string as KEY_PICKER_PROMOTED, so picker and tag gallery events report promotion
     * under one field name.
     */
    static final String KEY_TAGGALLERY_PROMOTED = "promoted";
    static final String KEY_TAGGALLERY_NAME = "tagName";
    static final String KEY_TAGGALLERY_HASH = "hash";
    static final String KEY_PICKER_FEATURED = "heroImage";
    static final String KEY_PICKER_GALLERYNAME = "galleryName";
    static final String KEY_PICKER_PROMOTED = "promoted";
    static final String TRIGGER_KEY = "trigger";
    static final String DIRECTION_KEY = "direction";

    /**
     * Fixed galleryType value for tag gallery displays, which take a tag name instead of a
     * GalleryType.
     */
    static final String GALLERY_TYPE_TAG_VALUE = "tag";
    /**
     * Used both as a key and, under METHOD_KEY, as a value; see trackGridViewInvokedBy.
     */
    static final String BUTTON_KEY  = "button";
    static final String METHOD_KEY = "method";
    static final String MOBILE_TYPE_KEY = "mobileType";

    /**
     * Delegates with no origin, so the event carries no origin key.
     */
    public static void trackTopicGalleryDisplayed(GalleryType galleryType, GallerySort gallerySort)
    {
        GridViewAnalytics.trackTopicGalleryDisplayed(galleryType, gallerySort, null);
    }

    public static void trackTagPickerOpened()
    {
        ImgurApplication.component()
                .imgurAnalytics()
                .generateEvent(GridViewAnalytics.EVENT_TAGPICKEROPENED);
    }

    /**
     * All three values are put even when tagName is null, since HashMap accepts null values.
     */
    public static void trackTagPickerItemSelected(String tagName, boolean isPromoted, boolean isFeatured)
    {
        Map<String, Object> map = new HashMap<>();
        map.put(GridViewAnalytics.KEY_PICKER_GALLERYNAME, tagName);
        map.put(GridViewAnalytics.KEY_PICKER_FEATURED, isFeatured);
        map.put(GridViewAnalytics.KEY_PICKER_PROMOTED, isPromoted);

        ImgurApplication.component()
                .imgurAnalytics()
                .generateEvent(GridViewAnalytics.EVENT_TAGPICKERITEMSELECTED, map);
    }

    /**
     * Starts from getAnalyticsMetaMap, so both type and sort must be non-null. origin is added
     * only when TextUtils.isEmpty is false, which drops both null and an empty string.
     */
    public static void trackTopicGalleryDisplayed(GalleryType galleryType, GallerySort gallerySort, String origin)
    {
        Map<String, Object> map = getAnalyticsMetaMap(galleryType, gallerySort);
        if (!TextUtils.isEmpty(origin))
        {
            map.put(GRID_ORIGIN_KEY, origin);
        }
        ImgurApplication.component()
                .imgurAnalytics()
                .generateEvent(GridViewAnalytics.EVENT_TAGGALLERY, map);
    }

    public static void trackTagLogoClicked(String tagName, boolean isPromoted)
    {
        Map<String, Object> map = new HashMap<>();
        map.put(GridViewAnalytics.KEY_TAGGALLERY_NAME, tagName);
        map.put(GridViewAnalytics.KEY_TAGGALLERY_PROMOTED, isPromoted);

        ImgurApplication.component()
                .imgurAnalytics()
                .generateEvent(GridViewAnalytics.EVENT_TAGLOGOCLICKED, map);
    }

    public static void trackTagGalleryItemLinkOutClicked(String tagName, String hash)
    {
        Map<String, Object> map = new HashMap<>();
        map.put(GridViewAnalytics.KEY_TAGGALLERY_NAME, tagName);
        map.put(GridViewAnalytics.KEY_TAGGALLERY_HASH, hash);

        ImgurApplication.component()
                .imgurAnalytics()
                .generateEvent(GridViewAnalytics.EVENT_TAGGALLERYLINKOUTCLICK, map);
    }

    /**
     * Sends the same galleryDisplay event name as the topic variant, but galleryType holds the
     * literal tag value, followed by the tag name after TagUtils.removeHashIfPresent and the
     * promoted flag. gallerySort is optional here and is put only when non-null, unlike in
     * getAnalyticsMetaMap.
     */
    public static void trackTagGalleryDisplayed(String tagName, GallerySort gallerySort, boolean isPromoted, String origin)
    {
        Map<String, Object> map = new HashMap<>();
        // Normalize the tag name. (remove # if present)
        String trimmedTagName = TagUtils.removeHashIfPresent(tagName);

        map.put(GridViewAnalytics.KEY_GALLERY_TYPE, GridViewAnalytics.GALLERY_TYPE_TAG_VALUE);
        if (gallerySort != null)
        {
            map.put(GridViewAnalytics.KEY_GALLERY_SORT, gallerySort.getAnalyticsType().getValue());
        }
        map.put(GridViewAnalytics.KEY_TAGGALLERY_NAME, trimmedTagName);
        map.put(GridViewAnalytics.KEY_TAGGALLERY_PROMOTED, isPromoted);
        // Only null is filtered here, so an empty origin is still sent, unlike in
        // trackTopicGalleryDisplayed.
        if (origin != null)
        {
            map.put(GRID_ORIGIN_KEY, origin);
        }

        ImgurApplication.component()
                .imgurAnalytics()
                .generateEvent(GridViewAnalytics.EVENT_TAGGALLERY, map);
    }

    /**
     * Delegates with a null origin, which leaves out the origin key.
     */
    public static void trackTagGalleryDisplayed(String tagName, GallerySort gallerySort, boolean isPromoted)
    {
        GridViewAnalytics.trackTagGalleryDisplayed(tagName, gallerySort, isPromoted, null);
    }

    public static void trackGridViewInvokedBy(GalleryType galleryType, GallerySort gallerySort,
                                              String button)
    {
        // add tag specific fields
        Map<String, Object> map = getAnalyticsMetaMap(galleryType, gallerySort);

        // add grid button specific fields
        map.put(METHOD_KEY, BUTTON_KEY);
        // Together with the previous put, a button value of share yields method=button and
        // button=share, on top of galleryType and gallerySort.
        map.put(BUTTON_KEY, button);

        // send event
        ImgurApplication.component().imgurAnalytics().generateEvent("gridViewInvoked", map);
    }

    /**
     * Marks the sort change as coming from the grid view through mobileType. Both arguments must
     * be non-null for getAnalyticsMetaMap.
     */
    public static void trackGallerySortChanged(GalleryType galleryType, GallerySort gallerySort)
    {
        // add tag specific fields
        Map<String, Object> map = getAnalyticsMetaMap(galleryType, gallerySort);

        // add grid view specific fields
        map.put(MOBILE_TYPE_KEY, "gridView");

        // send event
        ImgurApplication.component().imgurAnalytics().generateEvent("gallerySortChange", map);
    }

    /**
     * Builds the common part of a galleryNav payload. direction, trigger and mobileType are always
     * put, even if null. targetedAlbumCount is put only when non-empty, so the inside-page
     * callers, which pass null, send no targeted key.
     */
    private static Map<String, Object> createBaseGalleryNavMetadata(String trigger, String direction,
                                                                   String targetedAlbumCount, String mobileType)
    {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(targetedAlbumCount))
        {
            map.put(TARGETED_KEY, targetedAlbumCount);
        }
        map.put(DIRECTION_KEY, direction);
        map.put(TRIGGER_KEY, trigger);
        map.put(MOBILE_TYPE_KEY, mobileType);
        return map;
    }

    /**
     * Adds the gallery type's analytics value under topicTag. galleryType must be non-null because
     * it is dereferenced.
     */
    private static void trackTopicGalleryNavHelper(String trigger, String direction, String targetedAlbumCount,
                                                 String mobileType, GalleryType galleryType)
    {
        Map<String, Object> map = createBaseGalleryNavMetadata(trigger, direction, targetedAlbumCount, mobileType);
        map.put(TOPIC_TAG_KEY, galleryType.getAnalyticsType().getValue());

        ImgurApplication.component().imgurAnalytics().generateEvent("galleryNav", map);
    }

    /**
     * A tap in the grid: trigger touch, direction targeted and mobileType gridView, plus the count
     * under targeted.
     */
    public static void trackTopicGalleryGridNav(String targetedAlbumCount, GalleryType galleryType)
    {
        trackTopicGalleryNavHelper("touch", "targeted", targetedAlbumCount, "gridView", galleryType);
    }

    /**
     * A swipe on the inside page, carrying the caller's direction and no targeted count.
     */
    public static void trackTopicGalleryInsideNav(String direction, GalleryType galleryType)
    {
        trackTopicGalleryNavHelper("swipe", direction, null, "insidePage", galleryType);
    }

    /**
     * Emits the same galleryNav event as the topic helper, but identifies the gallery by tagName
     * after TagUtils.removeHashIfPresent, matching trackTagGalleryDisplayed.
     */
    private static void trackTagGalleryNavHelper(String trigger, String direction, String targetedAlbumCount,
                                                 String mobileType, String tagName)
    {
        Map<String, Object> map = createBaseGalleryNavMetadata(trigger, direction, targetedAlbumCount, mobileType);
        map.put(KEY_TAGGALLERY_NAME, TagUtils.removeHashIfPresent(tagName));

        ImgurApplication.component().imgurAnalytics().generateEvent("galleryNav", map);
    }

    public static void trackTagGalleryGridNav(String targetedAlbumCount, String tagName)
    {
        trackTagGalleryNavHelper("touch", "targeted", targetedAlbumCount, "gridView", tagName);
    }

    public static void trackTagGalleryInsideNav(String direction, String tagName)
    {
        trackTagGalleryNavHelper("swipe", direction, null, "insidePage", tagName);
    }

    /**
     * Sends only the type and sort fields; nothing grid-specific is added.
     */
    public static void trackGridViewScrolled(GalleryType galleryType, GallerySort gallerySort)
    {
        // add tag specific fields
        Map<String, Object> map = getAnalyticsMetaMap(galleryType, gallerySort);


        // send event
        ImgurApplication.component().imgurAnalytics().generateEvent("scrolledGridView", map);
    }

    /**
     * Base map for topic gallery events, holding galleryType and gallerySort as their analytics
     * values. Both arguments are dereferenced, so neither may be null.
     */
    private static Map<String, Object> getAnalyticsMetaMap(GalleryType galleryType, GallerySort gallerySort)
    {
        Map<String, Object> map = new HashMap<>();
        map.put(GridViewAnalytics.KEY_GALLERY_TYPE, galleryType.getAnalyticsType().getValue());
        map.put(GridViewAnalytics.KEY_GALLERY_SORT, gallerySort.getAnalyticsType().getValue());
        return map;
    }
}
