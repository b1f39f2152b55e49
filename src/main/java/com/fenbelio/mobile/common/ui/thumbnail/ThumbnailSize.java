package com.fenbelio.mobile.common.ui.thumbnail;

/**
 * The sizes in which the image host serves a picture: the suffix added to the image id picks one
 * (id + suffix + extension).
 */
public enum ThumbnailSize {
    BIG_SQUARE("b"),
    MEDIUM_THUMBNAIL("m"),
    LARGE_THUMBNAIL("l"),
    HUGE_THUMBNAIL("h"),
    DYNAMIC("_d");

    private final String suffix;

    ThumbnailSize(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
