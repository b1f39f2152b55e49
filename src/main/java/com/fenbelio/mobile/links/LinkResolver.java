package com.fenbelio.mobile.links;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.util.UrlRouter;

/**
 * Sorts a link into a {@link LinkType}. The link shapes are those of {@link UrlRouter}, which
 * matches the paths of the app's host.
 */
public final class LinkResolver {

    private LinkResolver() {
    }

    /**
     * The link's type, or null for a link that is not one of the app's own (another host, or a
     * page of the app's site that is no post, album, image or profile).
     */
    @Nullable
    public static LinkType resolve(@Nullable Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        String last = uri.getLastPathSegment();
        String name = last == null ? "" : last.toLowerCase();
        if (UrlRouter.IMGUR_IMAGE_AUTHORITY.equals(uri.getAuthority()) && !name.isEmpty()) {
            if (name.endsWith(".gifv")) {
                return LinkType.GIFV;
            } else if (name.endsWith(".gif")) {
                return LinkType.CONVERTIBLE_TO_GIFV;
            } else if (name.contains(".")) {
                return LinkType.DIRECT_IMAGE;
            }
            return LinkType.SINGLE_IMAGE_PAGE;
        }
        int match = UrlRouter.getRawUrlMatchType(uri);
        if (match == UrlRouter.WEB_EXTERNAL) {
            return null;
        }
        if (isMediaLink(uri)) {
            return LinkType.DIRECT_IMAGE;
        }
        int segments = uri.getPathSegments().size();
        switch (match) {
            case UrlRouter.DETAILS_PUBLIC:
                return "gallery".equalsIgnoreCase(uri.getPathSegments().get(0)) && segments == 3
                        ? LinkType.GALLERY_DETAIL_SINGLE_IMAGE : LinkType.GALLERY_DETAIL_ALBUM_OR_IMAGE;
            case UrlRouter.DETAILS_UNLISTED_IMAGE:
                return LinkType.GALLERY_DETAIL_SINGLE_IMAGE;
            case UrlRouter.DETAILS_UNLISTED_ALBUM:
                return LinkType.UNLISTED_ALBUM;
            case UrlRouter.PROFILE:
                return segments >= 2 ? LinkType.USER_PROFILE : null;
            case UrlRouter.UNKNOWN:
                return segments == 1 ? LinkType.SINGLE_IMAGE_PAGE : null;
            default:
                return null;
        }
    }

    /** Whether the link names an image or video file, on any host. */
    public static boolean isMediaLink(@Nullable Uri uri) {
        return UrlRouter.isDirectImageLink(uri);
    }
}
