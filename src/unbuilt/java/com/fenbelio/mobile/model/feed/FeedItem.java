/*
 * Describes one feed entry as LoganSquare-bound JSON fields. According to the field docs, type
 * tells which payload field (post, tag, user or snackbar) carries the entry's data. An entry can
 * hold child entries in items or a nested entry in primary, so a feed forms a tree of FeedItem.
 * The class-level naming policy turns unnamed fields into snake_case keys, for example userFollow
 * into user_follow, while explicit names such as next and meta override it.
 */
package com.fenbelio.mobile.model.feed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.model.GalleryItemApiModel;
import com.fenbelio.mobile.model.TagItem;
import com.fenbelio.mobile.model.UserAccount;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class FeedItem {

    /**
     * Values expected in the type field; the field docs tie each payload field to one of these.
     */
    public static final String TYPE_POST = "post";
    public static final String TYPE_TAG = "tag";
    public static final String TYPE_USER = "user";
    public static final String TYPE_AD = "ad";
    public static final String TYPE_EXPANDABLE_LIST = "expandable_list";
    public static final String TYPE_RECOMMENDED_LIST = "recommended_list";
    public static final String TYPE_HEADER = "header";
    public static final String TYPE_SNACKBAR = "snackbar";
    public static final String TYPE_RECOMMENDED_FOLLOWABLE = "recommended_followable";

    public static final String DISPLAY_TYPE_POPCORN = "popcorn";
    public static final String DISPLAY_TYPE_FEATURED = "featured";
    public static final String DISPLAY_TYPE_LINE = "line";
    public static final String DISPLAY_TYPE_GRID = "grid";
    public static final String DISPLAY_TYPE_BANNER_320_50 = "banner_320X50";
    public static final String DISPLAY_TYPE_SPONSORED = "sponsored";
    public static final String DISPLAY_TYPE_THUMBNAIL = "thumbnail";
    public static final String DISPLAY_TYPE_BANNER_300_250 = "banner_300x250";
    public static final String DISPLAY_TYPE_TRANSITION = "transition";

    @JsonField
    public String type;

    @JsonField
    public String id;

    /**
     * Child entries use this same mapping recursively, so a list entry can contain further lists.
     */
    @JsonField
    public List<FeedItem> items;

    @JsonField(name = "next")
    public String nextPageUrl;

    @JsonField(name = "meta")
    public FeedItemMetaData metaData;

    /**
     * Post data, set for items of {@link FeedItem#TYPE_POST}.
     */
    @JsonField
    public GalleryItemApiModel post;

    /**
     * Tag data, set for items of {@link FeedItem#TYPE_TAG}.
     */
    @JsonField
    public TagItem tag;


    /**
     * User data, set for items of {@link FeedItem#TYPE_USER}.
     */
    @JsonField
    public UserAccount user;

    /**
     * Snackbar data, set for items of {@link FeedItem#TYPE_SNACKBAR}.
     */
    @JsonField
    public FeedItemSnackbar snackbar;

    @JsonField
    public FeedItem primary;

    @JsonField
    public GalleryComment comment;

    @JsonField
    public String reason;

    /**
     * A primitive defaults to false when the key is absent, so a missing user_follow reads the
     * same as an explicit false.
     */
    @JsonField
    public boolean userFollow;

    @JsonField
    public String string;

    @JsonObject
    public static class FeedItemSnackbar {
        @JsonField
        public String title;

        @JsonField
        public String subtitle;

        @JsonField(name = "logo_hash")
        public String logoHash;

        @JsonField(name = "background_gradient")
        public List<String> backgroundGradient;
    }


    @JsonObject
    public static class FeedItemMetaData {

        @JsonField
        public List<String> display;

        @JsonField(name = "sorts")
        public List<FeedItemSortData> sortList;

        @JsonField
        public Analytics analytics;

        /**
         * A primitive defaults to 0 when total is absent, so an absent count cannot be told apart
         * from zero.
         */
        @JsonField
        public int total;

        @JsonObject
        public static class FeedItemSortData {
            @JsonField
            public String name;

            @JsonField(name = "start_url")
            public String startUrl;
        }

        /**
         * Mapped by the companion mapper, which reads and writes only viewed as a string and skips
         * any other key.
         */
        @JsonObject
        public static class Analytics {
            @JsonField
            public String viewed;
        }
    }
}
