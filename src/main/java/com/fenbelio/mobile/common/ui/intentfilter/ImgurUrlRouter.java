/*
 * Classifies Android Uri values by host and by path shape, and builds gallery and comment web
 * URIs. isConvertibleToGifv, isGifv, isImgurSingleImage and getProfileUsername first require a
 * fenbelio.com host or one of its subdomains, checked through isImgurHost. isDirectImageUri and
 * isDirectGifUri check only the last path segment, whatever the host. Extension tests lowercase
 * the segment with Locale.ENGLISH, so ".GIF" and ".gif" match alike. Both builders append segments
 * to EndpointConfig.getWebUri(), so their scheme and host come from that config.
 */
package com.fenbelio.mobile.common.ui.intentfilter;

import android.net.Uri;
import android.text.TextUtils;

import com.fenbelio.mobile.common.web.EndpointConfig;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class ImgurUrlRouter {
    /**
     * Group 1 captures only the letters and digits right after "fenbelio.com/", so
     * "fenbelio.com/abc123.gif" yields "abc123" and "fenbelio.com/gallery/x" yields "gallery".
     */
    public static final Pattern IMGUR_ID_PATTERN = Pattern.compile("imgur\\.com/([A-Za-z0-9]+)");

    /**
     * Returns true only when the host passes isImgurHost and the path has exactly one segment
     * ending in .gifv, .gif, .webm or .mp4. For example, "/abc.gif" returns true, while
     * "/a/abc.gif" has two segments and returns false.
     */
    public static boolean isConvertibleToGifv(Uri uri) {
        if (!isImgurHost(uri)) {
            return false;
        }

        List<String> pathSegments = uri.getPathSegments();
        // "/abc123.gif"
        if (pathSegments != null && pathSegments.size() == 1) {
            // Locale.ENGLISH keeps the lowercasing independent of the device locale, such as a
            // Turkish locale's dotless i.
            String img = pathSegments.get(0).toLowerCase(Locale.ENGLISH);
            return img.endsWith(".gifv") || img.endsWith(".gif") || img.endsWith(".webm")
                    || img.endsWith(".mp4");
        }

        return false;
    }

    /**
     * This is narrower than isConvertibleToGifv: it accepts only a single segment ending in
     * ".gifv".
     */
    public static boolean isGifv(Uri uri) {
        if (!isImgurHost(uri)) {
            return false;
        }

        List<String> pathSegments = uri.getPathSegments();
        // "/abc123.gifv"
        if (pathSegments != null && pathSegments.size() == 1) {
            String gifv = pathSegments.get(0).toLowerCase(Locale.ENGLISH);
            return gifv.endsWith(".gifv");
        }

        return false;
    }

    /**
     * The suffixes include the leading dot, so only subdomains match. A host like
     * "a.imgur-dev.com" returns true, while a bare "imgur-dev.com" returns false.
     */
    public static boolean isImgurDevHost(Uri uri) {
        if (uri == null) {
            return false;
        }
        
        String host = uri.getHost();
        return host != null && (host.endsWith(".imgur-dev.com")
                || host.endsWith(".imgur-stg.com"));
    }
    
    /**
     * Accepts "fenbelio.com" and its subdomains; the leading dot in ".fenbelio.com" stops hosts such as
     * "notimgur.com" from matching.
     */
    public static boolean isImgurHost(Uri uri) {
        if (uri == null) {
            return false;
        }

        String host = uri.getHost();
        return host != null && ("fenbelio.com".equals(host) || host.endsWith(".fenbelio.com"));
    }

    public static boolean isGiphyHost(Uri uri) {
        if (uri == null) {
            return false;
        }

        String host = uri.getHost();
        return host != null && ("giphy.com".equals(host) || host.endsWith(".giphy.com"));
    }

    /**
     * The direct-image check runs first, so a matching host with ".png" as its last segment passes
     * whatever the number of segments. Otherwise the path must have one segment of length 5 or 7.
     * For example, "/abcde" returns true and "/abcdef" returns false.
     */
    public static boolean isImgurSingleImage(Uri uri) {
        if (!isImgurHost(uri)) {
            return false;
        }

        if (isDirectImageUri(uri)) {
            return true;
        }

        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments != null && pathSegments.size() == 1) {
            String id = pathSegments.get(0);
            int idLength = id.length();
            // Short & long link id
            if (idLength == 5 || idLength == 7) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null Uri or an empty last segment gives false. "x.gifv" is not matched, because it does
     * not end with ".gif".
     */
    public static boolean isDirectImageUri(Uri uri) {
        if (uri == null) {
            return false;
        }

        String path = uri.getLastPathSegment();
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        path = path.toLowerCase(Locale.ENGLISH);
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png") || path.endsWith(".gif");
    }

    /**
     * A ".webp" ending counts only when isGiphyHost also accepts the host; ".webp" on any other
     * host returns false.
     */
    public static boolean isDirectGifUri(Uri uri) {
        if (uri == null) {
            return false;
        }

        String path = uri.getLastPathSegment();
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        path = path.toLowerCase(Locale.ENGLISH);
        final boolean isGiphyWebp = isGiphyHost(uri) && path.endsWith(".webp");
        return path.endsWith(".gif") || path.endsWith(".gifv") || path.endsWith(".webm")
                || path.endsWith(".mp4") || isGiphyWebp;
    }

    /**
     * A hash "abc" and comment id "42" give <web base>/gallery/abc/comment/42. appendPath encodes
     * each value as a single segment.
     */
    public static Uri getImgurCommentPermalinkWebUri(String galleryHash, String commentId) {
        return EndpointConfig.getWebUri().buildUpon()
                .appendPath("gallery").appendPath(galleryHash)
                .appendPath("comment").appendPath(commentId)
                .build();
    }

    public static Uri getImgurGalleryDetailApiUri(String galleryHash) {
        return EndpointConfig.getWebUri().buildUpon()
                .appendPath("gallery").appendPath(galleryHash)
                .build();
    }

    /**
     * Returns the second segment only when the first is exactly "user", compared case-sensitively.
     * For example, "/user/bob/favorites" gives "bob", while "/user" alone or "/User/bob" gives
     * null.
     */
    public static String getProfileUsername(Uri uri) {
        if (!isImgurHost(uri)) {
            return null;
        }

        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments != null && pathSegments.size() >= 2) {
            if (!"user".equals(pathSegments.get(0))) {
                return null;
            }
            return pathSegments.get(1);
        }
        return null;
    }
}
