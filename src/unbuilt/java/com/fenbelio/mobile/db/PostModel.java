/*
 * Defines the SQLite "post" table through ActiveAndroid annotations and converts its rows into
 * GalleryItem objects. mapper reads a cursor of post rows, which may be joined with image columns,
 * and groups consecutive rows that share a hash into one GalleryItem that carries its images.
 * postFromPostModel copies the scalar columns, and setGalleryItemImageAttribs then lifts the
 * attributes of the single image onto a non-album post. The column-name constants are shared by
 * the annotations, the Builder and other classes, so renaming a column means changing only the
 * constant. The Builder produces the ContentValues that PostSaver inserts.
 */
package com.fenbelio.mobile.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.model.GalleryItemApiModel;
import com.fenbelio.mobile.model.ImageItem;
import com.fenbelio.mobile.util.DatabaseUtils;
import com.fenbelio.mobile.util.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import m.c.o_2;
import m.j_2;

/**
 * This model represents the post part of a {@link GalleryItem}
 */
@Table(name = PostModel.TABLE_NAME, id = BaseColumns._ID)
public class PostModel extends Model {
    public static final String TABLE_NAME = "post";
    public static final String HASH = "hash";
    public static final String TIMESTAMP = "timestamp";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String USER_NAME = "user_name";
    public static final String USER_ID = "user_id";
    public static final String IMAGE_COUNT = "image_count";
    public static final String COMMENT_COUNT = "comment_count";
    public static final String POINTS = "points";
    public static final String VIEWS = "views";
    public static final String VOTE = "vote";
    public static final String IS_IN_GALLERY = "is_in_gallery";
    public static final String IS_FAVORITE = "is_favorite";
    public static final String IS_NSFW = "is_nsfw";
    public static final String IS_AD = "is_ad";
    public static final String AD_URL = "ad_url";
    public static final String COMMENTS_DISABLED = "comments_disabled";
    public static final String DELETE_HASH = "delete_hash";
    public static final String IS_ALBUM = "is_album";
    public static final String COVER_HASH = "cover_hash";
    public static final String COVER_WIDTH = "cover_width";
    public static final String COVER_HEIGHT = "cover_height";
    public static final String SHOW_ADS = "show_ads";

    /**
     * Stored values of the VOTE column. PostSaver maps the vote strings "up" and "down" to these,
     * and postFromPostModel maps them back by sign only.
     */
    public static final int UPVOTE = 1;
    public static final int NO_VOTE = 0;
    public static final int DOWNVOTE = -1;

    /**
     * Because hash is unique with REPLACE, inserting a post whose hash already exists replaces the
     * old row instead of failing. Saving the same feed twice therefore leaves one row per post.
     */
    @Column(name = HASH, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String hash;

    @Column(name = TIMESTAMP)
    public long timestamp;

    @Column(name = TITLE)
    public String title;

    @Column(name = DESCRIPTION)
    public String description;

    @Column(name = USER_NAME)
    public String userName;

    @Column(name = USER_ID)
    public long userId;

    /**
     * PostSaver writes 1 here when the item has a single image item, and otherwise writes the
     * reported image count.
     */
    @Column(name = IMAGE_COUNT)
    public int imageCount;

    @Column(name = COMMENT_COUNT)
    public long commentCount;

    @Column(name = POINTS)
    public long points;

    @Column(name = VIEWS)
    public long views;

    /**
     * Holds UPVOTE, NO_VOTE or DOWNVOTE as written by PostSaver.
     */
    @Column(name = VOTE)
    public int vote;

    @Column(name = IS_IN_GALLERY)
    public boolean isInGallery;

    @Column(name = IS_FAVORITE)
    public boolean isFavorite;

    @Column(name = IS_NSFW)
    public boolean isNsfw;

    @Column(name = IS_AD)
    public boolean isAd;

    @Column(name = AD_URL)
    public String adUrl;

    @Column(name = COMMENTS_DISABLED)
    public boolean commentsDisabled;

    @Column(name = DELETE_HASH)
    public String deleteHash;

    @Column(name = IS_ALBUM)
    public boolean isAlbum;

    @Column(name = COVER_HASH)
    public String coverHash;

    @Column(name = COVER_WIDTH)
    public int coverWidth;

    @Column(name = COVER_HEIGHT)
    public int coverHeight;

    @Column(name = SHOW_ADS)
    public boolean showAds;

    /**
     * Builds the row-to-list converter for a query over posts, optionally left-joined with images.
     * Rows of one post must be adjacent, for example through ordering by hash. Each element is a
     * GalleryItem that is only cast to T, so T must be a type that GalleryItem satisfies.
     */
    public static <T> o_2<Cursor, j_2<List<T>>> mapper() {

        return new o_2<Cursor, j_2<List<T>>>() {
            @Override
            public j_2<List<T>> call(Cursor cursor) {
                final List<String> columns = Arrays.asList(cursor.getColumnNames());
                // lastIndexOf picks the last column with this name when the join yields several.
                // If the column is absent the index is -1, images are never read, and every post
                // gets an empty image list.
                final int imageHashIndex = columns.lastIndexOf("image___hash");
                List<ImageItem> images = new ArrayList<>();
                // The row count is an upper bound on the number of posts, since each post takes at
                // least one row.
                List<T> posts = new ArrayList<>(cursor.getCount());
                // Rewinds the cursor so the loop starts at the first row even if the cursor was
                // moved before.
                cursor.moveToPosition(-1);

                GalleryItem prevPost = null;
                String prevPostHash = "";
                // A post is emitted only when a row with a different hash arrives, or after the
                // loop ends. For example, rows (A,img1), (A,img2), (B,img3) yield A with
                // [img1,img2], then B with [img3]. If A rows are not adjacent, A appears twice.
                while (cursor.moveToNext()) {
                    final PostModel postModel = new PostModel();
                    // Every row is loaded into a fresh PostModel, but only the first row of each
                    // hash group is converted. The repeated post columns in later rows are
                    // ignored.
                    DatabaseUtils.loadFromCursor(postModel, cursor);
                    // Handle group by
                    if (!prevPostHash.equals(postModel.hash)) {
                        if (prevPost != null) {
                            prevPost.setImages(images);
                            setGalleryItemImageAttribs(prevPost, images);
                            posts.add((T)prevPost);
                        }
                        prevPostHash = postModel.hash;
                        images = new ArrayList<>();
                        // The GalleryItem is built from the first row of the group, and later rows
                        // only add images to it.
                        prevPost = postFromPostModel(postModel);
                    }
                    if (imageHashIndex >= 0) {
                        // An empty or null image hash marks a joined row with no image, so the row
                        // adds nothing to the list. A post without images still ends up with an
                        // empty list.
                        if (!TextUtils.isEmpty(cursor.getString(imageHashIndex))) {
                            images.add(ImageModel.imageFromCursor(cursor));
                        }
                    }
                }
                // The converter closes the cursor itself, so callers must not use it afterwards.
                cursor.close();
                // add the last post, with its images, to the list
                if (prevPost != null) {
                    prevPost.setImages(images);
                    setGalleryItemImageAttribs(prevPost, images);
                    posts.add((T)prevPost);
                }

                // The complete list is wrapped in a single j_2.just value, which is built only
                // after the whole cursor has been consumed.
                return j_2.just(posts);
            }
        };
    }

    /**
     * Converts one post row into a GalleryItemApiModel. points and views are narrowed from long to
     * int by a cast. A positive vote becomes "up", a negative one "down", and 0 leaves the vote
     * null.
     */
    public static GalleryItem postFromPostModel(PostModel postModel) {
        final GalleryItem galleryItem = new GalleryItemApiModel();
        galleryItem.setId(postModel.hash);
        galleryItem.setDatetime(postModel.timestamp);
        galleryItem.setTitle(postModel.title);
        galleryItem.setDescription(postModel.description);
        galleryItem.setAccountUrl(postModel.userName);
        galleryItem.setAccountId(postModel.userId);
        galleryItem.setImagesCount(postModel.imageCount);
        galleryItem.setCommentCount(postModel.commentCount);
        galleryItem.setPoints((int)postModel.points);
        galleryItem.setViews((int)postModel.views);
        String voteString = null;
        if (postModel.vote > 0) {
            voteString = "up";
        } else if (postModel.vote < 0) {
            voteString = "down";
        }
        galleryItem.setVote(voteString);
        galleryItem.setInGallery(postModel.isInGallery);
        galleryItem.setFavorite(postModel.isFavorite);
        galleryItem.setNsfw(postModel.isNsfw);
        galleryItem.setIsAd(postModel.isAd);
        galleryItem.setAdUrl(postModel.adUrl);
        galleryItem.setCommentsDisabled(postModel.commentsDisabled);
        // Ads get post type 1 and every other post gets 0.
        galleryItem.setPostType(postModel.isAd ? 1 : 0);
        // For a single-image non-album post, setGalleryItemImageAttribs may later overwrite this
        // with the image's delete hash.
        galleryItem.setDeletehash(postModel.deleteHash);
        galleryItem.setAlbum(postModel.isAlbum);
        galleryItem.setCover(postModel.coverHash);
        galleryItem.setCoverWidth(postModel.coverWidth);
        galleryItem.setCoverHeight(postModel.coverHeight);
        galleryItem.setEligibleForAds(postModel.showAds);
        return galleryItem;
    }

    /**
     * Acts only on a non-album post whose list holds exactly one non-null image. It copies that
     * image's media attributes and links onto the post, overwriting the post-level deletehash.
     * Albums, multi-image posts and posts with empty lists keep their values unchanged.
     */
    public static void setGalleryItemImageAttribs(GalleryItem item, List<ImageItem> images) {
        if (!item.isAlbum() && !ListUtils.isEmpty(images) && images.size() == 1 && images.get(0) != null) {
            ImageItem image = images.get(0);
            item.setAnimated(image.isAnimated());
            item.setWidth(image.getWidth());
            item.setHeight(image.getHeight());
            item.setSize(image.getSize());
            item.setMp4Size(image.getMp4Size());
            item.setDeletehash(image.getDeletehash());
            item.setLink(image.getLink());
            item.setMp4(image.getMp4());
        }
    }

    /**
     * Collects column values for one insert. Only the setters that are called produce keys, and
     * any column left out takes the table's default on insert.
     */
    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder adUrl(String adUrl) {
            values.put(PostModel.AD_URL, adUrl);
            return this;
        }

        /**
         * Returns the builder's own ContentValues, not a copy, so setter calls made after build
         * still change the returned values.
         */
        public ContentValues build() {
            return values;
        }

        public Builder commentCount(long commentCount) {
            values.put(PostModel.COMMENT_COUNT, commentCount);
            return this;
        }

        public Builder commentsDisabled(boolean commentsDisabled) {
            values.put(PostModel.COMMENTS_DISABLED, commentsDisabled);
            return this;
        }

        public Builder coverHash(String coverHash) {
            values.put(PostModel.COVER_HASH, coverHash);
            return this;
        }

        public Builder coverHeight(int coverHeight) {
            values.put(PostModel.COVER_HEIGHT, coverHeight);
            return this;
        }

        public Builder coverWidth(int coverWidth) {
            values.put(PostModel.COVER_WIDTH, coverWidth);
            return this;
        }

        public Builder deleteHash(String deleteHash) {
            values.put(PostModel.DELETE_HASH, deleteHash);
            return this;
        }

        public Builder description(String description) {
            values.put(PostModel.DESCRIPTION, description);
            return this;
        }

        public Builder hash(String hash) {
            values.put(PostModel.HASH, hash);
            return this;
        }

        public Builder imageCount(int imageCount) {
            values.put(PostModel.IMAGE_COUNT, imageCount);
            return this;
        }

        public Builder isAd(boolean isAd) {
            values.put(PostModel.IS_AD, isAd);
            return this;
        }

        public Builder isAlbum(boolean isAlbum) {
            values.put(PostModel.IS_ALBUM, isAlbum);
            return this;
        }

        public Builder isFavorite(boolean isFavorite) {
            values.put(PostModel.IS_FAVORITE, isFavorite);
            return this;
        }

        public Builder isInGallery(boolean isInGallery) {
            values.put(PostModel.IS_IN_GALLERY, isInGallery);
            return this;
        }

        public Builder isNsfw(boolean isNsfw) {
            values.put(PostModel.IS_NSFW, isNsfw);
            return this;
        }

        public Builder points(long points) {
            values.put(PostModel.POINTS, points);
            return this;
        }

        public Builder showAds(boolean showAds) {
            values.put(PostModel.SHOW_ADS, showAds);
            return this;
        }

        public Builder timestamp(long timestamp) {
            values.put(PostModel.TIMESTAMP, timestamp);
            return this;
        }

        public Builder title(String title) {
            values.put(PostModel.TITLE, title);
            return this;
        }

        public Builder userId(long userId) {
            values.put(PostModel.USER_ID, userId);
            return this;
        }

        public Builder userName(String userName) {
            values.put(PostModel.USER_NAME, userName);
            return this;
        }

        public Builder views(long views) {
            values.put(PostModel.VIEWS, views);
            return this;
        }

        public Builder vote(int vote) {
            values.put(PostModel.VOTE, vote);
            return this;
        }
    }
}
