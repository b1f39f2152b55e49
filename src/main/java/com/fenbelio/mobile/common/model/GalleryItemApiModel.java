/*
 * Models one gallery post, either decoded by Moshi from API JSON (the @Json names map keys to
 * fields) or built from an ImageItem, Album or Favorite by the copy constructors. It also
 * round-trips through an Android Parcel: writeToParcel and the Parcel constructor must handle the
 * same fields in the same order. Getters turn null boxed fields into 0, false or "" so callers
 * need no null checks. Attaching an AdTile with setAdTile overwrites the display fields with the
 * tile's values. Equality and hashing use only the id.
 */
package com.fenbelio.mobile.common.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.AdConfiguration;
import com.fenbelio.mobile.common.AdsEligibility;
import com.fenbelio.mobile.common.HideReason;
import com.fenbelio.mobile.common.model.favoritefolder.Favorite;
import com.fenbelio.mobile.common.model.posts.PostAccoladeData;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.util.ListUtils;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gallery post as returned by the API, also passed around as a Parcelable.
 */
public class GalleryItemApiModel implements GalleryItem {

    /**
     * Required by Parcelable; createFromParcel delegates to the protected Parcel constructor,
     * which reads fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<GalleryItemApiModel> CREATOR = new Parcelable.Creator<GalleryItemApiModel>() {
        @Override
        public GalleryItemApiModel createFromParcel(Parcel parcel) {
            return new GalleryItemApiModel(parcel);
        }

        @Override
        public GalleryItemApiModel[] newArray(int size) {
            return new GalleryItemApiModel[size];
        }
    };

    /**
     * Byte encoding for booleans in the parcel; the reader compares against TRUE, so any byte
     * other than 1 reads back as false.
     */
    private static final byte TRUE = 1;
    private static final byte FALSE = 0;
    @Json(name = "id")
    private String id;
    @Json(name = "title")
    @Nullable
    private String title;
    @Json(name = "description")
    @Nullable
    private String description;
    @Json(name = "datetime")
    private long datetime;
    @Json(name = "animated")
    private boolean animated;
    @Json(name = "width")
    private int width;
    @Json(name = "height")
    private int height;
    @Json(name = "size")
    private long size;
    @Json(name = "delete_hash")
    private String deletehash;
    @Json(name = "link")
    private String link;
    @Json(name = "gifv")
    private String gifv;
    @Json(name = "views")
    private int views;
    @Json(name = "mp4")
    private String mp4;
    @Json(name = "mp4_size")
    private long mp4Size;
    @Json(name = "vote")
    @Nullable
    private String vote;
    @Json(name = "account_url")
    @Nullable
    private String accountUrl;
    @Json(name = "account_id")
    @Nullable
    private Long accountId;
    @Json(name = "points")
    @Nullable
    private Integer points;
    @Json(name = "ups")
    @Nullable
    private Integer ups;
    @Json(name = "downs")
    @Nullable
    private Integer downs;
    @Json(name = "is_album")
    private boolean album;
    @Json(name = "favorite")
    @Nullable
    private Boolean favorite;
    @Json(name = "nsfw")
    @Nullable
    private Boolean nsfw;
    @Json(name = "comment_count")
    @Nullable
    private Long commentCount;
    @Json(name = "in_gallery")
    private boolean inGallery;
    @Json(name = "is_ad")
    private boolean isAd;
    @Json(name = "comments_disabled")
    private boolean commentsDisabled;
    @Json(name = "user_follow")
    private UserFollow userFollow;
    @Json(name = "tags")
    private List<TagItem> tags;
    @Json(name = "cover")
    @Nullable
    private String cover;
    @Json(name = "cover_width")
    @Nullable
    private Integer coverWidth;
    @Json(name = "cover_height")
    @Nullable
    private Integer coverHeight;
    @Json(name = "images_count")
    private int imagesCount;
    @Json(name = "images")
    private List<ImageItem> images;
    @Json(name = "include_album_ads")
    private boolean includeAlbumAds;
    @Json(name = "ad_config")
    private AdConfig adConfig;
    @Json(name = "ad_type")
    private int adType;
    /**
     * Transient, so Moshi never fills it from JSON; it starts empty and is filled from an ad tile,
     * a parcel or the setter.
     */
    @NonNull
    private transient List<String> mImpressionPixels = Collections.emptyList();
    @Json(name = "favorite_count")
    @Nullable
    private Long favoriteCount;
    @Json(name = "platform")
    @Nullable
    private String platform;
    /**
     * Stays null unless the JSON or setEventScoreCount supplies a value; the getter passes null
     * through unchanged.
     */
    @Nullable
    @Json(name = "event_score_count")
    private Long eventScoreCount = null;
    @Json(name = "post_type")
    private int postType = 0;

    @Json(name = "type")
    private String mimeType;

    @Json(name = "has_sound")
    private boolean hasSound;

    @Json(name = "ad_tile")
    private AdTile adTile;
    /**
     * Transient and not written to the parcel, so it is lost on a parcel round trip and must be
     * set again with setAccoladeData.
     */
    private transient PostAccoladeData accoladeData;
    /**
     * Package-private with an empty-string default; overrideWith and the parcel reader can replace
     * it with null.
     */
    @Json(name = "ad_url")
    String adUrl = "";


    /**
     * A single ImageItem reused by every getImageItem call, so all callers share one instance and
     * each call refills it from the current fields.
     */
    private final transient ImageItem mImageItem = new ImageItem();

    public GalleryItemApiModel() {
    }

    /**
     * Only the id is set; every other field keeps its Java default (null, 0 or false) until set.
     */
    public GalleryItemApiModel(String id) {
        this.id = id;
    }

    /**
     * Wraps one image as a non-album post with one image; the image's own id becomes the cover and
     * its dimensions the cover size. The top-level width and height fields are left at 0.
     */
    public GalleryItemApiModel(ImageItem imageItem) {
        this.images = Collections.singletonList(imageItem);
        this.album = false;
        this.commentCount = 0L;
        this.id = imageItem.getId();
        this.imagesCount = 1;
        this.accountUrl = imageItem.getAccountUrl();
        this.animated = imageItem.isAnimated();
        this.datetime = imageItem.getDatetime();
        this.deletehash = imageItem.getDeletehash();
        this.favorite = imageItem.isFavorite();
        this.title = imageItem.getTitle();
        this.description = imageItem.getDescription();
        this.nsfw = imageItem.getNsfw();
        this.inGallery = imageItem.isInGallery();
        this.link = imageItem.getLink();
        this.cover = imageItem.getId(); // A single image is its own cover
        this.coverWidth = imageItem.getWidth();
        this.coverHeight = imageItem.getHeight();
        this.size = imageItem.getSize();
        this.adConfig = imageItem.getAdConfig();
    }

    /**
     * Copies album metadata and keeps the album's own image list; the comment count starts at 0
     * because it is not taken from the Album.
     */
    public GalleryItemApiModel(Album album) {
        this.album = album.isAlbum();
        this.commentCount = (long) 0;
        this.id = album.getId();
        this.images = album.getImages();
        this.imagesCount = album.getImagesCount();
        this.accountId = album.getAccountId();
        this.accountUrl = album.getAccountUrl();
        this.animated = album.isAnimated();
        this.nsfw = album.getNsfw();
        this.cover = album.getCover();
        this.coverHeight = album.getCoverHeight();
        this.coverWidth = album.getCoverWidth();
        this.datetime = album.getDatetime();
        this.deletehash = album.getDeletehash();
        this.favorite = album.isFavorite();
        this.title = album.getTitle();
        this.isAd = album.isAd();
        this.description = album.getDescription();
        this.inGallery = album.isInGallery();
        this.link = album.getLink();
        this.views = album.getViews();
        this.adConfig = album.getAdConfig();
    }

    /**
     * Builds a post from a saved favorite; unlike the other constructors it copies points, width,
     * height, mp4, hasSound and the MIME type.
     */
    public GalleryItemApiModel(Favorite favorite) {
        this.album = favorite.getIsAlbum();
        // An empty image list is stored as null, so getImages falls through to the single-image
        // path for non-albums.
        this.images = favorite.getImages() != null && favorite.getImages().size() > 0 ? favorite.getImages() : null;
        // A Favorite comment count is narrowed to int before widening back to long; null becomes
        // 0.
        this.commentCount = favorite.getCommentCount() == null ? 0L : (long) favorite.getCommentCount().intValue();
        this.id = favorite.getId();
        this.imagesCount = favorite.getImagesCount();
        this.accountUrl = favorite.getAccountUrl();
        this.points = favorite.getPoints();
        this.animated = favorite.getAnimated();
        this.width = favorite.getWidth();
        this.height = favorite.getHeight();
        this.size = favorite.getSize();
        this.datetime = favorite.getDatetime();
        this.favorite = favorite.getFavorite();
        this.title = favorite.getTitle();
        this.description = favorite.getDescription();
        this.nsfw = favorite.getNsfw();
        this.inGallery = favorite.isInGallery();
        this.link = favorite.getLink();
        this.mp4 = favorite.getMp4();
        this.hasSound = favorite.hasSound();
        this.mimeType = favorite.getType();

        // With no mp4 URL but a post that has sound and an mp4-looking link, the link itself is
        // used as the mp4 URL; the && order means link is only read when both earlier checks pass.
        if (TextUtils.isEmpty(mp4) && hasSound && link.contains("mp4")) {
            mp4 = link;
        }

        // With no cover from the favorite, the post is its own cover: e.g. id "abc" with width 640
        // and height 480 yields cover "abc", 640 by 480.
        boolean coverEmpty = TextUtils.isEmpty(favorite.getCover());

        this.cover = coverEmpty ? favorite.getId() : favorite.getCover();
        this.coverWidth = coverEmpty ? favorite.getWidth() : favorite.getCoverWidth();
        this.coverHeight = coverEmpty ? favorite.getHeight() : favorite.getCoverHeight();
    }

    /**
     * Uses only id, consistent with equals; two models with the same id hash alike whatever their
     * other fields hold.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // getClass rather than instanceof, so an instance of a subclass is never equal to an
        // instance of this class.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        GalleryItemApiModel that = (GalleryItemApiModel) other;

        return id.equals(that.id);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one place without the other shifts every later read. hasSound, favoriteCount,
     * platform, eventScoreCount, postType, adTile and accoladeData are not parceled and come back
     * at their defaults.
     */
    protected GalleryItemApiModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.datetime = in.readLong();
        this.animated = in.readByte() == TRUE;
        this.width = in.readInt();
        this.height = in.readInt();
        this.size = in.readLong();
        this.deletehash = in.readString();
        this.link = in.readString();
        this.gifv = in.readString();
        this.views = in.readInt();
        this.mp4 = in.readString();
        this.mp4Size = in.readLong();
        this.vote = in.readString();
        this.accountUrl = in.readString();
        long account = in.readLong();
        // -1 is the sentinel written for a null accountId, so a stored id of -1 also reads back as
        // null.
        this.accountId = account != -1 ? account : null;
        // The writer used getters, so null points, ups, downs, favorite, nsfw, commentCount and
        // cover sizes return as non-null 0 or false after a round trip.
        this.points = in.readInt();
        this.ups = in.readInt();
        this.downs = in.readInt();
        this.album = in.readByte() == TRUE;
        this.favorite = in.readByte() == TRUE;
        this.nsfw = in.readByte() == TRUE;
        this.commentCount = in.readLong();
        this.inGallery = in.readByte() == TRUE;
        this.isAd = in.readByte() == TRUE;
        this.commentsDisabled = in.readByte() == TRUE;
        this.userFollow = in.readParcelable(UserFollow.class.getClassLoader());
        // readList fills an existing list, so a fresh one is created first; tags and images come
        // back as new ArrayLists.
        this.tags = new ArrayList<>();
        in.readList(this.tags, TagItem.class.getClassLoader());
        this.adUrl = in.readString();
        this.cover = in.readString();
        this.coverWidth = in.readInt();
        this.coverHeight = in.readInt();
        this.imagesCount = in.readInt();
        this.images = new ArrayList<>();
        in.readList(this.images, ImageItem.class.getClassLoader());
        this.includeAlbumAds = in.readByte() == TRUE;
        this.adConfig = in.readParcelable(AdConfig.class.getClassLoader());
        this.adType = in.readInt();
        // Replaces the empty default with a mutable list that readList fills with the parceled
        // pixel URLs.
        this.mImpressionPixels = new ArrayList<>();
        in.readList(this.mImpressionPixels, String.class.getClassLoader());
        this.mimeType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeLong(this.datetime);
        dest.writeByte(this.animated ? TRUE : FALSE);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.size);
        dest.writeString(this.deletehash);
        dest.writeString(this.link);
        dest.writeString(this.gifv);
        dest.writeInt(this.views);
        dest.writeString(this.mp4);
        dest.writeLong(this.mp4Size);
        dest.writeString(this.vote);
        dest.writeString(this.accountUrl);
        dest.writeLong(this.accountId == null ? -1 : this.accountId);
        // Boxed nullable fields are written through their getters because writeInt and writeLong
        // cannot take null; null is written as 0.
        dest.writeInt(this.getPoints());
        dest.writeInt(this.getUps());
        dest.writeInt(this.getDowns());
        dest.writeByte(this.album ? TRUE : FALSE);
        dest.writeByte(this.isFavorite() ? TRUE : FALSE);
        // A null nsfw flag is written as FALSE, matching getNsfw.
        dest.writeByte(Boolean.TRUE.equals(this.nsfw) ? TRUE : FALSE);
        dest.writeLong(this.getCommentCount());
        dest.writeByte(this.inGallery ? TRUE : FALSE);
        dest.writeByte(this.isAd ? TRUE : FALSE);
        dest.writeByte(this.commentsDisabled ? TRUE : FALSE);
        dest.writeParcelable(this.userFollow, 0);
        dest.writeList(this.tags);
        dest.writeString(this.adUrl);
        dest.writeString(this.cover);
        dest.writeInt(this.getCoverWidth());
        dest.writeInt(this.getCoverHeight());
        dest.writeInt(this.imagesCount);
        dest.writeList(this.images);
        dest.writeByte(this.includeAlbumAds ? TRUE : FALSE);
        dest.writeParcelable(this.adConfig, 0);
        dest.writeInt(this.adType);
        dest.writeList(this.mImpressionPixels);
        dest.writeString(this.mimeType);
    }

    /**
     * Override the field values of this object with values from tile.
     * <p>
     * This is intended for use with ads only. It does not resolve conflicts
     * between fields on this object and fields on tile.
     *
     * @param tile Object with which to overwrite the current values
     */

    private void overrideWith(AdTile tile) {
        // Applied again on every setAdTile call with a non-null tile. Nullable tile values such as
        // title, nsfw or accountId replace the current ones even when null.
        this.title = tile.getTitle();
        this.animated = tile.getAnimated();
        this.width = tile.getWidth();
        this.height = tile.getHeight();
        this.size = tile.getSize();
        this.nsfw = tile.getNsfw();
        this.accountId = tile.getAccountId();
        this.isAd = true;
        this.hasSound = tile.getHasSound();
        this.adType = tile.getAdType();
        this.adUrl = tile.getAdUrl();
        this.link = tile.getLink();
        this.mp4 = tile.getMp4();
        this.mp4Size = tile.getMp4Size();
        this.gifv = tile.getGifv();

        // Keeps the current impression pixels when the tile has none instead of clearing them.
        if (tile.getImpressionPixels() != null) {
            mImpressionPixels = tile.getImpressionPixels();
        }

        // Only ad type 1 also replaces id and cover with the tile's id and sizes. Because equals
        // and hashCode use id, such an item changes identity: one stored in a HashSet under its
        // old id will not be found after the call.
        if(tile.getAdType() == 1){
            this.id = tile.getId();
            this.cover = tile.getId();
            this.coverWidth = tile.getWidth();
            this.coverHeight = tile.getHeight();
        }

    }

    /**
     * For an album the cover image id forms the thumbnail name, otherwise the post id; e.g. id
     * "abc" gives path "abcb.jpg" on the CDN base URI. path() replaces any path on the base URI.
     */
    @Override
    public Uri getProfileSubmissionThumbnailUri() {
        String id;
        if (isAlbum()) {
            id = getCover();
        } else {
            id = getId();
        }

        return EndpointConfig.getCdnUri().buildUpon()
                .path(id + "b.jpg")
                .build();
    }

    @NonNull
    @Override
    public List<ImageItem> getImages() {
        // A non-empty list is returned as is, whether it came from JSON, a parcel or a copy
        // constructor.
        if (!ListUtils.isEmpty(this.images)) {
            // For albums
            return this.images;
        }
        // If this.images is empty, then check if it's an image post
        ImageItem imageItem = getImageItem();
        // A non-album yields a one-element list holding the shared mImageItem; an album with no
        // images yields an empty list.
        return (imageItem != null) ? Collections.singletonList(imageItem) : Collections.emptyList();
    }

    @Nullable
    @Override
    public ImageItem getImageItem() {
        // Albums have no single image; isAlbum also treats a link containing "/a/" as an album.
        if (isAlbum()) {
            return null;
        }
        // Refilled on every call, so a reference returned earlier sees the latest field values.
        mImageItem.initFromGalleryItem(this);
        return mImageItem;
    }

    @Override
    public boolean includeAlbumAds() {
        return this.includeAlbumAds;
    }

    @NonNull
    public String getVote() {
        // A null vote becomes "", while isUpvoted and isDownvoted read the raw field and treat
        // null as neither.
        return vote == null ? "" : vote;
    }

    public boolean isInGallery() {
        // A post with a positive score counts as in the gallery even when the inGallery flag is
        // false.
        return inGallery || getPoints() > 0;
    }

    @Override
    public String getAccountUrl() {
        return accountUrl == null ? "" : accountUrl;
    }

    @Override
    public long getAccountId() {
        return accountId == null ? 0L : accountId;
    }

    public PostAccoladeData getAccoladeData() {
        return accoladeData;
    }

    public void setAccoladeData(PostAccoladeData accoladeData) {
        this.accoladeData = accoladeData;
    }

    @Override
    public List<TagItem> getTags() {
        return tags;
    }

    public String getCover() {
        return cover != null ? cover : "";
    }

    @Override
    public boolean isAlbum() {
        // True when the flag is set or the link contains "/a/", e.g. a link ending in "/a/xyz"
        // counts as an album even when the flag is false.
        return album || (!TextUtils.isEmpty(link) && link.contains("/a/"));
    }

    @Override
    public String getTypeString() {
        return isAlbum() ? "album" : "image";
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public boolean getNsfw() {
        return Boolean.TRUE.equals(nsfw);
    }

    public int getCoverHeight() {
        return coverHeight == null ? 0 : coverHeight;
    }

    public int getCoverWidth() {
        return coverWidth == null ? 0 : coverWidth;
    }

    public int getViews() {
        return views;
    }

    @NonNull
    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean getCommentsDisabled() {
        return commentsDisabled;
    }

    public long getFavoriteCount() {
        return favoriteCount == null ? 0 : favoriteCount;
    }

    public boolean isFavorite() {
        return favorite == null ? false : favorite;
    }

    public boolean isAnimated() {
        return animated;
    }

    public String getPlatform() {
        return platform == null ? "" : platform;
    }

    public int getPoints() {
        return points == null ? 0 : points;
    }

    public int getUps() {
        return ups == null ? 0 : ups;
    }

    @Override
    public int getDowns() {
        return downs == null ? 0 : downs;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public boolean isUpvoted() {
        // Exact, case-sensitive match against the raw vote; "UP" or null is not an upvote.
        return "up".equals(this.vote);
    }

    public boolean isDownvoted() {
        return "down".equals(this.vote);
    }

    @Override
    public long getCommentCount() {
        return commentCount == null ? 0 : commentCount;
    }

    @Override
    public int getAdType() {
        return this.adType;
    }

    public AdConfig getAdConfig() {
        return this.adConfig;
    }

    /**
     * A post with no ad config is always eligible. Otherwise the config values are passed to
     * AdConfiguration, which decides. Any refusal is reported with the SHOW_AD_LEVEL reason,
     * whichever config value caused it.
     */
    @Override
    public AdsEligibility getAdsEligibility() {
        AdConfiguration adConfiguration = null;
        if (adConfig != null) {
            adConfiguration = new AdConfiguration(
                    adConfig.isShowsAds(),
                    adConfig.getWallUnsafeFlags(),
                    adConfig.getShowAdLevel(),
                    adConfig.getUnsafeFlags(),
                    adConfig.getNsfwScore());
        }

        boolean isAdEligible = adConfiguration == null || adConfiguration.isAdsAllowedOnPost();

        if (!isAdEligible) {
            return new AdsEligibility.Hide(HideReason.SHOW_AD_LEVEL);
        }

        return new AdsEligibility.Show();
    }

    @Nullable
    public AdTile getAdTile() {
        return adTile;
    }

    /**
     * A non-null tile overwrites this post's fields at once. Passing null only clears the tile
     * reference and leaves earlier overrides in place.
     */
    public void setAdTile(AdTile adTile) {
        this.adTile = adTile;
        if (adTile != null) {
            overrideWith(adTile);
        }
    }

    @NonNull
    @Override
    public List<String> getImpressionPixels() {
        return mImpressionPixels;
    }

    /**
     * Null, not an empty list, when no tile has been attached.
     */
    public List<AdInteraction> getInteractions() {
        if (adTile == null) {
            return null;
        }
        return adTile.getInteractions();
    }

    /**
     * Creates an empty AdTile on demand without calling overrideWith, so no fields change;
     * getAdTile then returns that tile.
     */
    @Override
    public void setInteractions(List<AdInteraction> interactions) {
        if (adTile == null) {
            adTile = new AdTile();
        }
        adTile.setInteractions(interactions);
    }

    @Override
    public String getAdUrl() {
        return adUrl;
    }

    @Override
    public long getDatetime() {
        return datetime;
    }

    @Override
    public String getDeletehash() {
        return deletehash;
    }

    @Nullable
    public Long getEventScoreCount() {
        return eventScoreCount;
    }

    @Override
    public String getGifv() {
        return gifv;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getImagesCount() {
        return imagesCount;
    }

    @Override
    public boolean getIsAd() {
        return isAd;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public String getMp4() {
        return mp4;
    }

    @Override
    public long getMp4Size() {
        return mp4Size;
    }

    @Override
    public int getPostType() {
        return postType;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public UserFollow getUserFollow() {
        return userFollow;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean hasSound() {
        return hasSound;
    }

    /**
     * Setters for boxed fields always store non-null values, so after a set the getters' null
     * defaults no longer apply.
     */
    @Override
    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    @Override
    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    @Override
    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    @Override
    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    @Override
    public void setAlbum(boolean album) {
        this.album = album;
    }

    @Override
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    @Override
    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public void setCommentsDisabled(boolean commentsDisabled) {
        this.commentsDisabled = commentsDisabled;
    }

    @Override
    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    @Override
    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    @Override
    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    @Override
    public void setDeletehash(String deletehash) {
        this.deletehash = deletehash;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setDowns(int downs) {
        this.downs = downs;
    }

    /**
     * Once set, getEventScoreCount returns the value instead of null.
     */
    public void setEventScoreCount(long eventScoreCount) {
        this.eventScoreCount = eventScoreCount;
    }

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void setFavoriteCount(long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    @Override
    public void setGifv(String gifv) {
        this.gifv = gifv;
    }

    public void setHasSound(boolean hasSound) {
        this.hasSound = hasSound;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setImages(List<ImageItem> images) {
        this.images = images;
    }

    @Override
    public void setImagesCount(int imagesCount) {
        this.imagesCount = imagesCount;
    }

    /**
     * Replaces the list outright, so the getter returns whatever is passed here.
     */
    @Override
    public void setImpressionPixels(List<String> impressionPixels) {
        this.mImpressionPixels = impressionPixels;
    }

    @Override
    public void setInGallery(boolean inGallery) {
        this.inGallery = inGallery;
    }

    @Override
    public void setIncludeAlbumAds(boolean includeAlbumAds) {
        this.includeAlbumAds = includeAlbumAds;
    }

    @Override
    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    @Override
    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    @Override
    public void setMp4Size(long mp4Size) {
        this.mp4Size = mp4Size;
    }

    @Override
    public void setNsfw(boolean nsfw) {
        this.nsfw = nsfw;
    }

    @Override
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public void setPostType(int postType) {
        this.postType = postType;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public void setTags(List<TagItem> tags) {
        this.tags = tags;
    }

    @Override
    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    @Override
    public void setUps(int ups) {
        this.ups = ups;
    }

    @Override
    public void setUserFollow(UserFollow userFollow) {
        this.userFollow = userFollow;
    }

    @Override
    public void setViews(int views) {
        this.views = views;
    }

    @Override
    public void setVote(String vote) {
        this.vote = vote;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }
}
