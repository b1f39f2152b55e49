/*
 * Lists the gallery listings the app can request, each pairing a section with a sort order or a
 * time window. getSection and getSortOrWindow map a constant to two path segments, and
 * getUriForPage joins those with a page number into an API URI. Only user-submitted constants add
 * showViral=false, both in that URI and in getOptionalParams. The is* predicates group constants
 * by family, and getAnalyticsMetaJSONObject fills galleryType and gallerySort from its own
 * separate switches. Each constant also carries a string resource for the action bar title, where
 * 0 means there is none.
 */
package com.fenbelio.mobile.gallery.outside;

import android.net.Uri;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.SiteConstants;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public enum GallerySortOption {
    VIRAL_POPULARITY(R.string.gallery_type_viral),
    VIRAL_NEWEST(R.string.gallery_type_viral),
    USER_SUB_NEWEST(R.string.gallery_type_user_sub),
    USER_SUB_POPULARITY(R.string.gallery_type_user_sub),
    USER_SUB_RISING(R.string.gallery_type_user_sub),
    /**
     * The five TOP_ constants pass 0, so they have no action bar title resource.
     */
    TOP_DAY(0),
    TOP_WEEK(0),
    TOP_MONTH(0),
    TOP_YEAR(0),
    TOP_ALL(0),
    RANDOM_POPULARITY(R.string.gallery_random),
    RANDOM_NEWEST(R.string.gallery_random),
    TOPIC_POPULARITY(R.string.gallery_type_topic),
    TOPIC_NEWEST(R.string.gallery_type_topic);

    private int galleryTypeActionBarTitleResId;

    /**
     * Constructs a GallerySortOption with the given int as the resource ID for the galleryTypeActionBarTitle.
     *
     * @param galleryTypeActionBarTitleResId a string resource ID, or 0 for no title.
     */
    GallerySortOption(int galleryTypeActionBarTitleResId) {
        this.galleryTypeActionBarTitleResId = galleryTypeActionBarTitleResId;
    }

    public int getGalleryTypeActionBarTitleResId() {
        return galleryTypeActionBarTitleResId;
    }

    /**
     * @param page the page number to get.
     *
     * @return the URI for this page
     */
    public Uri getUriForPage(int page) {
        // Example: TOP_WEEK with page 2 appends gallery/top/week/2.json to the v3 root and adds
        // album_previews=1 as a query parameter.
        Uri.Builder builder = SiteConstants.IMGUR_API_V3_URI.buildUpon().appendPath("gallery")
                .appendPath(getSection()).appendPath(getSortOrWindow())
                .appendPath(page + ".json").appendQueryParameter("album_previews", "1");
        // Only the three USER_SUB constants reach this branch, matching the map that
        // getOptionalParams returns.
        if (isUserSub()) {
            builder.appendQueryParameter("showViral", "false");
        }
        return builder.build();
    }

    public String getSection() {
        String section;
        switch (this) {
            case USER_SUB_NEWEST:
            case USER_SUB_RISING:
            case USER_SUB_POPULARITY:
                section = "user";
                break;
            case TOP_DAY:
            case TOP_WEEK:
            case TOP_MONTH:
            case TOP_YEAR:
            case TOP_ALL:
                section = "top";
                break;
            case RANDOM_POPULARITY:
            case RANDOM_NEWEST:
                section = "random";
                break;
            // Both VIRAL constants and both TOPIC constants fall through to hot.
            default:
                section = "hot";
        }
        return section;
    }

    public String getSortOrWindow() {
        String sortOrWindow;
        switch (this) {
            case VIRAL_NEWEST:
            case USER_SUB_NEWEST:
            case TOPIC_NEWEST:
                sortOrWindow = "time";
                break;
            case USER_SUB_RISING:
                sortOrWindow = "rising";
                break;
            case TOP_DAY:
                sortOrWindow = "day";
                break;
            case TOP_WEEK:
                sortOrWindow = "week";
                break;
            case TOP_MONTH:
                sortOrWindow = "month";
                break;
            case TOP_YEAR:
                sortOrWindow = "year";
                break;
            case TOP_ALL:
                sortOrWindow = "all";
                break;
            // Both random constants give the same segment. Together with section random,
            // RANDOM_NEWEST and RANDOM_POPULARITY therefore build identical URIs.
            case RANDOM_POPULARITY:
            case RANDOM_NEWEST:
                sortOrWindow = "random";
                break;
            // The default covers VIRAL_POPULARITY, USER_SUB_POPULARITY and TOPIC_POPULARITY.
            default:
                sortOrWindow = "viral";
        }
        return sortOrWindow;
    }

    /**
     * @return For user submitted sorts, a map with the single entry showViral:false. In all other cases, null.
     */
    public Map getOptionalParams() {
        if (isUserSub()) {
            // The cast makes the value type Object rather than Boolean. The map is returned as a
            // raw Map.
            return Collections.singletonMap("showViral", (Object) false);
        }
        // Every other constant returns null rather than an empty map, so callers must check for
        // null before reading it.
        return null;
    }

    public boolean isUserSub() {
        return this == USER_SUB_NEWEST || this == USER_SUB_POPULARITY || this == USER_SUB_RISING;
    }

    public boolean isTopic() {
        return this == TOPIC_NEWEST || this == TOPIC_POPULARITY;
    }

    /**
     * @return whether this sort option is a newest submission sort
     */
    public boolean isNewestSort() {
        // RANDOM_NEWEST counts as a newest sort here, even though its URI segments match
        // RANDOM_POPULARITY.
        return this == VIRAL_NEWEST || this == USER_SUB_NEWEST || this == TOPIC_NEWEST || this == RANDOM_NEWEST;
    }

    /**
     * @return whether this sort option is a "most viral" sort
     */
    public boolean isMostViral() {
        return this == VIRAL_NEWEST || this == VIRAL_POPULARITY;
    }

    /**
     * @return whether this sort option can return random results.
     */
    public boolean isRandom() {
        return this == RANDOM_POPULARITY || this == RANDOM_NEWEST;
    }

    /**
     * @return The JSON object that the analytics service should append as the meta argument
     */
    public JSONObject getAnalyticsMetaJSONObject() {
        JSONObject jsonObject = new JSONObject();
        // Both puts share one try block. If either throws, the error is logged and the object is
        // still returned with whatever keys were already added.
        try {
            putGalleryType(jsonObject);
            putGallerySort(jsonObject);
        } catch (JSONException e) {
            Timber.e("Exception creating analytics metadata");
        }
        return jsonObject;
    }

    private void putGalleryType(JSONObject jsonObject) throws JSONException {
        // The TOP_ constants match no case, so their metadata gets no galleryType key.
        switch (this) {
            case VIRAL_POPULARITY:
            case VIRAL_NEWEST:
                jsonObject.put("galleryType", "mostViral");
                break;

            case USER_SUB_NEWEST:
            case USER_SUB_RISING:
            case USER_SUB_POPULARITY:
                jsonObject.put("galleryType", "usersubmitted");
                break;

            case RANDOM_POPULARITY:
            case RANDOM_NEWEST:
                jsonObject.put("galleryType", "random");
                break;

            case TOPIC_POPULARITY:
            case TOPIC_NEWEST:
                jsonObject.put("galleryType", "topic");
                break;
        }
    }

    private void putGallerySort(JSONObject jsonObject) throws JSONException {
        // The TOP_ constants match no case here either, so they get no gallerySort key. For all
        // other constants, the value equals the segment getSortOrWindow puts in the URI.
        switch (this) {
            case VIRAL_POPULARITY:
            case USER_SUB_POPULARITY:
            case TOPIC_POPULARITY:
                jsonObject.put("gallerySort", "viral");
                break;
            case VIRAL_NEWEST:
            case USER_SUB_NEWEST:
            case TOPIC_NEWEST:
                jsonObject.put("gallerySort", "time");
                break;
            case USER_SUB_RISING:
                jsonObject.put("gallerySort", "rising");
                break;
            case RANDOM_POPULARITY:
            case RANDOM_NEWEST:
                jsonObject.put("gallerySort", "random");
                break;
        }
    }
}
