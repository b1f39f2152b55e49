/*
 * Holds the data for one tag-picker row, either a gallery or a tag, with flags for featured,
 * promoted and full-width layout plus a display name and a background hash. All fields are final
 * and are copied from a Builder in the package-private constructor, so a built model does not
 * change. Builder fields left unset keep Java defaults: 0 for the id, false for the flags, and
 * null for the strings.
 */
package com.fenbelio.mobile.tags.picker;

public class TagPickerItemViewModel {
    private final long galleryId;
    private final String galleryDesc;
    private final String tagName;
    private final boolean gallery;
    private final boolean featured;

    /**
     * Read by layout code to decide whether the row takes a full grid row; its value comes only
     * from Builder.spanAllColumns.
     */
    public boolean isSpanAllColumns() {
        return spanAllColumns;
    }

    private final boolean spanAllColumns;
    private final boolean isPromoted;
    private final String displayName;
    private final String backgroundHash;

    /**
     * Copies each builder field by value at construction time, so changing the builder afterwards
     * does not affect models already built.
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

    /**
     * Each setter stores one value and returns the same builder for chaining; setters called twice
     * keep the last value, and the builder may be reused to build several models.
     */
    public static class Builder {
        long galleryId;
        String galleryDesc;
        String tagName;
        boolean gallery;
        boolean featured;
        boolean isPromoted;
        String displayName;
        String backgroundHash;
        boolean spanAllColumns;

        public Builder galleryId(long galleryId) {
            this.galleryId = galleryId;
            return this;
        }

        public Builder galleryDesc(String galleryDesc) {
            this.galleryDesc = galleryDesc;
            return this;
        }

        public Builder tagName(String tagName) {
            this.tagName = tagName;
            return this;
        }

        public Builder isGallery(boolean isGallery) {
            this.gallery = isGallery;
            return this;
        }

        public Builder isFeatured(boolean featured) {
            this.featured = featured;
            return this;
        }

        public Builder isPromoted(boolean isPromoted) {
            this.isPromoted = isPromoted;
            return this;
        }

        public Builder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder backgroundHash(String backgroundHash) {
            this.backgroundHash = backgroundHash;
            return this;
        }

        public Builder spanAllColumns(boolean spanAllColumns) {
            this.spanAllColumns = spanAllColumns;
            return this;
        }

        /**
         * Produces a new, independent model on each call from the builder's current values.
         */
        public TagPickerItemViewModel build() {
            return new TagPickerItemViewModel(this);
        }
    }
}
