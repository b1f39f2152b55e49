/*
 * Maps rows of the post table to app models and back. The mapper reads a cursor of post rows
 * joined with image rows, where one post spans several consecutive rows, and merges each run of
 * equal hashes into one GalleryItem. postFromPostModel copies the scalar columns, and
 * setGalleryItemImageAttribs then adds single-image details, so it must run after it. Builder goes
 * the other way, collecting column values into ContentValues. Lists are flattened with StringUtils
 * and ad interactions are stored as Moshi JSON, so reading and writing must keep the same
 * encodings.
 */
package com.fenbelio.mobile.engine.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fenbelio.mobile.common.model.AdInteraction;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.GalleryItemApiModel;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.model.posts.PostAccoladeData;
import com.fenbelio.mobile.util.DatabaseUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.StringUtils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

import io.reactivex.rxjava3.core.Observable;

/**
 * Database mapping of a post.
 * <p>
 * This is the parent model post type for an item in the gallery or an image in an album.
 * </p>
 */
@Table(name = PostModel.TABLE_NAME, id = "_id")
public class PostModel extends Model {
    /**
     * Must stay equal to the raw "post" name that SavePostsToDatabaseAction deletes from.
     */
    public static final String TABLE_NAME = "post";

    public static final String HASH = "hash";
    /**
     * Values for the vote column; postFromPostModel only tests the sign, so any positive value
     * reads as "up" and any negative one as "down".
     */
    public static final int NO_VOTE = 0;
    public static final int UPVOTE = 1;
    public static final int DOWNVOTE = -1;
    /**
     * Unique with REPLACE on conflict, so saving a post whose hash already exists replaces the old
     * row instead of failing; the mapper also uses this value to group joined rows into one post.
     */
    @Column(name = HASH, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String hash;

    public static final String USER_NAME = "user_name";
    @Column(name = USER_NAME)
    public String userName;

    public static final String USER_ID = "user_id";
    @Column(name = USER_ID)
    public long userId;

    public static final String TIMESTAMP = "timestamp";
    @Column(name = TIMESTAMP)
    public long timestamp;

    public static final String TITLE = "title";
    @Column(name = TITLE)
    public String title;

    public static final String DESCRIPTION = "description";
    @Column(name = DESCRIPTION)
    public String description;

    public static final String IS_AD = "is_ad";
    @Column(name = IS_AD)
    public boolean isAd;

    public static final String AD_TYPE = "ad_type";
    @Column(name = AD_TYPE)
    public int adType;

    public static final String AD_URL = "ad_url";
    @Column(name = AD_URL)
    public String adUrl;

    public static final String AD_INTERACTIONS = "interactions";
    /**
     * JSON array of AdInteraction written by Builder.interactions and parsed back in
     * postFromPostModel; the mapper skips parsing when it is null.
     */
    @Column(name = AD_INTERACTIONS)
    public String adInteractions;

    public static final String COMMENTS_DISABLED = "comments_disabled";
    @Column(name = COMMENTS_DISABLED)
    public boolean commentsDisabled;

    public static final String COMMENT_COUNT = "comment_count";
    @Column(name = COMMENT_COUNT)
    public long commentCount;

    public static final String IS_NSFW = "is_nsfw";
    @Column(name = IS_NSFW)
    public boolean isNsfw;

    public static final String DELETE_HASH = "delete_hash";
    @Column(name = DELETE_HASH)
    public String deleteHash;

    public static final String COVER_HASH = "cover_hash";
    @Column(name = COVER_HASH)
    public String coverHash;

    public static final String COVER_WIDTH = "cover_width";
    @Column(name = COVER_WIDTH)
    public int coverWidth;

    public static final String COVER_HEIGHT = "cover_height";
    @Column(name = COVER_HEIGHT)
    public int coverHeight;

    public static final String VIEWS = "views";
    @Column(name = VIEWS)
    public long views;

    public static final String POINTS = "points";
    @Column(name = POINTS)
    public long points;

    public static final String IS_ALBUM = "is_album";
    @Column(name = IS_ALBUM)
    public boolean isAlbum;

    public static final String IS_IN_GALLERY = "is_in_gallery";
    @Column(name = IS_IN_GALLERY)
    public boolean isInGallery;

    public static final String IS_FAVORITE = "is_favorite";
    @Column(name = IS_FAVORITE)
    public boolean isFavorite;

    public static final String IMAGE_COUNT = "image_count";
    @Column(name = IMAGE_COUNT)
    public int imageCount;

    /* An up/down/novote value for the image */
    public static final String VOTE = "vote";
    @Column(name = VOTE)
    public int vote;

    public static final String SHOW_ADS = "show_ads";
    @Column(name = SHOW_ADS)
    public boolean showAds;

    public static final String ACCOLADE_COLORS = "accolade_colors";
    /**
     * Border colors flattened by StringUtils.getAsString in Builder.accoladeData and split back
     * with StringUtils.getAsList when read.
     */
    @Column(name = ACCOLADE_COLORS)
    public String accoladeColors;

    public static final String ACCOLADE_URL = "accolade_url";
    @Column(name = ACCOLADE_URL)
    public String accoladeUrl;

    public static final String IMPRESSION_PIXELS = "impression_pixels";
    /**
     * Impression pixel list in the same StringUtils string form as accoladeColors.
     */
    @Column(name = IMPRESSION_PIXELS)
    public String impressionPixels;

    public static final String MIME_TYPE = "mime_type";
    @Column(name =  MIME_TYPE)
    public String mimeType;

    public static final String PLATFORM = "platform";
    @Column(name = PLATFORM)
    public String platform;


    /* Builds gallery items from a cursor of posts joined with their images */
    public static <T> Function<Cursor, Observable<List<GalleryItem>>> mapper() {
        return galleryCursor -> {
            // lastIndexOf takes the last column with this name, so the joined image's hash is used
            // if several columns share it; -1 means the cursor has no image columns, and then no
            // images are collected.
            List<String> cols = Arrays.asList(galleryCursor.getColumnNames());
            int imgHashIdx = cols.lastIndexOf("image___hash");
            List<ImageItem> images = new ArrayList<>();
            // The row count is an upper bound, since each post takes at least one row.
            List<GalleryItem> posts = new ArrayList<>(galleryCursor.getCount());
            // Hash of the item being filled; rows must arrive grouped by hash, because a hash that
            // returns after a different one starts a second GalleryItem.
            String lastHash = "";
            PostModel post;
            GalleryItem galleryItem = null;

            // Rewinds so every row is read even if the cursor was already moved.
            galleryCursor.moveToPosition(-1);
            while (galleryCursor.moveToNext()) {
                /* When the last post hash doesn't match current, it
                 * means a new post is being constructed */
                post = new PostModel();
                // A fresh model is filled from each row, even when only its image columns are new.
                DatabaseUtils.loadFromCursor(post, galleryCursor);

                // A null hash never equals lastHash, so each such row becomes its own item.
                if (!lastHash.equals(post.hash)) {
                    // finish populating previous gallery item
                    if (galleryItem != null) {
                        // The previous group's images are complete here, because its rows were
                        // contiguous.
                        galleryItem.setImages(images);
                        setGalleryItemImageAttribs(galleryItem, images);
                        posts.add(galleryItem);
                    }

                    // reset values for the new gallery item
                    lastHash = post.hash;
                    images = new ArrayList<>();
                    // Post fields come from the first row of the group; later rows with the same
                    // hash add only images.
                    galleryItem = postFromPostModel(post);
                }

                // Even if this is a "new" post, the joined image columns still
                // may be null, so only add images to the collection which are non-null
                if (imgHashIdx >= 0 && !TextUtils.isEmpty(galleryCursor.getString(imgHashIdx))) {
                    // ImageModel reads its own columns from the same cursor row.
                    images.add(ImageModel.imageFromCursor(galleryCursor));
                }
            }
            // The cursor is closed here, so callers must not reuse it after the function runs.
            galleryCursor.close();
            // finish populating the last gallery item
            if (galleryItem != null) {
                galleryItem.setImages(images);
                setGalleryItemImageAttribs(galleryItem, images);
                posts.add(galleryItem);
            }

            // Emits a single list, which is empty when the cursor has no rows.
            return Observable.just(posts);
        };
    }

    /**
     * Builds a new GalleryItemApiModel from the post's columns only; images and single-image
     * attributes are added later by the mapper.
     */
    public static GalleryItem postFromPostModel(PostModel post) {
        GalleryItem galleryItem = new GalleryItemApiModel();
        galleryItem.setId(post.hash);
        galleryItem.setDatetime(post.timestamp);
        galleryItem.setTitle(post.title);
        galleryItem.setDescription(post.description);
        galleryItem.setAccountUrl(post.userName);
        galleryItem.setAccountId(post.userId);
        galleryItem.setImagesCount(post.imageCount);
        galleryItem.setCommentCount(post.commentCount);
        // Narrowing from long wraps values above Integer.MAX_VALUE; for example 3,000,000,000
        // points become -1,294,967,296.
        galleryItem.setPoints((int) post.points);
        galleryItem.setViews((int) post.views);
        // For example vote 1 gives "up", -1 gives "down" and 0 gives null.
        galleryItem.setVote(post.vote > 0 ? "up" : (post.vote < 0 ? "down" : null));
        galleryItem.setInGallery(post.isInGallery);
        galleryItem.setFavorite(post.isFavorite);
        galleryItem.setNsfw(post.isNsfw);
        galleryItem.setIsAd(post.isAd);
        galleryItem.setAdUrl(post.adUrl);
        galleryItem.setCommentsDisabled(post.commentsDisabled);
        // Post type is 1 for ads and 0 for everything else.
        galleryItem.setPostType(post.isAd ? 1 : 0);
        galleryItem.setDeletehash(post.deleteHash);
        galleryItem.setAlbum(post.isAlbum);
        galleryItem.setCover(post.coverHash);
        galleryItem.setCoverWidth(post.coverWidth);
        galleryItem.setCoverHeight(post.coverHeight);
        galleryItem.setAdConfig(galleryItem.getAdConfig());
        galleryItem.setAdType(post.adType);
        // Reverses the StringUtils.getAsString encoding used by Builder.impressionPixels.
        galleryItem.setImpressionPixels(StringUtils.getAsList(post.impressionPixels));
        galleryItem.setMimeType(post.mimeType);
        galleryItem.setPlatform(post.platform);
        galleryItem.setAccoladeData(new PostAccoladeData(post.accoladeUrl, StringUtils.getAsList(post.accoladeColors)));
        try {
            if (post.adInteractions != null) {
                // Moshi needs the parameterized List<AdInteraction> type to build a list adapter.
                Type type = Types.newParameterizedType(List.class, AdInteraction.class);
                JsonAdapter<List<AdInteraction>> adapter = new Moshi.Builder().build().adapter(type);
                // Builder.interactions writes the column with the same adapter type.
                List<AdInteraction> interactions = adapter.fromJson(post.adInteractions);
                galleryItem.setInteractions(interactions);
            }
        } catch (IOException e) {
            // On a read error only a log line is written; interactions stay unset and the item is
            // still returned.
            Timber.e("Could not parse list of Interactions!");
        }
        return galleryItem;
    }

    /**
     * Sets some additional post information if the gallery item has a single image (not an album)
     *
     * @param galleryItem item to set data on
     * @param images      list of images for the gallery item
     */
    public static void setGalleryItemImageAttribs(GalleryItem galleryItem, List<ImageItem> images) {
        if (galleryItem.isAlbum() || ListUtils.isEmpty(images)) {
            // Don't do anything for albums or an empty image list, because an
            // image attrib is only valid when there's exactly one image
            // associated with a gallery item.
            return;
        }

        // Only a list of exactly one non-null image copies details; with two or more images the
        // item keeps the post-level values.
        if (images.size() == 1 && images.get(0) != null) {
            ImageItem img = images.get(0);
            galleryItem.setAnimated(img.isAnimated());
            galleryItem.setWidth(img.getWidth());
            galleryItem.setHeight(img.getHeight());
            galleryItem.setSize(img.getSize());
            galleryItem.setMp4Size(img.getMp4Size());
            // Replaces the post's delete hash set by postFromPostModel with the image's own one.
            galleryItem.setDeletehash(img.getDeletehash());
            galleryItem.setLink(img.getLink());
            galleryItem.setMp4(img.getMp4());
        }
    }

    // Builds the ContentValues of a post row.
    public static final class Builder {

        /**
         * Holds only the columns whose setters were called, so build() can yield a partial row; a
         * later call for the same column overwrites the earlier value.
         */
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder userName(String name) {
            values.put(USER_NAME, name);
            return this;
        }

        public Builder userId(long userId) {
            values.put(USER_ID, userId);
            return this;
        }

        public Builder timestamp(long timestamp) {
            values.put(TIMESTAMP, timestamp);
            return this;
        }

        /**
         * The unique key column; inserting a row with an existing hash replaces that row.
         */
        public Builder hash(String hash) {
            values.put(HASH, hash);
            return this;
        }

        public Builder deleteHash(String hash) {
            values.put(DELETE_HASH, hash);
            return this;
        }

        public Builder title(String title) {
            values.put(TITLE, title);
            return this;
        }

        public Builder description(String description) {
            values.put(DESCRIPTION, description);
            return this;
        }

        public Builder commentsDisabled(boolean disabled) {
            values.put(COMMENTS_DISABLED, disabled);
            return this;
        }

        public Builder commentCount(long count) {
            values.put(COMMENT_COUNT, count);
            return this;
        }

        public Builder isNsfw(boolean isNsfw) {
            values.put(IS_NSFW, isNsfw);
            return this;
        }

        public Builder coverHash(String hash) {
            values.put(COVER_HASH, hash);
            return this;
        }

        public Builder coverWidth(int width) {
            values.put(COVER_WIDTH, width);
            return this;
        }

        public Builder coverHeight(int height) {
            values.put(COVER_HEIGHT, height);
            return this;
        }

        public Builder views(long views) {
            values.put(VIEWS, views);
            return this;
        }

        public Builder points(long points) {
            values.put(POINTS, points);
            return this;
        }

        public Builder isAlbum(boolean isAlbum) {
            values.put(IS_ALBUM, isAlbum);
            return this;
        }

        public Builder isInGallery(boolean isInGallery) {
            values.put(IS_IN_GALLERY, isInGallery);
            return this;
        }

        public Builder isFavorite(boolean isFavorite) {
            values.put(IS_FAVORITE, isFavorite);
            return this;
        }

        public Builder imageCount(int imageCount) {
            values.put(IMAGE_COUNT, imageCount);
            return this;
        }

        /**
         * Takes NO_VOTE, UPVOTE or DOWNVOTE; only the sign matters when the row is read back.
         */
        public Builder vote(int vote) {
            values.put(VOTE, vote);
            return this;
        }

        public Builder isAd(boolean isAd) {
            values.put(IS_AD, isAd);
            return this;
        }

        public Builder adType(int adType) {
            values.put(AD_TYPE, adType);
            return this;
        }

        public Builder adUrl(String adUrl) {
            values.put(AD_URL, adUrl);
            return this;
        }

        /**
         * A null list leaves the column untouched, rather than writing null.
         */
        public Builder interactions(List<AdInteraction> interactions) {
            if (interactions != null) {
                try {
                    Type type = Types.newParameterizedType(List.class, AdInteraction.class);
                    Moshi moshi = new Moshi.Builder().build();
                    JsonAdapter<List<AdInteraction>> adapter = moshi.adapter(type);

                    // Stored as a JSON array, which postFromPostModel parses with the same adapter
                    // type.
                    values.put(AD_INTERACTIONS, adapter.toJson(interactions));
                } catch (Exception e) {
                    // On failure the column stays unset and the builder is still returned, so the
                    // chain goes on.
                    Timber.e("Could not serialize interactions!");
                }
            }
            return this;
        }

        public Builder showAds(boolean showAds) {
            values.put(SHOW_ADS, showAds);
            return this;
        }

        public Builder platform(String platform) {
            values.put(PLATFORM, platform);
            return this;
        }

        public Builder accoladeData(PostAccoladeData accoladeData) {
            // Null leaves both accolade columns untouched; otherwise URL and colors are written
            // together.
            if (accoladeData != null) {
                values.put(PostModel.ACCOLADE_URL, accoladeData.getUrl());
                // Encoded so postFromPostModel can split it back with StringUtils.getAsList.
                values.put(PostModel.ACCOLADE_COLORS, StringUtils.getAsString(accoladeData.getBorderColors()));
            }
            return this;
        }

        public Builder impressionPixels(List<String> impPixels) {
            // Same StringUtils encoding that postFromPostModel decodes for impression pixels.
            values.put(IMPRESSION_PIXELS, StringUtils.getAsString(impPixels));
            return this;
        }

        public Builder mimeType(String mimeType) {
            values.put(MIME_TYPE, mimeType);
            return this;
        }

        public ContentValues build() {
            // Returns the builder's own ContentValues, so setters called after build() still
            // change the returned object.
            return values;
        }
    }
}
