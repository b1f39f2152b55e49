/*
 * Carries everything one tag picker cell needs: display name, background hash, gallery id and
 * description, tag name, and the featured, gallery, span-all-columns and promoted flags. Instances
 * are created only through Builder or from inside this package, because the constructor is
 * package-private. The model has getters and no setters, so its values stay fixed once it is
 * built. Any field the builder never set keeps the Java default: null for strings, 0 for the
 * gallery id and false for the flags.
 */
package com.fenbelio.mobile.common.ui.tags.picker;

/**
 * View model for the view to display
 */
public class TagPickerItemViewModel {

    private String backgroundHash;
    private String displayName;
    private String galleryDesc;
    private long galleryId;
    private String tagName;
    private boolean featured;
    private boolean gallery;
    private boolean spanAllColumns;
    private boolean isPromoted;

    /**
     * Copies every builder field, so changing the builder afterwards does not affect models
     * already built from it.
     */
    TagPickerItemViewModel(Builder builder) {
        this.galleryId = builder.galleryId;
        this.galleryDesc = builder.galleryDesc;
        this.tagName = builder.tagName;
        this.gallery = builder.gallery;
        this.featured = builder.featured;
        this.spanAllColumns = builder.spanAllColumns;
        this.isPromoted = builder.isPromoted;
        this.displayName = builder.displayName;
        this.backgroundHash = builder.backgroundHash;
    }

    public String getBackgroundHash() {
        return backgroundHash;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGalleryDesc() {
        return galleryDesc;
    }

    public long getGalleryId() {
        return galleryId;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isGallery() {
        return gallery;
    }

    public boolean isPromoted() {
        return isPromoted;
    }

    public boolean isSpanAllColumns() {
        return spanAllColumns;
    }

    /**
     * Each setter returns the builder so that calls can be chained. Despite their names,
     * isFeatured, isGallery and isPromoted are setters here. build can be called repeatedly, and
     * each call gives an independent model holding the builder's current values.
     */
    public static class Builder {
        String backgroundHash;
        String displayName;
        String galleryDesc;
        long galleryId;
        String tagName;
        boolean featured;
        boolean gallery;
        boolean spanAllColumns;
        boolean isPromoted;

        public Builder backgroundHash(String backgroundHash) {
            this.backgroundHash = backgroundHash;
            return this;
        }

        public TagPickerItemViewModel build() {
            return new TagPickerItemViewModel(this);
        }

        public Builder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder galleryDesc(String galleryDesc) {
            this.galleryDesc = galleryDesc;
            return this;
        }

        public Builder galleryId(long galleryId) {
            this.galleryId = galleryId;
            return this;
        }

        public Builder tagName(String tagName) {
            this.tagName = tagName;
            return this;
        }

        public Builder isFeatured(boolean featured) {
            this.featured = featured;
            return this;
        }

        public Builder spanAllColumns(boolean spanAllColumns) {
            this.spanAllColumns = spanAllColumns;
            return this;
        }

        public Builder isPromoted(boolean isPromoted) {
            this.isPromoted = isPromoted;
            return this;
        }

        public Builder isGallery(boolean isGallery) {
            this.gallery = isGallery;
            return this;
        }
    }
}
