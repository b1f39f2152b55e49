/*
 * Extends the common gallery post model with extra fields and exposes it to the profile grid as a
 * submission item. The extra fields travel through Android parceling after the parent's data, in
 * one fixed order that the parcel constructor and writeToParcel share. Most other methods forward
 * to the parent's accessors under underscore-style names. The vote toggles change the vote
 * together with the up, down and point counts, so the counts follow every vote change.
 */
package com.fenbelio.mobile.model;

import android.os.Parcel;

import com.fenbelio.mobile.common.model.GalleryItemApiModel;
import com.fenbelio.mobile.profile.ProfileSubmissionItem;
import com.squareup.moshi.Json;

/**
 * A gallery post as the older screens use it: the built post model with what the older API gave
 * beside it (privacy, layout, section, topic, bandwidth, webm) and the state that those screens
 * keep on a post (removed from the gallery, eligible for ads).
 */
public class GalleryItem extends GalleryItemApiModel implements ProfileSubmissionItem {

    /**
     * Android finds this field by name to rebuild posts passed in a parcel. It goes through the
     * protected Parcel constructor.
     */
    public static final Creator<GalleryItem> CREATOR = new Creator<GalleryItem>() {
        @Override
        public GalleryItem createFromParcel(Parcel source) {
            return new GalleryItem(source);
        }

        @Override
        public GalleryItem[] newArray(int size) {
            return new GalleryItem[size];
        }
    };

    private String privacy;
    private String layout;
    private String section;
    private String webm;
    private long bandwidth;
    private String topic;
    /**
     * Moshi maps this field to the JSON key topic_id.
     */
    @Json(name = "topic_id")
    private long topicId;
    /**
     * These two flags are changed only through their setters here, and each travels in the parcel
     * as one byte.
     */
    private boolean removedFromGallery;
    private boolean eligibleForAds;

    public GalleryItem() {
    }

    public GalleryItem(String id) {
        super(id);
    }

    /**
     * Must mirror writeToParcel field for field: the parent's data, then privacy, layout, section,
     * webm, bandwidth, topic, topic id and the two flags. Any mismatch shifts every later value.
     */
    protected GalleryItem(Parcel in) {
        super(in);
        privacy = in.readString();
        layout = in.readString();
        section = in.readString();
        webm = in.readString();
        bandwidth = in.readLong();
        topic = in.readString();
        topicId = in.readLong();
        // Any nonzero byte reads as true. writeToParcel writes only 1 or 0.
        removedFromGallery = in.readByte() != 0;
        eligibleForAds = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(privacy);
        dest.writeString(layout);
        dest.writeString(section);
        dest.writeString(webm);
        dest.writeLong(bandwidth);
        dest.writeString(topic);
        dest.writeLong(topicId);
        dest.writeByte((byte) (removedFromGallery ? 1 : 0));
        dest.writeByte((byte) (eligibleForAds ? 1 : 0));
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getLayout() {
        return layout;
    }

    public String getSection() {
        return section;
    }

    public String getWebm() {
        return webm;
    }

    public long getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(long bandwidth) {
        this.bandwidth = bandwidth;
    }

    /** The media type (the API's "type"). */
    public String getType() {
        return getMimeType();
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public boolean isInPublicGallery() {
        return isInGallery();
    }

    /** The size that the profile grid shows: an album's cover, else the image. */
    @Override
    public long getProfileSubmissionImageHeight() {
        // An album reports its cover's size, and a single image reports its own. For example, an
        // album with a 640 by 480 cover gives 480 here, whatever its own height is.
        return isAlbum() ? getCoverHeight() : getHeight();
    }

    @Override
    public long getProfileSubmissionImageWidth() {
        return isAlbum() ? getCoverWidth() : getWidth();
    }

    /**
     * Sets the parent's in-gallery flag, which isInPublicGallery, isIn_gallery and
     * isOutsideGallery all read.
     */
    public void setIn_gallery(boolean inGallery) {
        setInGallery(inGallery);
    }

    // The older screens' names for the built accessors.

    public String getHash() {
        // A post's hash is its id.
        return getId();
    }

    public long getAccount_id() {
        return getAccountId();
    }

    public void setAccount_id(long value) {
        setAccountId(value);
    }

    public String getAccount_url() {
        return getAccountUrl();
    }

    public void setAccount_url(String value) {
        setAccountUrl(value);
    }

    public int getCover_width() {
        return getCoverWidth();
    }

    public void setCover_width(int value) {
        setCoverWidth(value);
    }

    public int getCover_height() {
        return getCoverHeight();
    }

    public void setCover_height(int value) {
        setCoverHeight(value);
    }

    public int getImages_count() {
        return getImagesCount();
    }

    public void setImages_count(int imagesCount) {
        setImagesCount(imagesCount);
    }

    public void setComment_count(int commentCount) {
        setCommentCount(commentCount);
    }

    public boolean isIs_album() {
        return isAlbum();
    }

    public void setIs_album(boolean album) {
        setAlbum(album);
    }

    public boolean isAlbumItem() {
        return isAlbum();
    }

    public boolean isIn_gallery() {
        return isInGallery();
    }

    public boolean isOutsideGallery() {
        return !isInGallery();
    }

    public boolean isRemovedFromGallery() {
        return removedFromGallery;
    }

    public void setRemovedFromGallery(boolean removedFromGallery) {
        this.removedFromGallery = removedFromGallery;
    }

    public boolean isEligibleForAds() {
        return eligibleForAds;
    }

    public void setEligibleForAds(boolean eligibleForAds) {
        this.eligibleForAds = eligibleForAds;
    }

    /** Takes back an upvote, or turns no vote or a downvote into an upvote; the counts follow. */
    public void toggleUpvote() {
        // Example: a downvoted post with 5 ups, 2 downs and 3 points ends with the vote up, 6 ups,
        // 1 down and 5 points. Its points rise by 2 because the downvote is undone as well.
        if (isUpvoted()) {
            setVote(null);
            setUps(getUps() - 1);
            setPoints(getPoints() - 1);
        } else {
            if (isDownvoted()) {
                setDowns(getDowns() - 1);
                setPoints(getPoints() + 1);
            }
            setVote("up");
            setUps(getUps() + 1);
            setPoints(getPoints() + 1);
        }
    }

    /** Takes back a downvote, or turns no vote or an upvote into a downvote; the counts follow. */
    public void toggleDownvote() {
        // Example: an upvoted post with 5 ups, 2 downs and 3 points ends with the vote down, 4
        // ups, 3 downs and 1 point. Taking back a downvote instead clears the vote and gives one
        // point back.
        if (isDownvoted()) {
            setVote(null);
            setDowns(getDowns() - 1);
            setPoints(getPoints() + 1);
        } else {
            if (isUpvoted()) {
                setUps(getUps() - 1);
                setPoints(getPoints() - 1);
            }
            setVote("down");
            setDowns(getDowns() + 1);
            setPoints(getPoints() - 1);
        }
    }

    /**
     * Flips the parent's favorite flag, and no count changes with it.
     */
    public void toggleFavorite() {
        setFavorite(!isFavorite());
    }
}
