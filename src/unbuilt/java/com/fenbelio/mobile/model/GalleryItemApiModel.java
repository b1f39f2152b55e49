/*
 * Holds one gallery post, either a single image or an album, as parsed from snake_case JSON by
 * LoganSquare, and passes it between Android components as a Parcelable. Instances come from JSON,
 * from an id alone, or are copied field by field from an ImageItem, an Album or a Favorite.
 * Several getters derive their answer instead of returning a field: isAlbum also inspects the
 * link, isInGallery also counts points, and getImages builds a one-image list when no images are
 * stored. The parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * the two must always change together. Equality and hashing use only the id.
 */
package com.fenbelio.mobile.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.model.favoritefolder.Favorite;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.web.EndpointConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Api model for gallery items.
 */
@SuppressWarnings("unused")
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GalleryItemApiModel implements GalleryItem {

    /**
     * Booleans go into the parcel as single bytes; reading compares against TRUE, so any stored
     * byte other than 1 reads back as false.
     */
    private static final byte TRUE = 1;
    private static final byte FALSE = 0;

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel; createFromParcel hands
     * off to the private parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Parcelable.Creator<GalleryItemApiModel> CREATOR
            = new Parcelable.Creator<GalleryItemApiModel>() {
        public GalleryItemApiModel createFromParcel(Parcel in) {
            return new GalleryItemApiModel(in);
        }

        public GalleryItemApiModel[] newArray(int size) {
            return new GalleryItemApiModel[size];
        }
    };

    /**
     * The ID for the image (also used in the direct URLs).
     */
    @JsonField
    private String id;

    /**
     * The title of the gallery item set by the user (if it has one).
     */
    @JsonField
    private String title;

    /**
     * The description of the gallery item set by the user (if it has one).
     */
    @JsonField
    private String description;

    /**
     * Time inserted into the gallery, epoch time.
     */
    @JsonField
    private long datetime;

    /**
     * If the image has been categorized as animated.
     */
    @JsonField
    private boolean animated;

    /**
     * The width of the image in pixels.
     */
    @JsonField
    private int width;

    /**
     * The height of the image in pixels.
     */
    @JsonField
    private int height;

    /**
     * The size of the image in bytes.
     */
    @JsonField
    private long size;

    /**
     * Hash used to delete the image, if available.
     */
    @JsonField
    private String deletehash;

    /**
     * The direct URL to the image itself.
     */
    @JsonField
    private String link;

    /**
     * The direct URL to the .gifv version, if the image is animated.
     */
    @JsonField
    private String gifv;

    /**
     * How many times this image has been viewed.
     */
    @JsonField
    private int views;

    /**
     * The direct URL to the .mp4 version, only if the image is animated.
     */
    @JsonField
    private String mp4;

    /**
     * The file size of the .mp4 in bytes.
     */
    @JsonField
    private long mp4Size;

    /**
     * If the user currently voting on this item, it will be a “up” or “down”, otherwise null.
     */
    @JsonField
    private String vote;

    /**
     * The account that uploaded this image.
     */
    @JsonField
    private String accountUrl;

    /**
     * The account id that uploaded this image
     */
    @JsonField
    private long accountId;

    /**
     * The points for the gallery item.
     */
    @JsonField
    private int points;

    /**
     * The number of positive votes.
     */
    @JsonField
    private int ups;

    /**
     * The number of negative votes.
     */
    @JsonField
    private int downs;

    /**
     * True if not image, false if image.
     */
    @JsonField(name = "is_album")
    private boolean album;

    /**
     * Whether this gallery item is currently favorited by the user or not.
     */
    @JsonField
    private boolean favorite;

    /**
     * Is the gallery item marked as nsfw.
     */
    @JsonField
    private boolean nsfw;

    /**
     * The number of comment the gallery item has.
     */
    @JsonField
    private long commentCount;

    @JsonField
    private String topic;

    @JsonField
    private long topicId;

    @JsonField
    private boolean inGallery;

    @JsonField
    private boolean isAd;

    /**
     * Whether comments are turned off for this gallery entry.
     */
    @JsonField
    private boolean commentsDisabled;

    /**
     * Whether the current user is following this poster or not
     */
    @JsonField
    private UserFollow userFollow;

    /**
     * Tag items for gallery items
     */
    @JsonField
    private List<TagItem> tags;

    /**
     * Package-private and starts as an empty string, so the id, image, album and favorite
     * constructors return "" from getAdUrl until setAdUrl is called; JSON parsing or unparcelling
     * may replace it.
     */
    @JsonField
    String adUrl = "";

    // ID of the cover image
    @JsonField
    private String cover;

    @JsonField
    private int coverWidth;

    @JsonField
    private int coverHeight;

    @JsonField
    private int imagesCount;

    /**
     * List of images bundled in this item if it is an album.
     */
    @JsonField
    private List<ImageItem> images;
    /**
     * Both ad fields use explicit JSON names; adConfig stays null when absent, and
     * isEligibleForAds then depends on isAd alone.
     */
    @JsonField(name = "include_album_ads")
    private boolean includeAlbumAds;
    @JsonField(name = "ad_config")
    private AdConfig adConfig;
    /**
     * Transient and never parcelled; every constructor must assign it because it is final.
     * getImageItem refills and returns this same instance on each call, so callers receive a
     * shared object rather than a new one.
     */
    private final transient ImageItem mImageItem;

    private int postType = 0;
    private long favoriteCount;


    /**
     * No-argument form used when LoganSquare builds the object from JSON; every field except
     * mImageItem keeps its default until parsing fills it.
     */
    public GalleryItemApiModel() {
        mImageItem = new ImageItem();
    }

    /**
     * Creates a placeholder carrying only an id, which is enough for equals and hashCode since
     * they compare nothing else.
     */
    public GalleryItemApiModel(String id) {
        mImageItem = new ImageItem();
        this.id = id;
    }

    // Parcel ctor
    private GalleryItemApiModel(Parcel in) {
        // Every read below must match the type and position of the matching write in
        // writeToParcel; moving, adding or dropping one on only one side shifts all later values
        // and corrupts the rest of the object.
        mImageItem = new ImageItem();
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
        this.accountId = in.readLong();
        this.points = in.readInt();
        this.ups = in.readInt();
        this.downs = in.readInt();
        this.album = in.readByte() == TRUE;
        this.favorite = in.readByte() == TRUE;
        this.nsfw = in.readByte() == TRUE;
        this.commentCount = in.readLong();
        this.topic = in.readString();
        this.topicId = in.readLong();
        this.inGallery = in.readByte() == TRUE;
        this.isAd = in.readByte() == TRUE;
        this.commentsDisabled = in.readByte() == TRUE;
        // The class loader is passed so the nested Parcelable can be found when the parcel is read
        // in another component.
        this.userFollow = in.readParcelable(UserFollow.class.getClassLoader());
        // A fresh list is allocated for readList to fill, so tags is never null after unparcelling
        // even if it was null when written.
        tags = new ArrayList<>();
        in.readList(tags, TagItem.class.getClassLoader());
        adUrl = in.readString();
        this.cover = in.readString();
        this.coverWidth = in.readInt();
        this.coverHeight = in.readInt();
        this.imagesCount = in.readInt();
        // As with tags, images becomes a new ArrayList here; if it comes back empty, getImages
        // falls back to the single image built from this item.
        this.images = new ArrayList<>();
        in.readList(images, ImageItem.class.getClassLoader());
        this.includeAlbumAds = in.readByte() == TRUE;
        this.adConfig = in.readParcelable(AdConfig.class.getClassLoader());
    }


    /**
     * Wraps one uploaded image as a non-album post: the image becomes the only list entry and its
     * own id doubles as the cover, so getProfileSubmissionThumbnailUri works without a separate
     * cover. Its dimensions go only into coverWidth and coverHeight; comment count is forced to 0
     * and imagesCount to 1.
     */
    public GalleryItemApiModel(ImageItem imageItem) {
        mImageItem = new ImageItem();
        // singletonList is immutable, so adding to the list returned by getImages fails; replace
        // the whole list with setImages instead.
        this.images = Collections.singletonList(imageItem);
        album = false;
        commentCount = 0;
        id = imageItem.getId();
        imagesCount = 1;
        accountUrl = imageItem.getAccountUrl();
        animated = imageItem.isAnimated();
        datetime = imageItem.getDatetime();
        deletehash = imageItem.getDeletehash();
        favorite = imageItem.isFavorite();
        title = imageItem.getTitle();
        description = imageItem.getDescription();
        nsfw = imageItem.getNsfw();
        inGallery = imageItem.isInGallery();
        link = imageItem.getLink();
        cover = imageItem.getId();
        coverWidth = imageItem.getWidth();
        coverHeight = imageItem.getHeight();
        size = imageItem.getSize();
    }

    /**
     * Copies an album's fields; the album flag comes from the Album itself, and images is the same
     * list reference the Album returns, not a copy. Comment count is forced to 0 because Album
     * supplies none here.
     */
    public GalleryItemApiModel(Album album) {
        mImageItem = new ImageItem();
        this.album = album.isAlbum();
        commentCount = 0;
        id = album.getId();
        images = album.getImages();
        imagesCount = album.getImagesCount();
        accountId = album.getAccountId();
        accountUrl = album.getAccountUrl();
        animated = album.isAnimated();
        nsfw = album.getNsfw();
        cover = album.getCover();
        coverHeight = album.getCoverHeight();
        coverWidth = album.getCoverWidth();
        datetime = album.getDatetime();
        deletehash = album.getDeletehash();
        favorite = album.isFavorite();
        title = album.getTitle();
        isAd = album.isAd();
        description = album.getDescription();
        inGallery = album.isInGallery();
        link = album.getLink();
        views = album.getViews();
    }

    /**
     * Copies a favorited post, including its mp4 link, points and comment count, which the image
     * and album constructors do not set.
     */
    public GalleryItemApiModel(Favorite favorite) {
        mImageItem = new ImageItem();
        album = favorite.getIsAlbum();
        // An empty image list is stored as null so that getImages builds a one-image list from
        // this item instead of returning an empty list.
        images = favorite.getImages() != null && favorite.getImages().size() > 0 ? favorite.getImages() : null;
        commentCount = favorite.getCommentCount();
        id = favorite.getId();
        imagesCount = favorite.getImagesCount();
        accountUrl = favorite.getAccountUrl();
        points = favorite.getPoints();
        animated = favorite.getAnimated();
        width = favorite.getWidth();
        height = favorite.getHeight();
        size = favorite.getSize();
        datetime = favorite.getDatetime();
        this.favorite = favorite.getFavorite();
        title = favorite.getTitle();
        description = favorite.getDescription();
        nsfw = favorite.getNsfw();
        inGallery = favorite.isInGallery();
        link = favorite.getLink();
        mp4 = favorite.getMp4();
        // Fall back to the item's own id and size when no cover is set
        boolean hasCover = !TextUtils.isEmpty(favorite.getCover());
        // Example: a favorite with cover "" and width 640 gets cover equal to its own id and
        // coverWidth 640; a favorite with a non-empty cover keeps that cover and its cover
        // dimensions.
        cover = hasCover ? favorite.getCover() : favorite.getId();
        coverWidth = hasCover ? favorite.getCoverWidth() : favorite.getWidth();
        coverHeight = hasCover ? favorite.getCoverHeight() : favorite.getHeight();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public long getDatetime() {
        return datetime;
    }

    @Override
    public boolean isAnimated() {
        return animated;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getDeletehash() {
        return deletehash;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public String getGifv() {
        return gifv;
    }

    @Override
    public int getViews() {
        return views;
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
    public String getVote() {
        return vote;
    }

    @Override
    public String getAccountUrl() {
        return accountUrl;
    }

    @Override
    public long getAccountId() {
        return accountId;
    }

    @Override
    public int getPoints() {
        return points;
    }

    @Override
    public int getUps() {
        return ups;
    }

    @Override
    public int getDowns() {
        return downs;
    }

    @Override
    public boolean isAlbum() {
        // True if the album flag is set or the link contains "/a/"; for example album false with
        // link ".../a/xyz" still reports an album. The isEmpty check keeps a null link from being
        // dereferenced.
        return album || (!TextUtils.isEmpty(link) && link.contains("/a/"));
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public void setFavorite(Boolean favorite) {
        // Boxed overload: a null argument counts as false rather than throwing on unboxing.
        this.favorite = Boolean.TRUE.equals(favorite);
    }

    @Override
    public boolean isInGallery() {
        // Derived: any item with positive points counts as in the gallery even when the inGallery
        // flag is false, e.g. points 3 and inGallery false gives true.
        return inGallery || points > 0;
    }

    @Override
    public boolean getIsAd() {
        return isAd;
    }

    @Override
    public boolean getNsfw() {
        return nsfw;
    }

    @Override
    public long getCommentCount() {
        return commentCount;
    }

    @Override
    public String getTopic() {
        return topic;
    }

    @Override
    public long getTopicId() {
        return topicId;
    }

    @Override
    public int getPostType() {
        return postType;
    }

    @Override
    public void setPostType(int postType) {
        this.postType = postType;
    }

    @Override
    public long getFavoriteCount() {
        return favoriteCount;
    }

    @Override
    public boolean getCommentsDisabled() {
        return commentsDisabled;
    }

    @Override
    public boolean isUpvoted() {
        // Calling equals on the literal keeps a null vote (no vote cast) from throwing and yields
        // false for both isUpvoted and isDownvoted.
        return "up".equals(vote);
    }

    @Override
    public boolean isDownvoted() {
        return "down".equals(vote);
    }

    @Override
    public UserFollow getUserFollow() {
        return userFollow;
    }

    @Override
    public String getAdUrl() {
        return adUrl;
    }

    @Override
    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    @Override
    public boolean isEligibleForAds() {
        // Ads never show on an item that is itself an ad; otherwise a missing adConfig allows them
        // and a present one decides. Example: isAd false and adConfig null gives true; isAd true
        // gives false whatever adConfig says.
        return !isAd && (adConfig == null || adConfig.isShowsAds());
    }

    @Override
    public List<TagItem> getTags() {
        return tags;
    }

    @Override
    public String getCover() {
        return cover;
    }

    @Override
    public int getCoverWidth() {
        return coverWidth;
    }

    @Override
    public int getCoverHeight() {
        return coverHeight;
    }

    @Override
    public ImageItem getImageItem() {
        // Albums have no single backing image, so null is returned and getImages relies on the
        // stored list instead.
        if (isAlbum()) {
            return null;
        }
        // Refills the shared mImageItem from this item's current fields each call, so the result
        // reflects any setter calls made since the last request.
        mImageItem.initFromGalleryItem(this);
        return mImageItem;
    }

    @Override
    public int getImagesCount() {
        return imagesCount;
    }

    @Override
    public List<ImageItem> getImages() {
        // Three cases: a non-empty stored list is returned as is; otherwise a non-album yields a
        // one-element list of its own ImageItem; an album with no stored images yields an
        // immutable empty list. The fallback lists cannot be modified by callers.
        if (!ListUtils.isEmpty(images)) {
            return images;
        }
        ImageItem imageItem = getImageItem();
        if (imageItem != null) {
            return Collections.singletonList(imageItem);
        }
        return Collections.emptyList();
    }

    @Override
    public Uri getProfileSubmissionThumbnailUri() {
        // Albums use their cover id and images their own id; the suffix is appended directly to
        // the id, so id "abc" gives the path "abcb.jpg" on the CDN base URI, and path() replaces
        // any path that base already had.
        String id = isAlbum() ? getCover() : getId();
        return EndpointConfig.getCdnUri().buildUpon()
                .path(id + "b.jpg")
                .build();
    }

    @Override
    public boolean includeAlbumAds() {
        return includeAlbumAds;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    @Override
    public String getTypeString() {
        // Uses the derived isAlbum, so a link containing "/a/" also reports "album".
        return isAlbum() ? "album" : "image";
    }

    ///////////////////////////////////////////
    // Parcelable implementation
    ///////////////////////////////////////////

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order and types as the reads in the parcel constructor;
        // mImageItem, postType and favoriteCount are not written.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(datetime);
        dest.writeByte(animated ? TRUE : FALSE);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(deletehash);
        dest.writeString(link);
        dest.writeString(gifv);
        dest.writeInt(views);
        dest.writeString(mp4);
        dest.writeLong(mp4Size);
        dest.writeString(vote);
        dest.writeString(accountUrl);
        dest.writeLong(accountId);
        dest.writeInt(points);
        dest.writeInt(ups);
        dest.writeInt(downs);
        dest.writeByte(album ? TRUE : FALSE);
        dest.writeByte(favorite ? TRUE : FALSE);
        dest.writeByte(nsfw ? TRUE : FALSE);
        dest.writeLong(commentCount);
        dest.writeString(topic);
        dest.writeLong(topicId);
        dest.writeByte(inGallery ? TRUE : FALSE);
        dest.writeByte(isAd ? TRUE : FALSE);
        dest.writeByte(commentsDisabled ? TRUE : FALSE);
        // Nested Parcelables are written with flags 0 and read back with their own class loaders
        // on the other side.
        dest.writeParcelable(userFollow, 0);
        dest.writeList(tags);
        dest.writeString(adUrl);
        dest.writeString(cover);
        dest.writeInt(coverWidth);
        dest.writeInt(coverHeight);
        dest.writeInt(imagesCount);
        // images may be an immutable singletonList here, but it is read back into a mutable
        // ArrayList.
        dest.writeList(images);
        dest.writeByte(includeAlbumAds ? TRUE : FALSE);
        dest.writeParcelable(adConfig, 0);
    }


    ///////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    @Override
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public void setDeletehash(String deletehash) {
        this.deletehash = deletehash;
    }

    @Override
    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public void setGifv(String gifv) {
        this.gifv = gifv;
    }

    @Override
    public void setViews(int views) {
        this.views = views;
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
    public void setVote(String vote) {
        this.vote = vote;
    }

    @Override
    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    @Override
    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    @Override
    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public void setUps(int ups) {
        this.ups = ups;
    }

    @Override
    public void setDowns(int downs) {
        this.downs = downs;
    }

    /**
     * Clearing the flag does not make isAlbum false when the link still contains "/a/".
     */
    @Override
    public void setAlbum(boolean album) {
        this.album = album;
    }

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void setNsfw(boolean nsfw) {
        this.nsfw = nsfw;
    }

    @Override
    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    /**
     * Setting false does not make isInGallery false while points is above 0.
     */
    @Override
    public void setInGallery(boolean inGallery) {
        this.inGallery = inGallery;
    }

    /**
     * Only held in memory; the value is lost when the item is parcelled.
     */
    @Override
    public void setFavoriteCount(long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    @Override
    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    @Override
    public void setCommentsDisabled(boolean commentsDisabled) {
        this.commentsDisabled = commentsDisabled;
    }

    @Override
    public void setUserFollow(UserFollow userFollow) {
        this.userFollow = userFollow;
    }

    @Override
    public void setTags(List<TagItem> tags) {
        this.tags = tags;
    }

    @Override
    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    @Override
    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    @Override
    public void setImagesCount(int imagesCount) {
        this.imagesCount = imagesCount;
    }

    /**
     * Passing null or an empty list makes getImages fall back to this item's own image, or an
     * empty list for albums.
     */
    @Override
    public void setImages(List<ImageItem> images) {
        this.images = images;
    }

    @Override
    public void setIncludeAlbumAds(boolean includeAlbumAds) {
        this.includeAlbumAds = includeAlbumAds;
    }

    @Override
    public void setEligibleForAds(boolean eligibleForAds) {
        // Replaces any parsed adConfig with a new AdConfig built from the flag; isEligibleForAds
        // then reads that config's isShowsAds, and isAd still overrides it.
        adConfig = new AdConfig(eligibleForAds);
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so only objects of exactly this class can be
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        GalleryItemApiModel that = (GalleryItemApiModel) o;

        // Identity is the id alone; two items with the same id but different titles, votes or
        // counts compare equal.
        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        // Hashes the same single field equals compares, keeping the two consistent for use in sets
        // and maps.
        return id.hashCode();
    }
}
