/*
 * Holds the values of one grid tile, copied field by field from a Builder. Every field except
 * isInGallery is final. Each Builder setter stores one value and returns the builder, so calls
 * chain in any order. Unset values stay at Java defaults: null, 0 or false. build makes a new
 * instance each time, so one builder can produce several models. Those models hold the same list
 * and data objects the builder was given, since neither class copies them.
 */
package com.fenbelio.mobile.search;

import com.fenbelio.mobile.common.model.AdConfig;
import com.fenbelio.mobile.common.model.AdInteraction;
import com.fenbelio.mobile.common.model.posts.PostAccoladeData;

import java.util.List;

/**
 * A post as a grid tile shows it: the image chosen for the tile and its size, the counts, and the
 * ad data of promoted posts. Built with {@link Builder}; only the in-gallery flag changes later.
 */
public class PostViewModel {
    private final String id;
    private final String imageId;
    private final String title;
    private final String author;
    /**
     * Width and height are whatever the builder received. They are 0 when unset, so a caller
     * dividing one by the other has to handle zero.
     */
    private final int width;
    private final int height;
    private final int postType;
    private final int points;
    private final int views;
    /**
     * The comment count is a long, unlike the other counts, which are ints.
     */
    private final long commentCount;
    private final int imageCount;
    private final boolean isAlbum;
    private final boolean isAnimated;
    private final boolean isVideo;
    /**
     * This is the only field that is not final; setIsInGallery changes it after construction.
     */
    private boolean isInGallery;
    private final boolean isAd;
    private final String adUrl;
    private final String processingState;
    private final AdConfig adConfig;
    private final int adType;
    /**
     * These lists are held by reference, so later changes to the list given to the builder show up
     * here.
     */
    private final List<String> impressionPixels;
    private final List<AdInteraction> interactions;
    private final PostAccoladeData accoladeData;
    private final String imageMimeType;
    private final String link;

    /**
     * The constructor is private, so instances come only from Builder.build, which passes the
     * builder's current values.
     */
    private PostViewModel(Builder builder) {
        id = builder.id;
        imageId = builder.imageId;
        title = builder.title;
        author = builder.author;
        width = builder.width;
        height = builder.height;
        postType = builder.postType;
        points = builder.points;
        views = builder.views;
        commentCount = builder.commentCount;
        imageCount = builder.imageCount;
        isAlbum = builder.isAlbum;
        isAnimated = builder.isAnimated;
        isVideo = builder.isVideo;
        isInGallery = builder.isInGallery;
        isAd = builder.isAd;
        adUrl = builder.adUrl;
        processingState = builder.processingState;
        adConfig = builder.adConfig;
        adType = builder.adType;
        // This is the same list reference the builder holds; nothing is copied.
        impressionPixels = builder.impressionPixels;
        interactions = builder.interactions;
        accoladeData = builder.accoladeData;
        imageMimeType = builder.imageMimeType;
        link = builder.link;
    }

    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public int getWidth() {
        // Returns 0 when the builder never set a width.
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPostType() {
        return postType;
    }

    public int getPoints() {
        return points;
    }

    public int getViews() {
        return views;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public int getImageCount() {
        return imageCount;
    }

    public boolean isAlbum() {
        return isAlbum;
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isInGallery() {
        // Reflects the last setIsInGallery call, or the builder's value if it was never called.
        return isInGallery;
    }

    public boolean isAd() {
        return isAd;
    }

    /** An ad in the grid is a post that an ad tile took over, so every ad is a tile ad. */
    public boolean isTileAd() {
        return isAd;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getProcessingState() {
        return processingState;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this model and any other
     * model built from the same list.
     */
    public List<String> getImpressionPixels() {
        return impressionPixels;
    }

    public List<AdInteraction> getInteractions() {
        return interactions;
    }

    public PostAccoladeData getAccoladeData() {
        return accoladeData;
    }

    public String getImageMimeType() {
        return imageMimeType;
    }

    /**
     * The image file's extension with its dot (".jpg"), from its MIME type; empty when it has none.
     */
    public String getImageExtension() {
        // MimeTypeMap returns the extension without a dot, or null for an unknown type. For
        // example, "image/png" gives "png", which is returned as ".png". A null or unknown type
        // gives an empty string.
        String extension = imageMimeType == null ? null
                : android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(imageMimeType);
        return extension == null ? "" : "." + extension;
    }

    public String getLink() {
        return link;
    }

    /**
     * Changes the flag in place, so every holder of this instance sees the new value.
     */
    public void setIsInGallery(boolean isInGallery) {
        this.isInGallery = isInGallery;
    }

    /**
     * The builder is mutable and reusable. Each build copies its current values, so later setter
     * calls do not change models already built.
     */
    public static class Builder {
        /**
         * The fields start at Java defaults, and the model keeps those defaults for any setter
         * that is not called.
         */
        private String id;
        private String imageId;
        private String title;
        private String author;
        private int width;
        private int height;
        private int postType;
        private int points;
        private int views;
        private long commentCount;
        private int imageCount;
        private boolean isAlbum;
        private boolean isAnimated;
        private boolean isVideo;
        private boolean isInGallery;
        private boolean isAd;
        private String adUrl;
        private String processingState;
        private AdConfig adConfig;
        private int adType;
        private List<String> impressionPixels;
        private List<AdInteraction> interactions;
        private PostAccoladeData accoladeData;
        private String imageMimeType;
        private String link;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder imageId(String imageId) {
            this.imageId = imageId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder author(String author) {
            this.author = author;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder postType(int postType) {
            this.postType = postType;
            return this;
        }

        public Builder points(int points) {
            this.points = points;
            return this;
        }

        public Builder views(int views) {
            this.views = views;
            return this;
        }

        public Builder commentCount(long commentCount) {
            this.commentCount = commentCount;
            return this;
        }

        public Builder imageCount(int imageCount) {
            this.imageCount = imageCount;
            return this;
        }

        public Builder isAlbum(boolean isAlbum) {
            this.isAlbum = isAlbum;
            return this;
        }

        public Builder isAnimated(boolean isAnimated) {
            this.isAnimated = isAnimated;
            return this;
        }

        public Builder isVideo(boolean isVideo) {
            this.isVideo = isVideo;
            return this;
        }

        public Builder isInGallery(boolean isInGallery) {
            this.isInGallery = isInGallery;
            return this;
        }

        public Builder isAd(boolean isAd) {
            this.isAd = isAd;
            return this;
        }

        public Builder adUrl(String adUrl) {
            this.adUrl = adUrl;
            return this;
        }

        public Builder processingState(String processingState) {
            this.processingState = processingState;
            return this;
        }

        public Builder adConfig(AdConfig adConfig) {
            this.adConfig = adConfig;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        /**
         * The list is stored as given, neither copied nor checked for null.
         */
        public Builder impressionPixels(List<String> impressionPixels) {
            this.impressionPixels = impressionPixels;
            return this;
        }

        public Builder interactions(List<AdInteraction> interactions) {
            this.interactions = interactions;
            return this;
        }

        public Builder accoladeData(PostAccoladeData accoladeData) {
            this.accoladeData = accoladeData;
            return this;
        }

        public Builder imageMimeType(String imageMimeType) {
            this.imageMimeType = imageMimeType;
            return this;
        }

        public Builder link(String link) {
            this.link = link;
            return this;
        }

        /**
         * No validation is done here, so missing ids or image values pass into the model as null.
         */
        public PostViewModel build() {
            return new PostViewModel(this);
        }
    }
}
