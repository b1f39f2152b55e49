/*
 * Models one feed entry as Moshi reads it, with most payload fields nullable. The TYPE_ and
 * DISPLAY_TYPE_ constants name the string values that type and the meta display list can be
 * compared against. Entries nest: primary and items hold further FeedItem objects, and nextPageUrl
 * holds a paging URL for an item's own list. The follow flag is boxed because the API may send
 * null, which a primitive boolean could not hold.
 */
package com.fenbelio.mobile.common.model.feed;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.model.GalleryComment;
import com.fenbelio.mobile.common.model.GalleryItemApiModel;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.model.UserAccount;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * Feed item model class. See  {@link FeedApiResponse}
 */

public class FeedItem {
    // region Type
    public static final String TYPE_POST = "post";
    public static final String TYPE_AD = "ad";
    public static final String TYPE_HEADER = "header";
    public static final String TYPE_USER = "user";
    public static final String TYPE_TAG = "tag";
    public static final String TYPE_RECOMMENDED_LIST = "recommended_list";
    public static final String TYPE_RECOMMENDED_FOLLOWABLE = "recommended_followable";
    public static final String TYPE_EXPANDABLE_LIST = "expandable_list";
    // endregion

    // region Display Type
    public static final String DISPLAY_TYPE_BANNER_300_250 = "banner_300x250";
    /**
     * This value uses an uppercase X. String comparison is case-sensitive, so it must be matched
     * exactly as written.
     */
    public static final String DISPLAY_TYPE_BANNER_320_50 = "banner_320X50";
    public static final String DISPLAY_TYPE_FEATURED = "featured";
    public static final String DISPLAY_TYPE_GRID = "grid";
    public static final String DISPLAY_TYPE_LINE = "line";
    public static final String DISPLAY_TYPE_THUMBNAIL = "thumbnail";
    public static final String DISPLAY_TYPE_POPCORN = "popcorn";
    public static final String DISPLAY_TYPE_SPONSORED = "sponsored";
    public static final String DISPLAY_TYPE_TRANSITION = "transition";
    // endregion

    // region Response Parsing
    // Note: Any boolean parsed from the api may have "null" value

    @Nullable
    @Json(name = "id") public String id;

    // follow state
    @Nullable
    @Json(name = "user_follow") public Boolean userFollow;

    @Json(name = "type") public String type;
    /**
     * Recursive: an item can carry another FeedItem as its primary entry, and items below holds a
     * nested list of them.
     */
    @Json(name = "primary") public FeedItem primary;

    @Nullable
    @Json(name = "items") public List<FeedItem> items;

    @Nullable
    @Json(name = "post") public GalleryItemApiModel post;

    @Nullable
    @Json(name = "comment") public GalleryComment comment;

    /**
     * Paging URL for this item's own list, separate from FeedApiResponseData.nextPageUrl.
     */
    @Nullable
    @Json(name = "next") public String nextPageUrl;

    @Nullable
    @Json(name = "tag") public TagItem tag;

    @Nullable
    @Json(name = "user") public UserAccount user;

    /**
     * Snackbar data, set for items of type "snackbar".
     */
    @Json(name = "snackbar") public FeedItemSnackbar snackbar;

    @Nullable
    @Json(name = "string") public String string;

    @Nullable
    @Json(name = "reason") public String reason;

    @Nullable
    @Json(name = "meta") public FeedItemMetaData metaData;

    public static class FeedItemSnackbar {
        @Json(name = "title") public String title;

        @Json(name = "subtitle") public String subtitle;

        @Json(name = "logo_hash") public String logoHash;

        /**
         * Strings from the background_gradient array, in the order the JSON lists them.
         */
        @Json(name = "background_gradient") public List<String> backgroundGradient;
    }

    @SuppressWarnings("unused")
    public static class FeedItemMetaData {

        public static class FeedItemSortData {
            @Json(name = "name") public String name;
            @Json(name = "start_url") public String startUrl;
        }

        public static class Analytics {
            @Json(name = "viewed") public String viewed;
        }

        /**
         * Boxed so that an absent total stays null instead of reading as 0.
         */
        @Nullable
        @Json(name = "total") public Integer total;

        /**
         * Each entry pairs a sort name with its start_url.
         */
        @Nullable
        @Json(name = "sorts") public List<FeedItemSortData> sortList;

        @Nullable
        @Json(name = "analytics") public Analytics analytics;

        // Disable compiler warnings
        @SuppressWarnings({"WeakerAccess", "unused"})
        @Nullable
        @Json(name = "display") public List<String> display;
    }

    // endregion
}
