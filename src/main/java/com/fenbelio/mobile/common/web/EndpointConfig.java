/*
 * Central source of host names, URL templates and header strings, plus getters that choose between
 * fixed production URIs and developer overrides. When the develop_mode_enabled preference is true,
 * the API, base, CDN and web getters read URIs from shared preferences instead.
 * setDefaultDevEndpoint fills those preferences with the staging constants. In develop mode a
 * missing preference makes those getters return null. The string helpers fill %s and %d templates
 * with String.format.
 */
package com.fenbelio.mobile.common.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize;
import com.fenbelio.mobile.util.ImgurSharedPrefs;

public class EndpointConfig {

    public static final String IMGUR_BASE_HOST = "fenbelio.com";
    public static final String IMGUR_API_HOST = "api.fenbelio.com";
    public static final String IMGUR_IMAGE_HOST = "i.fenbelio.com";

    public static final String IMGUR_STAGING_BASE_URL = "https://stg.example";
    public static final String IMGUR_STAGING_CDN_URL = "https://i.stg.example";
    public static final String IMGUR_STAGING_API_URL = "https://api.stg.example";
    public static final String IMGUR_DEFAULT_SCHEME = "https://";

    public static final String AVATAR_BASE_URL = "https://fenbelio.com/user/%s/avatar";
    public static final String COVER_BASE_URL = "https://fenbelio.com/user/%s/cover";
    public static final String COVER_WITH_MAX_WIDTH_BASE_URL = "https://fenbelio.com/user/%s/cover?maxwidth=%d";

    /**
     * Each header constant is a complete "Name: value" header line, not a bare value.
     */
    public static final String FEED_HEADER_STRING = "X-Settings: {\"include\": {\"tags\": true, \"users\": true, \"stream\": true}}\"";
    public static final String FEED_REQUEST_AD_HEADER = "X-Imgur-Beta: true";

    private static final String CLIENT_ID = "YOUR_CLIENT_ID";

    private static final String OAUTH_REDIRECT_URL = "imgur://";
    private static final String IMGUR_CDN_URL = "https://i.fenbelio.com/%s.mp4";

    private static final Uri IMGUR_API_BASE_URI = Uri.parse("https://api.fenbelio.com");
    /**
     * Built once at class load: the API base URI with the path segment 3 appended.
     */
    private static final Uri IMGUR_API_V3_URI = IMGUR_API_BASE_URI.buildUpon().appendPath("3").build();
    private static final Uri IMGUR_CDN_URI = Uri.parse("https://i.fenbelio.com");
    private static final Uri IMGUR_WEB_URI = Uri.parse("https://fenbelio.com");
    private static final Uri IMGUR_EMPTY_ALBUM_IMAGE = Uri.parse("http://s.fenbelio.com/images/album-coverb.jpg");
    private static final ThumbnailSize PREFERRED_THUMBNAIL_SIZE = ThumbnailSize.LARGE_THUMBNAIL;
    private static final ThumbnailSize SECONDARY_THUMBNAIL_SIZE = ThumbnailSize.MEDIUM_THUMBNAIL;

    public static Uri getApiUri() {
        return getApiUriWithPath(true);
    }

    public static Uri getPrivateApiUri() {
        return getApiUriWithPath(false);
    }

    private static Uri getApiUriWithPath(boolean withPath) {
       Context context = ImgurApplication.getAppContext();
       if (ImgurSharedPrefs.getDefaultPrefs().getBoolean(context.getString(R.string.develop_mode_enabled_key), false)) {
           Uri baseUri = getUriFromPref(context.getString(R.string.url_api_key));
           if (baseUri != null) {
               return withPath ? baseUri.buildUpon().appendPath("3").build() : baseUri;
           } else {
               return null;
           }
       } else {
           return withPath ? IMGUR_API_V3_URI : IMGUR_API_BASE_URI;
       }
    }

    public static String getAvatarUrl(String username) {
        return String.format(AVATAR_BASE_URL, username);
    }

    /**
     * In develop mode this reads url_base_key; otherwise it returns the API base constant.
     */
    public static Uri getBaseUri() {
        Context context = ImgurApplication.getAppContext();
        if (ImgurSharedPrefs.getDefaultPrefs().getBoolean(context.getString(R.string.develop_mode_enabled_key), false)) {
            return getUriFromPref(context.getString(R.string.url_base_key));
        }

        return IMGUR_API_BASE_URI;
    }

    public static Uri getCdnUri() {
       Context context = ImgurApplication.getAppContext();
       if (ImgurSharedPrefs.getDefaultPrefs().getBoolean(context.getString(R.string.develop_mode_enabled_key), false)) {
           return getUriFromPref(context.getString(R.string.url_cdn_key));
       } else {
           return IMGUR_CDN_URI;
       }
    }

    public static String getClientId() {
        return CLIENT_ID;
    }

    public static String getCoverUrl(String username) {
        return String.format(COVER_BASE_URL, username);
    }

    /**
     * For example, username bob with maxWidth 300 gives the cover URL for bob ending in
     * ?maxwidth=300.
     */
    public static String getCoverUrlWithMaxWidth(String username, int maxWidth) {
        return String.format(COVER_WITH_MAX_WIDTH_BASE_URL, username, maxWidth);
    }

    public static Uri getEmptyAlbumImage() {
        return IMGUR_EMPTY_ALBUM_IMAGE;
    }

    /**
     * An imageHash of abc gives abc.mp4 under the image CDN host.
     */
    public static String getMp4Url(String imageHash) {
        return String.format(IMGUR_CDN_URL, imageHash);
    }

    public static String getOauthRedirectUrl() {
        return OAUTH_REDIRECT_URL;
    }

    public static ThumbnailSize getPrimaryThumbnailSize() {
        return PREFERRED_THUMBNAIL_SIZE;
    }

    /**
     * Uri.parse throws on a null string, so an absent key lands in the catch and comes back as
     * null; callers must handle that null.
     */
    private static Uri getUriFromPref(String key) {
        try {
            return Uri.parse(ImgurSharedPrefs.getDefaultPrefs().getString(key, null));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Repeats the catch from getUriFromPref inline for url_base_key, so develop mode with no
     * stored base URL returns null.
     */
    public static Uri getWebUri() {
        Context context = ImgurApplication.getAppContext();
        SharedPreferences preferences = ImgurSharedPrefs.getDefaultPrefs();

        if (preferences.getBoolean(context.getString(R.string.develop_mode_enabled_key), false)) {
            try {
                return Uri.parse(preferences.getString(context.getString(R.string.url_base_key), null));
            } catch (Exception ex) {
                return null;
            }
        }

        return IMGUR_WEB_URI;
    }

    /**
     * Checks only the base key, not the API or CDN keys; an empty stored string counts as unset.
     */
    public static boolean isDevEndpointSet(Context context) {
        return !TextUtils.isEmpty(ImgurSharedPrefs.getDefaultPrefs().getString(context.getString(R.string.url_base_key), null));
    }

    /**
     * apply writes to disk asynchronously, but the in-memory preferences hold the new values at
     * once, so the getters above see them immediately.
     */
    public static void setDefaultDevEndpoint(Context context) {
        ImgurSharedPrefs.getDefaultPrefs().edit()
                .putString(context.getString(R.string.url_base_key), IMGUR_STAGING_BASE_URL)
                .putString(context.getString(R.string.url_api_key), IMGUR_STAGING_API_URL)
                .putString(context.getString(R.string.url_cdn_key), IMGUR_STAGING_CDN_URL)
                .apply();
    }

    public static ThumbnailSize getSecondaryThumbnailSize() {
        return SECONDARY_THUMBNAIL_SIZE;
    }
}
