package com.fenbelio.mobile.common.model.feed;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.model.GalleryComment;
import com.fenbelio.mobile.common.model.GalleryItemApiModel;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.model.UserAccount;
import com.squareup.moshi.g;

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
     * Upper-case "X", unlike "300x250"; string matching is case-sensitive, so keep this text
     * exactly.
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
    @g(name = "id") public String id;

    // follow state
    @Nullable
    @g(name = "user_follow") public Boolean userFollow;

    /**
     * Holds one of the TYPE_ values as sent; compare with equals, since no enum mapping is
     * applied.
     */
    @g(name = "type") public String type;
    /**
     * Nested FeedItem; with items below, the model nests recursively.
     */
    @g(name = "primary") public FeedItem primary;

    /**
     * Child items use this same class, so they can hold their own items and primary.
     */
    @Nullable
    @g(name = "items") public List<FeedItem> items;

    @Nullable
    @g(name = "post") public GalleryItemApiModel post;

    @Nullable
    @g(name = "comment") public GalleryComment comment;

    /**
     * This item's own next page URL, separate from the response-level one.
     */
    @Nullable
    @g(name = "next") public String nextPageUrl;

    @Nullable
    @g(name = "tag") public TagItem tag;

    @Nullable
    @g(name = "user") public UserAccount user;

    @Nullable
    @g(name = "string") public String string;

    @Nullable
    @g(name = "reason") public String reason;

    @Nullable
    @g(name = "meta") public FeedItemMetaData metaData;

    @SuppressWarnings("unused")
    public static class FeedItemMetaData {

        public static class FeedItemSortData {
            @g(name = "name") public String name;
            @g(name = "start_url") public String startUrl;
        }

        public static class Analytics {
            @g(name = "viewed") public String viewed;
        }

        /**
         * Boxed so an absent total stays null rather than reading as 0.
         */
        @Nullable
        @g(name = "total") public Integer total;

        @Nullable
        @g(name = "sorts") public List<FeedItemSortData> sortList;

        @Nullable
        @g(name = "analytics") public Analytics analytics;

        // Disable compiler warnings
        @SuppressWarnings({"WeakerAccess", "unused"})
        @Nullable
        @g(name = "display") public List<String> display;
    }

    // endregion
}
