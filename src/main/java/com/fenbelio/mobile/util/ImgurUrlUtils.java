package com.fenbelio.mobile.util;

import android.net.Uri;
import android.text.TextUtils;

import com.fenbelio.mobile.common.web.EndpointConfig;

/**
 * Links to posts, albums, images and comments on the site and the image host, and the image hash
 * in such a link.
 */
public final class ImgurUrlUtils {

    /** Post types of a link: a gallery post, an album, an image. */
    public static final int POST_TYPE_POST = 1;
    public static final int POST_TYPE_ALBUM = 2;
    public static final int POST_TYPE_IMAGE = 3;

    private static final String PATH_GALLERY = "gallery";
    private static final String PATH_ALBUM = "a";
    private static final String PATH_COMMENT = "comment";

    private ImgurUrlUtils() {}

    /**
     * The hash of the image or post a link points at: its last path segment without extension,
     * e.g. "abc1234" for https://i.host/abc1234.jpg. Null when the link has no path.
     */
    public static String getHashFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment == null) {
            return null;
        }
        int dot = segment.indexOf('.');
        return dot >= 0 ? segment.substring(0, dot) : segment;
    }

    /**
     * The site's page of a post: /gallery/{id} when it is in the gallery, else /a/{id} for an
     * album or /{id} for an image.
     */
    public static String getUrlFromId(String id, boolean isAlbum, boolean isInGallery) {
        Uri.Builder builder = EndpointConfig.getWebUri().buildUpon();
        if (isInGallery) {
            builder.appendPath(PATH_GALLERY);
        } else if (isAlbum) {
            builder.appendPath(PATH_ALBUM);
        }
        return builder.appendPath(id).build().toString();
    }

    /**
     * A link of the given post type: an image on the image host ({hash}.{ext}), else the site's page
     * of the album or post.
     */
    public static Uri createLink(int postType, String hash, String ext, boolean isInGallery) {
        if (postType == POST_TYPE_IMAGE) {
            String file = TextUtils.isEmpty(ext) ? hash : hash + "." + ext;
            return EndpointConfig.getCdnUri().buildUpon().appendPath(file).build();
        }
        return Uri.parse(getUrlFromId(hash, postType == POST_TYPE_ALBUM, isInGallery));
    }

    /**
     * The site's link to a comment of a post.
     */
    public static Uri createCommentLink(String hash, String commentId, boolean isAlbum) {
        Uri.Builder builder = EndpointConfig.getWebUri().buildUpon();
        builder.appendPath(isAlbum ? PATH_ALBUM : PATH_GALLERY);
        return builder.appendPath(hash).appendPath(PATH_COMMENT).appendPath(commentId).build();
    }

    /**
     * The share link of one media item of a post: the item on the image host, with the extension
     * of its url.
     */
    public static String generateMediaShareLink(String url, String id) {
        String segment = Uri.parse(url).getLastPathSegment();
        String ext = "";
        if (segment != null && segment.lastIndexOf('.') >= 0) {
            ext = segment.substring(segment.lastIndexOf('.') + 1);
        }
        return createLink(POST_TYPE_IMAGE, id, ext, false).toString();
    }

    /**
     * The page of what an upload made: the gallery post of the uploaded hash, else the album made
     * for the local album, else the uploaded image.
     */
    public static Uri getUploadedPostUri(String localAlbumId, String lastUploadedImageHash, boolean isGalleryPost) {
        String albumHash = UploadUtils.getAlbumHash(localAlbumId);
        boolean isAlbum = !TextUtils.isEmpty(albumHash);
        return Uri.parse(getUrlFromId(isAlbum && !isGalleryPost ? albumHash : lastUploadedImageHash, isAlbum, isGalleryPost));
    }
}
