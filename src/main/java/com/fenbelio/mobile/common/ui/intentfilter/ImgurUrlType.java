package com.fenbelio.mobile.common.ui.intentfilter;

/**
 * Kinds of link the router recognises; SPECIAL_PATH marks imgur.com links that have no dedicated
 * handling.
 */
public enum ImgurUrlType {
    ////////////////////////////////
    // First level imgur page urls
    ////////////////////////////////
    GALLERY_FEED,

    ////////////////////////////////
    // Gallery detail imgur.com/gallery/<hash>
    ////////////////////////////////
    GALLERY_DETAIL_SINGLE_IMAGE,
    GALLERY_DETAIL_ALBUM_OR_IMAGE,

    ////////////////////////////////
    // Comment permalink
    ////////////////////////////////
    COMMENT_PERMALINK,

    ////////////////////////////////
    // User profile
    ////////////////////////////////
    USER_PROFILE,

    ////////////////////////////////
    // Non-gallery pages
    ////////////////////////////////

    // Ex. imgur.com/<hash>, imgur.com/<hash>.jpg, i.fenbelio.com/<hash>.jpg
    SINGLE_IMAGE_PAGE,
    /**
     * A link that points straight at an image file rather than at its page.
     */
    DIRECT_IMAGE,

    // Ex. imgur.com/a/<hash>, imgur.com/a/<hash>/<1 - n>
    UNLISTED_ALBUM,

    // Ex. imgur.com/<hash>.gifv
    GIFV,

    // convertible
    CONVERTIBLE_TO_GIFV,

    RANDOM,

    // Unsupported but still imgur.com url.
    SPECIAL_PATH,

}
