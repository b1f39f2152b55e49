/*
 * Resolves the hosts, URIs, client id and thumbnail sizes that the network code uses, switching
 * between built-in production values and developer endpoints stored in the default shared
 * preferences. Each dev-aware getter reads the dev-enabled flag on every call and, when it is on,
 * parses the matching preference string instead of returning a constant. setDefaultDevEndpoint
 * seeds those preferences from resource arrays, and getClientId picks the dev or production id by
 * the same flag. A missing dev preference makes a getter return null rather than fall back to
 * production.
 */
package com.fenbelio.mobile.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.thumbnail.ThumbnailSize;
import com.fenbelio.mobile.util.ImgurSharedPrefs;

/**
 * Configuration data for various endpoints and information about how dev
 * endpoints can be configured.
 *
 */
public class EndpointConfig {

    private static final String IMGUR_API_HOST = "api.fenbelio.com";
    public static final String IMGUR_BASE_HOST = "fenbelio.com";
    public static final String IMGUR_MOBILE_HOST = "m.fenbelio.com";
    public static final String IMGUR_IMAGE_HOST = "i.fenbelio.com";
    public static final String IMGUR_WEB_HOST = "www.fenbelio.com";
    public static final String IMGUR_DEFAULT_SCHEME = "http://";

    public static final String FEED_REQUEST_AD_HEADER = "X-Imgur-Beta: true";

    public static final String AVATAR_BASE_URL = "https://fenbelio.com/user/%s/avatar";
    public static final String COVER_BASE_URL = "https://fenbelio.com/user/%s/cover";
    public static final String COVER_WITH_MAX_WIDTH_BASE_URL = "https://fenbelio.com/user/%s/cover?maxwidth=%d";

    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String PROMOTED_POST_API_HOST = "https://zrk.fenbelio.com";

    private static final String OAUTH_REDIRECT_URL = "imgur://";


    private static final Uri IMGUR_API_BASE_URI = Uri.parse("https://api.fenbelio.com");

    public static final String FEED_HEADER_STRING =
            "X-Settings: {\"include\": {\"tags\": true, \"users\": true, \"stream\": true}}\"";
    /**
     * The production API base with one path segment "3" appended, giving the path "/3"; getApiUri
     * returns this, and getPrivateApiUri returns the bare base.
     */
    private static final Uri IMGUR_API_V3_URI = IMGUR_API_BASE_URI.buildUpon().appendPath("3").build();
    private static final Uri IMGUR_CDN_URI = Uri.parse("http://i.fenbelio.com");

    private static final Uri IMGUR_WEB_URI = Uri.parse("http://fenbelio.com");
    private static final Uri IMGUR_EMPTY_ALBUM_IMAGE = Uri.parse("http://s.fenbelio.com/images/album-coverb.jpg");

    private static final ThumbnailSize PREFERRED_THUMBNAIL_SIZE = ThumbnailSize.LARGE_THUMBNAIL;
    private static final ThumbnailSize SECONDARY_THUMBNAIL_SIZE = ThumbnailSize.MEDIUM_THUMBNAIL;

    public static Uri getApiUri() {
        return getApiUriWithPath(true);
    }

    /**
     * Shared by getApiUri (withPath true) and getPrivateApiUri (false). In dev mode the stored API
     * endpoint gets the same "3" segment, so a stored endpoint with an empty path yields "/3". If
     * that preference is absent the result is null, not the production URI. Because the flag is
     * re-read each time, toggling dev mode affects the next call.
     */
    private static Uri getApiUriWithPath(boolean withPath) {
        Context appContext = ImgurApplication.getAppContext();

        boolean isDevEnabled = ImgurSharedPrefs.getDefaultPrefs()
                .getBoolean(appContext.getString(R.string.pref_dev_env_enabled_key), false);

        if (isDevEnabled) {
            Uri apiUri = getUriFromPref(appContext.getString(R.string.pref_dev_env_api_endpoint_key));
            if (apiUri != null) {
                return withPath ? apiUri.buildUpon().appendPath("3").build() : apiUri;
            } else {
                return null;
            }
        }

        return withPath ? IMGUR_API_V3_URI : IMGUR_API_BASE_URI;
    }

    public static String getAvatarUrl(String userName) {
        return String.format(AVATAR_BASE_URL, userName);
    }

    /**
     * In dev mode this returns the stored web endpoint; otherwise it returns the production API
     * base URI, not the web URI that getWebUri gives.
     */
    public static Uri getBaseUri() {
        Context appContext = ImgurApplication.getAppContext();
        boolean isDevEnabled = ImgurSharedPrefs.getDefaultPrefs()
                .getBoolean(appContext.getString(R.string.pref_dev_env_enabled_key), false);

        if (isDevEnabled) {

            return getUriFromPref(appContext.getString(R.string.pref_dev_env_web_endpoint_key));
        } else {
            return IMGUR_API_BASE_URI;
        }

    }

    /**
     * The image host for the current mode; in dev mode it is null when no image endpoint
     * preference is stored.
     */
    public static Uri getCdnUri() {
        Context appContext = ImgurApplication.getAppContext();
        boolean isDevEnabled = ImgurSharedPrefs.getDefaultPrefs()
                .getBoolean(appContext.getString(R.string.pref_dev_env_enabled_key), false);

        if (isDevEnabled) {
            return getUriFromPref(appContext.getString(R.string.pref_dev_env_image_endpoint_key));
        } else {
            return IMGUR_CDN_URI;
        }

    }

    public static String getClientId() {
        return getClientId(ImgurApplication.getAppContext(), ImgurSharedPrefs.getDefaultPrefs());
    }

    public static String getCoverUrl(String userName) {
        return String.format(COVER_BASE_URL, userName);
    }

    /**
     * The int fills %d, so the name "abc" with width 640 gives a URL ending
     * "/user/abc/cover?maxwidth=640".
     */
    public static String getCoverUrlWithMaxWidth(String userName, int maxWidth) {
        return String.format(COVER_WITH_MAX_WIDTH_BASE_URL, userName, maxWidth);
    }

    public static Uri getEmptyAlbumImage() {
        return IMGUR_EMPTY_ALBUM_IMAGE;
    }

    public static ThumbnailSize getPrimaryThumbnailSize() {
        return PREFERRED_THUMBNAIL_SIZE;
    }

    public static Uri getPrivateApiUri() {
        return getApiUriWithPath(false);
    }

    public static ThumbnailSize getSecondaryThumbnailSize() {
        return SECONDARY_THUMBNAIL_SIZE;
    }

    /**
     * A missing preference makes getString return null, and Uri.parse throws on null; the catch
     * turns that into a null result, which callers pass on.
     */
    private static Uri getUriFromPref(String prefKey) {
        try {
            String uriStr = ImgurSharedPrefs.getDefaultPrefs().getString(prefKey, null);
            return Uri.parse(uriStr);
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Dev mode repeats getUriFromPref's parse-or-null logic on the web endpoint key, the same
     * preference getBaseUri reads, so in dev mode both return the same value.
     */
    public static Uri getWebUri() {
        Context appContext = ImgurApplication.getAppContext();
        SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
        boolean isDevEnabled = prefs
                .getBoolean(appContext.getString(R.string.pref_dev_env_enabled_key), false);

        if (isDevEnabled) {
            try {
                String uriStr = prefs.getString(appContext.getString(R.string.pref_dev_env_web_endpoint_key), null);
                return Uri.parse(uriStr);
            } catch (Exception e) {

                return null;
            }
        } else {
            return IMGUR_WEB_URI;
        }
    }

    /**
     * Checks only that a non-empty web endpoint string is stored; it ignores the dev-enabled flag
     * and the API, image and client id preferences.
     */
    public static boolean isDevEndpointSet(Context context) {
        return !TextUtils.isEmpty(ImgurSharedPrefs.getDefaultPrefs()
                .getString(context.getString(R.string.pref_dev_env_web_endpoint_key), null));
    }

    public static void setDefaultDevEndpoint(Context context) {

        String[] hosts = context.getResources().getStringArray(R.array.dev_env_hosts);
        String[] schemes = context.getResources().getStringArray(R.array.dev_env_schemes);

        if (hosts.length > 0 && schemes.length > 0) {
            String[] apiSubdomains = context.getResources().getStringArray(R.array.dev_env_api_subdomains);
            String[] imageSubdomains = context.getResources().getStringArray(R.array.dev_env_image_subdomains);
            String[] devClientIds = context.getResources().getStringArray(R.array.dev_env_client_ids);

            String webEndpoint = schemes[0] + "://" + hosts[0];
            String apiEndpoint = schemes[0] + "://" + apiSubdomains[0] + "." + hosts[0];
            String imageEndpoint = schemes[0] + "://" + imageSubdomains[0] + "." + hosts[0];
            String clientId = devClientIds[0];

            ImgurSharedPrefs.getDefaultPrefs()
                    .edit()
                    .putString(context.getString(R.string.pref_dev_env_web_endpoint_key), webEndpoint)
                    .putString(context.getString(R.string.pref_dev_env_api_endpoint_key), apiEndpoint)
                    .putString(context.getString(R.string.pref_dev_env_image_endpoint_key), imageEndpoint)
                    .putString(context.getString(R.string.pref_dev_env_client_id_key), clientId)
                    .apply();

        }

    }

    /**
     * Returns the dev client id if it's enabled or the prod client id otherwise.
     */
    public static String getClientId(Context context, SharedPreferences prefs) {
        // With dev mode on, this returns the stored dev client id, or null if none was saved; the
        // production constant is used only when the flag is off.
        boolean devEnvEnabled =
                prefs.getBoolean(context.getString(R.string.pref_dev_env_enabled_key), false);

        return devEnvEnabled
                ? prefs.getString(context.getString(R.string.pref_dev_env_client_id_key), null)
                : CLIENT_ID;
    }

    public static String getOauthRedirectUrl() {
        return OAUTH_REDIRECT_URL;
    }

    public static String getPromotedPostApiHost() {
        return PROMOTED_POST_API_HOST;
    }

}
