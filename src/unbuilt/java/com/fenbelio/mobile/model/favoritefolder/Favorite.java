/*
 * Plain data holder for a Favorite record's JSON properties. The mapper in the same package fills
 * it through mostly package-private setters and reads it back through the getters. Getters return
 * stored values directly, except isInGallery, which also counts a positive points value. setImages
 * replaces a null argument with an empty list.
 */
package com.fenbelio.mobile.model.favoritefolder;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The naming policy maps each camelCase field to its underscored JSON key, so commentCount pairs
 * with "comment_count" and isAd with "is_ad", the same keys the mapper matches.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Favorite {
    /**
     * Fields without a JSON value keep Java defaults after parsing: 0 for int and long, false for
     * boolean, and null for String and for images.
     */
    @JsonField private int accountId;
    @JsonField private String accountUrl;
    @JsonField private boolean animated;
    @JsonField private long bandwidth;
    @JsonField private int commentCount;
    @JsonField private String cover;
    @JsonField private int coverHeight;
    @JsonField private int coverWidth;
    @JsonField private long datetime;
    @JsonField private String description;
    @JsonField private int downs;
    @JsonField private boolean favorite;
    @JsonField private boolean hasSound;
    @JsonField private int height;
    @JsonField private String id;
    /**
     * Null until setImages runs. Parsing calls setImages only when the JSON has an "images" key,
     * so an object without that key leaves this null and serialize omits it.
     */
    @JsonField private List<ImageItem> images;
    @JsonField private int imagesCount;
    @JsonField private boolean inGallery;
    @JsonField private boolean inMostViral;
    @JsonField private boolean isAd;
    @JsonField private boolean isAlbum;
    @JsonField private String link;
    @JsonField private boolean looping;
    @JsonField private boolean mature;
    @JsonField private String mp4;
    @JsonField private boolean nsfw;
    @JsonField private int points;
    @JsonField private String privacy;
    @JsonField private int score;
    @JsonField private String section;
    @JsonField private int size;
    @JsonField private String title;
    @JsonField private String topic;
    @JsonField private int topicId;
    @JsonField private String type;
    @JsonField private int ups;
    @JsonField private int views;
    @JsonField private String vote;
    @JsonField private int width;

    public int getAccountId() {
        return accountId;
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    public boolean getAnimated() {
        return animated;
    }

    public long getBandwidth() {
        return bandwidth;
    }

    public int getCommentCount() {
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
        return description;
    }

    public int getDowns() {
        return downs;
    }

    public boolean getFavorite() {
        return favorite;
    }

    /**
     * Named hasSound rather than getHasSound; serialize reads the has_sound value through this
     * method.
     */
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

    /**
     * Derived rather than a plain read: true when the stored flag is set or points is above zero.
     * With inGallery false and points 3 it returns true; with points 0 or negative, only the flag
     * counts.
     */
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

    public int getScore() {
        return score;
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

    public String getTopic() {
        return topic;
    }

    public int getTopicId() {
        return topicId;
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
        return vote;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Setters are package-private except those for hasSound, id, mp4, size, topicId and width, so
     * only those six can be called from outside this package.
     */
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

    public void setHasSound(boolean hasSound) {
        this.hasSound = hasSound;
    }

    void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A null argument stores a new empty ArrayList, so after this runs getImages never returns
     * null. A non-null list is stored as the same reference, so later changes to that list show
     * through getImages.
     */
    void setImages(List<ImageItem> images) {
        if (images == null) {
            this.images = new ArrayList<>();
        } else {
            this.images = images;
        }
    }

    void setImagesCount(int imagesCount) {
        this.imagesCount = imagesCount;
    }

    /**
     * Stores only the raw flag; isInGallery may still report true because of points.
     */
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

    /**
     * points also feeds isInGallery, so setting it above zero makes isInGallery true even after
     * setInGallery(false).
     */
    void setPoints(int points) {
        this.points = points;
    }

    void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    void setScore(int score) {
        this.score = score;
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

    void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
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

    void setVote(String vote) {
        this.vote = vote;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
