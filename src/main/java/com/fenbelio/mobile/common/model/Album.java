/*
 * Models an album returned by the API: Moshi fills the fields from the snake_case JSON keys, and
 * getters and setters expose them. The object is copied between Android components through a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order and types,
 * because each read takes exactly what the matching write produced. Beyond plain accessors, it
 * builds a CDN preview URI from the cover hash or the first image, and it reports itself as an
 * album that is neither animated nor in the gallery.
 */
package com.fenbelio.mobile.common.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.util.ListUtils;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * Model object for an album.
 */
public class Album implements Parcelable {
    @Json(name = "id")
    private String id;
    @Json(name = "title")
    private String title;
    @Json(name = "description")
    private String description;
    @Json(name = "datetime")
    private long datetime;
    @Json(name = "cover")
    private String cover;
    @Json(name = "cover_width")
    private int coverWidth;
    @Json(name = "cover_height")
    private int coverHeight;
    @Json(name = "account_url")
    private String accountUrl;
    @Json(name = "account_id")
    private long accountId;
    @Json(name = "link")
    private String link;
    @Json(name = "favorite")
    private boolean favorite;
    /**
     * Kept as a nullable Boolean so that a missing or null JSON value stays distinct from false;
     * getNsfw and writeToParcel both treat null as false.
     */
    @Json(name = "nsfw")
    @Nullable
    private Boolean nsfw;
    @Json(name = "delete_hash")
    private String deletehash;
    /**
     * Package-private, unlike the other fields, so code in this package can read it directly as
     * well as through isAd.
     */
    @Json(name = "is_ad")
    boolean isAd;
    @Json(name = "images_count")
    private int imagesCount;
    @Json(name = "images")
    private List<ImageItem> images;
    @Json(name = "views")
    private int views;
    @Json(name = "ad_config")
    private AdConfig adConfig;

    // Default constructor
    public Album() {
    }

    /**
     * Picks the hash used for the thumbnail: the cover if it is non-empty, otherwise the id of the
     * first image, otherwise null. For example, with an empty cover and images [x1, x2], it
     * returns the id of x1.
     */
    private String getThumbHash() {
        if (!TextUtils.isEmpty(this.cover)) {
            return this.cover;
        } else if (!ListUtils.isEmpty(this.images)) {
            return this.images.get(0).getId();
        }
        return null;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public String getCover() {
        return cover;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public long getDatetime() {
        return datetime;
    }

    public String getDeletehash() {
        return deletehash;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public int getImagesCount() {
        return imagesCount;
    }

    public String getLink() {
        return link;
    }

    /**
     * Turns the nullable field into a primitive, so both null and FALSE give false.
     */
    public boolean getNsfw() {
        return Boolean.TRUE.equals(nsfw);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Replaces the path of the CDN base URI with the thumbnail hash plus the suffix l.jpg; a cover
     * of abc gives the path abcl.jpg on the CDN host.
     */
    public Uri getUploadNotificationPreviewUri() {
        return EndpointConfig.getCdnUri()
                .buildUpon()
                .path(getThumbHash() + "l.jpg").build();
    }

    public int getViews() {
        return views;
    }

    public boolean isAd() {
        return isAd;
    }

    /**
     * These three return fixed answers: an Album always counts as an album, is never animated and
     * is never in the gallery, whatever its fields hold.
     */
    public boolean isAlbum() {
        return true;
    }

    public boolean isAnimated() {
        return false;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isInGallery() {
        return false;
    }

    public void setAccountId(final long accountId) {
        this.accountId = accountId;
    }

    public void setAccountUrl(final String accountUrl) {
        this.accountUrl = accountUrl;
    }

    public void setAdConfig(final AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setCover(final String cover) {
        this.cover = cover;
    }

    public void setCoverHeight(final int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public void setCoverWidth(final int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public void setDatetime(final long datetime) {
        this.datetime = datetime;
    }

    public void setDeletehash(final String deletehash) {
        this.deletehash = deletehash;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setFavorite(final boolean favorite) {
        this.favorite = favorite;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setImages(final List<ImageItem> images) {
        this.images = images;
    }

    public void setImagesCount(final int imagesCount) {
        this.imagesCount = imagesCount;
    }

    public void setLink(final String link) {
        this.link = link;
    }

    /**
     * Takes a primitive, so after this call nsfw is never null.
     */
    public void setNsfw(final boolean nsfw) {
        this.nsfw = nsfw;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setViews(final int views) {
        this.views = views;
    }

    // Parcelable
    protected Album(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them; adding or moving a
        // field on one side but not the other shifts every later read.
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.datetime = in.readLong();
        this.cover = in.readString();
        this.coverWidth = in.readInt();
        this.coverHeight = in.readInt();
        this.accountUrl = in.readString();
        this.accountId = in.readLong();
        this.link = in.readString();
        this.favorite = in.readByte() != 0;
        // The value read back is always non-null: a null that was written as 0 comes back as
        // FALSE.
        this.nsfw = in.readByte() != 0;
        this.deletehash = in.readString();
        this.isAd = in.readByte() != 0;
        this.imagesCount = in.readInt();
        // A fresh list is created so that readList has a target to append into, which leaves
        // images non-null after unparcelling.
        this.images = new ArrayList<ImageItem>();
        in.readList(this.images, ImageItem.class.getClassLoader());
        this.views = in.readInt();
        // Uses AdConfig's class loader so the nested Parcelable can be rebuilt through its
        // CREATOR; this pairs with the writeParcelable call at the end of writeToParcel.
        this.adConfig = in.readParcelable(AdConfig.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeLong(this.datetime);
        dest.writeString(this.cover);
        dest.writeInt(this.coverWidth);
        dest.writeInt(this.coverHeight);
        dest.writeString(this.accountUrl);
        dest.writeLong(this.accountId);
        dest.writeString(this.link);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        // Writes null as 0, the same way getNsfw treats it.
        dest.writeByte(Boolean.TRUE.equals(this.nsfw) ? (byte) 1 : (byte) 0);
        dest.writeString(this.deletehash);
        dest.writeByte(this.isAd ? (byte) 1 : (byte) 0);
        dest.writeInt(this.imagesCount);
        dest.writeList(this.images);
        dest.writeInt(this.views);
        dest.writeParcelable(this.adConfig, 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Lets the framework rebuild Album instances and arrays from a Parcel; createFromParcel hands
     * off to the protected Parcel constructor.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
