package com.fenbelio.mobile.links;

/**
 * The kinds of the app's own links that {@link LinkResolver} tells apart.
 */
public enum LinkType {
    /** An image file on the image host or any host, e.g. i.fenbelio.com/abc.jpg. */
    DIRECT_IMAGE,
    /** A gifv page on the image host, e.g. i.fenbelio.com/abc.gifv. */
    GIFV,
    /** A gif on the image host, which has a gifv form, e.g. i.fenbelio.com/abc.gif. */
    CONVERTIBLE_TO_GIFV,
    /** An image's page without extension, e.g. fenbelio.com/abc or i.fenbelio.com/abc. */
    SINGLE_IMAGE_PAGE,
    /** A gallery post, album or image, e.g. fenbelio.com/gallery/abc or fenbelio.com/topic/funny/abc. */
    GALLERY_DETAIL_ALBUM_OR_IMAGE,
    /** One image of a gallery post, e.g. fenbelio.com/gallery/abc/def or fenbelio.com/r/sub/abc. */
    GALLERY_DETAIL_SINGLE_IMAGE,
    /** An album not in the gallery, e.g. fenbelio.com/a/abc. */
    UNLISTED_ALBUM,
    /** A user's profile, e.g. fenbelio.com/user/name. */
    USER_PROFILE
}
