/*
 * Builds metadata maps for gallery grid, topic gallery and tag gallery events and fires them
 * through the component's analytics. Two private builders feed most methods. One turns a gallery
 * type and sort into their analytics values. The other sets the shared navigation fields, which
 * the topic and tag nav helpers extend with a topic or a tag name before sending galleryNav. Topic
 * and tag displays share the galleryDisplay event and are told apart by the galleryType value.
 */
package com.fenbelio.mobile.analytics.interana;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.tags.picker.GalleryType;
import com.fenbelio.mobile.util.TagUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Class for sending analytics events related to gallery grid view.
 *
 */
@Deprecated
public class GridViewAnalytics {
    public static final String INVOKE_GRID_BUTTON = "gridInvokedBy";
    public static final String ORIGIN_PICKER_VALUE = "topicsDropdown";
    public static final String ORIGIN_SEARCH_VALUE = "search";
    public static final String ORIGIN_PROFILE_VALUE = "profile";
    public static final String GRID_ORIGIN_KEY = "origin";

    static final String KEY_GALLERY_TYPE="galleryType";
    static final String KEY_GALLERY_SORT="gallerySort";

    public static final String EVENT_TAGPICKEROPENED = "galleryTopicScreenDisplayed";
    public static final String EVENT_TAGGALLERY = "galleryDisplay";
    public static final String EVENT_TAGLOGOCLICKED = "tagLogoClick";
    public static final String EVENT_TAGGALLERYLINKOUTCLICK = "tagGalleryLinkOutPostClick";
    static final String KEY_TAGGALLERY_NAME = "tagName";
    static final String KEY_TAGGALLERY_PROMOTED = "promoted";
    static final String KEY_TAGGALLERY_HASH = "hash";

    static final String KEY_PICKER_GALLERYNAME = "galleryName";
    static final String KEY_PICKER_FEATURED = "heroImage";
    static final String KEY_PICKER_PROMOTED = "promoted";

    public static final String EVENT_TAGPICKERITEMSELECTED = "galleryDropdownSelection";

    static final String BUTTON_KEY= "button";
    static final String DIRECTION_KEY= "direction";
    public static final String TARGETED_KEY= "targeted";
    static final String MOBILE_TYPE_KEY= "mobileType";

    public static final String TOPIC_TAG_KEY="topicTag";
    static final String METHOD_KEY="method";
    static final String GALLERY_TYPE_TAG_VALUE="tag";
    static final String TRIGGER_KEY="trigger";

    /**
     * targeted is added only when non-empty, so swipe navigation, which passes null, carries no
     * targeted key. direction, trigger and mobileType are always put, even when null.
     */
    private static Map<String, Object> createBaseGalleryNavMetadata(String trigger, String direction, String targeted, String mobileType){
        Map<String, Object> metadataMap= new HashMap<>();
        if(!TextUtils.isEmpty(targeted)){
            metadataMap.put(TARGETED_KEY,targeted);
        }
        metadataMap.put(DIRECTION_KEY, direction);
        metadataMap.put(TRIGGER_KEY, trigger);
        metadataMap.put(MOBILE_TYPE_KEY, mobileType);
        return metadataMap;
    }

    /**
     * Both arguments must be non-null, since each is asked for its analytics type. Callers then
     * add their own keys to the returned mutable map.
     */
    private static Map<String, Object> getAnalyticsMetaMap(GalleryType galleryType, GallerySort gallerySort){
        Map<String, Object> metadataMap=new HashMap<>();
        metadataMap.put(GridViewAnalytics.KEY_GALLERY_TYPE, galleryType.getAnalyticsType().getValue());
        metadataMap.put(GridViewAnalytics.KEY_GALLERY_SORT, gallerySort.getAnalyticsType().getValue());
        return metadataMap;
    }

    public static void trackGallerySortChanged(GalleryType galleryType, GallerySort gallerySort){
        Map<String, Object> metaDataMap=getAnalyticsMetaMap(galleryType,gallerySort);
        // Marks the sort change as coming from the grid view. The invoked and scrolled events
        // below do not set mobileType.
        metaDataMap.put(MOBILE_TYPE_KEY,"gridView");
        ImgurApplication.component().imgurAnalytics().generateEvent("gallerySortChange",metaDataMap);
    }

    public static void trackGridViewInvokedBy(GalleryType galleryType, GallerySort gallerySort, String button) {
        Map<String, Object> metaDataMap=getAnalyticsMetaMap(galleryType,gallerySort);
        // method is always the literal button, while the button argument says which button was
        // used.
        metaDataMap.put(METHOD_KEY,"button");
        metaDataMap.put(BUTTON_KEY,button);
        ImgurApplication.component().imgurAnalytics().generateEvent("gridViewInvoked", metaDataMap);
    }

    public static void trackGridViewScrolled(GalleryType galleryType, GallerySort gallerySort) {
        Map<String, Object> metaDataMap=getAnalyticsMetaMap(galleryType,gallerySort);
        ImgurApplication.component().imgurAnalytics().generateEvent("scrolledGridView", metaDataMap);
    }

    public static void trackTagGalleryDisplayed(String tagName, GallerySort gallerySort, boolean isPromoted) {
        // Delegates with a null origin, which the full overload leaves out of the map.
        trackTagGalleryDisplayed(tagName, gallerySort, isPromoted, null);
    }

    public static void trackTagGalleryDisplayed(String tagName, GallerySort gallerySort, boolean isPromoted, String origin) {
        Map<String, Object> metaDataMap = new HashMap<>();
        // The tag name passes through TagUtils.removeHashIfPresent before it is stored.
        // galleryType is fixed to tag, which is what separates this event from topic displays.
        String cleanTagName = TagUtils.removeHashIfPresent(tagName);
        metaDataMap.put(KEY_GALLERY_TYPE, GALLERY_TYPE_TAG_VALUE);
        // Sort is optional here, unlike in getAnalyticsMetaMap; a null sort just leaves out
        // gallerySort.
        if(gallerySort!=null) {
            metaDataMap.put(KEY_GALLERY_SORT,gallerySort.getAnalyticsType().getValue());
        }
        metaDataMap.put(KEY_TAGGALLERY_NAME,cleanTagName);
        metaDataMap.put(KEY_TAGGALLERY_PROMOTED,isPromoted);
        // Only null is skipped, so an empty origin is still sent. trackTopicGalleryDisplayed skips
        // empty origins as well.
        if(origin != null){
            metaDataMap.put(GRID_ORIGIN_KEY, origin);
        }
        ImgurApplication.component().imgurAnalytics().generateEvent(EVENT_TAGGALLERY, metaDataMap);
    }

    public static void trackTagLogoClicked(String tagName, boolean isPromotedTag) {
        Map<String, Object> metaDataMap = new HashMap<>();
        // The tag name is stored as given here, without the TagUtils step used for tag displays
        // and navigation.
        metaDataMap.put(KEY_TAGGALLERY_NAME,tagName);
        metaDataMap.put(KEY_TAGGALLERY_PROMOTED,isPromotedTag);
        ImgurApplication.component().imgurAnalytics().generateEvent(EVENT_TAGLOGOCLICKED, metaDataMap);
    }

    /**
     * Track event when a user swipes inside a tag gallery
     * @param direction The direction swiped
     * @param tagName The name of the tag associated with this gallery
      */
    public static void trackTagGalleryInsideNav(String direction, String tagName){
        // Swipes pass no target, so the map holds trigger swipe, the given direction, mobileType
        // insidePage and the processed tag name.
        trackTagGalleryNavHelper("swipe", direction, null, "insidePage", tagName);
    }


    /**
     * Track event when a user clicks on a gallery item from within a tag gallery
     */
    public static void trackTagGalleryItemLinkOutClicked(String tagName, String hash){
        Map<String, Object> metaDataMap = new HashMap<>();
        metaDataMap.put(KEY_TAGGALLERY_NAME, tagName);
        metaDataMap.put(KEY_TAGGALLERY_HASH, hash);

        ImgurApplication.component().imgurAnalytics().generateEvent(EVENT_TAGGALLERYLINKOUTCLICK, metaDataMap);
    }

    /**
     * Track event for when the picker is opened
     */
    public static void trackTagPickerOpened(){
        // Sent with no metadata map.
        ImgurApplication.component().imgurAnalytics().generateEvent(EVENT_TAGPICKEROPENED);
    }

    public static void trackTagPickerItemSelected(String tagName, boolean isPromotedTag, boolean isFeatured){
        Map<String, Object> metaDataMap = new HashMap<>();
        // The tag name is reported under galleryName and isFeatured under heroImage.
        metaDataMap.put(KEY_PICKER_GALLERYNAME, tagName);
        metaDataMap.put(KEY_PICKER_FEATURED, isFeatured);
        metaDataMap.put(KEY_PICKER_PROMOTED, isPromotedTag);
        ImgurApplication.component().imgurAnalytics().generateEvent(EVENT_TAGPICKERITEMSELECTED, metaDataMap);
    }

    public static void trackTopicGalleryDisplayed(GalleryType type, GallerySort gallerySort){
        trackTopicGalleryDisplayed(type, gallerySort, null);
    }

    public static void trackTopicGalleryDisplayed(GalleryType type, GallerySort gallerySort, String origin){
        // gallerySort must be non-null here, because getAnalyticsMetaMap reads it without a check.
        Map<String, Object> metaDataMap = getAnalyticsMetaMap(type, gallerySort);
        if(!TextUtils.isEmpty(origin)) {
            metaDataMap.put(GRID_ORIGIN_KEY, origin);
        }
        ImgurApplication.component().imgurAnalytics().generateEvent(EVENT_TAGGALLERY, metaDataMap);
    }

    private static void trackTopicGalleryNavHelper(String trigger, String direction, String targeted, String mobileType, GalleryType type){
        Map<String, Object> metadataMap =createBaseGalleryNavMetadata(trigger, direction, targeted, mobileType);
        // type must be non-null. Its analytics value goes under topicTag, where the tag helper
        // below puts a tagName instead.
        metadataMap.put(TOPIC_TAG_KEY,type.getAnalyticsType().getValue());
        ImgurApplication.component().imgurAnalytics().generateEvent("galleryNav", metadataMap);
    }

    private static void trackTagGalleryNavHelper(String trigger, String direction, String targeted, String mobileType, String tagName){
        Map<String, Object> metadataMap =createBaseGalleryNavMetadata(trigger, direction, targeted, mobileType);
        // The tag name goes through the same TagUtils call as in trackTagGalleryDisplayed, so
        // navigation and display events store it in the same form.
        metadataMap.put(KEY_TAGGALLERY_NAME,TagUtils.removeHashIfPresent(tagName));
        ImgurApplication.component().imgurAnalytics().generateEvent("galleryNav", metadataMap);
    }

    /**
     * Track event when a user swipes between topic galleries
     * @param direction The direction swiped
     * @param galleryType The source gallery type that they're swiping from
     */
    public static void trackTopicGalleryInsideNav(String direction, GalleryType galleryType){
        trackTopicGalleryNavHelper("swipe", direction, null, "insidePage", galleryType);
    }

    /**
     * Track event when a user navigates by touch on the grid view of a topic gallery
     * @param targeted The target touched
     * @param galleryType The source gallery type
     */
    public static void trackTopicGalleryGridNav(String targeted, GalleryType galleryType){
        // Grid touches pass the literal targeted as the direction and the touched target as the
        // targeted value. For example, target item gives direction targeted, targeted item,
        // trigger touch and mobileType gridView.
        trackTopicGalleryNavHelper("touch", "targeted", targeted, "gridView", galleryType);
    }
    /**
     * Track event when a user navigates by touch on the grid view of a tag gallery
     * @param targeted The target touched
     * @param tagName The name of the tag gallery
     */
    public static void trackTagGalleryGridNav(String targeted, String tagName){
        trackTagGalleryNavHelper("touch", "targeted", targeted, "gridView", tagName);
    }

}
