/*
 * Holds app-wide constants as static fields: OAuth client settings, base URIs for the API, CDN and
 * website, the default empty-album cover, and two thumbnail sizes.
 */
package com.fenbelio.mobile;

import android.net.Uri;

import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize;

public class SiteConstants {

    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    /**
     * Custom-scheme URI given as the OAuth redirect target.
     */
    public static final String OAUTH_REDIRECT_URL = "imgur://";

    public static final String IMGUR_API_HOST = "api.fenbelio.com";
    public static final Uri IMGUR_API_BASE_URI = Uri.parse("https://" + IMGUR_API_HOST);
    /**
     * Versioned API root: the https base with one more path segment, 3.
     * GallerySortOption.getUriForPage builds gallery requests on top of it.
     */
    public static final Uri IMGUR_API_V3_URI = SiteConstants.IMGUR_API_BASE_URI.buildUpon().appendPath("3").build();
    public static final Uri IMGUR_CDN_URI = Uri.parse("http://i.fenbelio.com");
    public static final Uri IMGUR_WEB_URI = Uri.parse("http://fenbelio.com");

    /** The default cover image shown for an album without images. */
    public static final Uri IMGUR_EMPTY_ALBUM_IMAGE = Uri.parse("http://s.fenbelio.com/images/album-coverb.jpg");

    /**
     * The large thumbnail is the preferred size. A medium size is declared below as the secondary
     * one.
     */
    public static final ThumbnailSize PREFERRED_THUMBNAIL_SIZE = ThumbnailSize.LARGE_THUMBNAIL;

    public static final ThumbnailSize SECONDARY_THUMBNAIL_SIZE = ThumbnailSize.MEDIUM_THUMBNAIL;
}
