/*
 * Models one favorited item or album as mapped from JSON, with counts, votes, dimensions, media
 * links and flags. Several getters normalize their values: a null account id reads as 0, a null
 * account url, description or vote reads as an empty string, and gallery membership is derived
 * rather than read directly. Most setters are package-private, so only this package can change
 * those fields; setHasSound, setId, setMp4, setSize and setWidth are public. Unlike the other
 * count getters, getCommentCount returns a boxed Integer, which is never null.
 */
package com.fenbelio.mobile.common.model.favoritefolder;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.model.ImageItem;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused"})
public class Favorite {

    // Nullable; getAccountId turns null into 0, so callers cannot tell a missing id from id 0.
    @Json(name = "account_id")
    @Nullable
    private Integer accountId;
    // Nullable; getAccountUrl returns an empty string instead of null.
    @Json(name = "account_url")
    @Nullable
    private String accountUrl;
    @Json(name = "animated")
    private boolean animated;
    @Json(name = "bandwidth")
    private long bandwidth;
    @Json(name = "comment_count")
    private int commentCount;
    @Json(name = "cover")
    private String cover;
    @Json(name = "cover_height")
    private int coverHeight;
    @Json(name = "cover_width")
    private int coverWidth;
    @Json(name = "datetime")
    private long datetime;
    // getDescription maps null to an empty string.
    @Json(name = "description")
    @Nullable
    private String description;
    @Json(name = "downs")
    private int downs;
    @Json(name = "favorite")
    private boolean favorite;
    @Json(name = "has_sound")
    private boolean hasSound;
    @Json(name = "height")
    private int height;
    @Json(name = "id")
    private String id;
    @Json(name = "images_count")
    private int imagesCount;
    @Json(name = "in_gallery")
    private boolean inGallery;
    @Json(name = "in_most_viral")
    private boolean inMostViral;
    @Json(name = "is_ad")
    private boolean isAd;
    @Json(name = "is_album")
    private boolean isAlbum;
    @Json(name = "link")
    private String link;
    @Json(name = "looping")
    private boolean looping;
    @Json(name = "mature")
    private boolean mature;
    @Json(name = "mp4")
    private String mp4;
    @Json(name = "nsfw")
    private boolean nsfw;
    // Also read by isInGallery, where any positive score counts the item as in the gallery.
    @Json(name = "points")
    private int points;
    @Json(name = "privacy")
    private String privacy;
    @Json(name = "section")
    private String section;
    @Json(name = "size")
    private int size;
    @Json(name = "title")
    private String title;
    @Json(name = "type")
    private String type;
    // Starts null. Only setImages substitutes an empty list for null, so getImages can still
    // return null if that setter was never called.
    @Json(name = "images")
    private List<ImageItem> images;
    @Json(name = "ups")
    private int ups;
    @Json(name = "views")
    private int views;
    // Nullable; getVote returns an empty string for null, so an absent vote and an empty vote look
    // the same.
    @Json(name = "vote")
    @Nullable
    private String vote;
    @Json(name = "width")
    private int width;

    public int getAccountId() {
        return (accountId == null) ? 0 : accountId;
    }

    public String getAccountUrl() {
        return accountUrl == null ? "" : accountUrl;
    }

    public boolean getAnimated() {
        return animated;
    }

    public long getBandwidth() {
        return bandwidth;
    }

    // Boxes the primitive count, so the result is never null and defaults to 0.
    public Integer getCommentCount() {
        return commentCount;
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

    public String getDescription() {
        return description == null ? "" : description;
    }

    public int getDowns() {
        return downs;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public boolean hasSound() {
        return hasSound;
    }

    public int getHeight() {
        return height;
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

    // True when the flag is set or points is positive. For example, inGallery false with points 3
    // gives true, while points 0 or -2 leaves the answer to the flag alone.
    public boolean isInGallery() {
        return inGallery || points > 0;
    }

    public boolean getInMostViral() {
        return inMostViral;
    }

    public boolean getIsAd() {
        return isAd;
    }

    public boolean getIsAlbum() {
        return isAlbum;
    }

    public String getLink() {
        return link;
    }

    public boolean getLooping() {
        return looping;
    }

    public boolean getMature() {
        return mature;
    }

    public String getMp4() {
        return mp4;
    }

    public boolean getNsfw() {
        return nsfw;
    }

    public int getPoints() {
        return points;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getSection() {
        return section;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getUps() {
        return ups;
    }

    public int getViews() {
        return views;
    }

    public String getVote() {
        return vote == null ? "" : vote;
    }

    public int getWidth() {
        return width;
    }

    // Setters without a modifier are package-private and can be called only from this package.
    // setAccountId stores a non-null value, so getAccountId then returns it unchanged.
    void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    void setAnimated(boolean animated) {
        this.animated = animated;
    }

    void setBandwidth(long bandwidth) {
        this.bandwidth = bandwidth;
    }

    void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    void setCover(String cover) {
        this.cover = cover;
    }

    void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    void setDescription(String description) {
        this.description = description;
    }

    void setDowns(int downs) {
        this.downs = downs;
    }

    void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    // Public, unlike most setters here, so code outside the package can change the sound flag.
    public void setHasSound(boolean hasSound) {
        this.hasSound = hasSound;
    }

    void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    // A null argument becomes a new empty ArrayList, so getImages is non-null after any call here;
    // a non-null list is stored as the same reference, not copied.
    void setImages(List<ImageItem> images) {
        this.images = (images == null) ? new ArrayList<>() : images;
    }

    void setImagesCount(int imagesCount) {
        this.imagesCount = imagesCount;
    }

    void setInGallery(boolean inGallery) {
        this.inGallery = inGallery;
    }

    void setInMostViral(boolean inMostViral) {
        this.inMostViral = inMostViral;
    }

    void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    void setIsAlbum(boolean isAlbum) {
        this.isAlbum = isAlbum;
    }

    void setLink(String link) {
        this.link = link;
    }

    void setLooping(boolean looping) {
        this.looping = looping;
    }

    void setMature(boolean mature) {
        this.mature = mature;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    void setNsfw(boolean nsfw) {
        this.nsfw = nsfw;
    }

    // Changing points can flip isInGallery even when the inGallery flag is false.
    void setPoints(int points) {
        this.points = points;
    }

    void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    void setSection(String section) {
        this.section = section;
    }

    public void setSize(int size) {
        this.size = size;
    }

    void setTitle(String title) {
        this.title = title;
    }

    void setType(String type) {
        this.type = type;
    }

    void setUps(int ups) {
        this.ups = ups;
    }

    void setViews(int views) {
        this.views = views;
    }

    // Storing null and storing an empty string both read back as an empty string through getVote.
    void setVote(String vote) {
        this.vote = vote;
    }

    // Public like setSize and setMp4, so width can be set from outside the package.
    public void setWidth(int width) {
        this.width = width;
    }

}
